/*
 * Intent event that carries a visibility request to VMTMutexGroupPlugin, so the plugin's receiver
 * applies the change rather than the caller.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class RequestSetPluginViewVisibilityEvent implements IVMTIntentEvent {

    /**
     * An Android View visibility constant; for a mutex view, only View.VISIBLE goes through the
     * priority check, and any other value releases its group slots.
     */
    private final int mVisibility;
    @NonNull
    private final MutexGroupViewModel mViewModel;

    public RequestSetPluginViewVisibilityEvent(@NonNull MutexGroupViewModel viewModel,
                                               int visibility) {

        mVisibility = visibility;
        mViewModel = viewModel;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return VMTMutexGroupPlugin.class;
    }

    @NonNull
    public MutexGroupViewModel getViewModel() {
        return mViewModel;
    }

    public int getVisibility() {
        return mVisibility;
    }
}
