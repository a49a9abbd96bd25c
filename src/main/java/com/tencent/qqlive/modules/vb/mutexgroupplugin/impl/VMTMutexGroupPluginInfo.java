/*
 * Exposes the plugin's map of shown views to others as read-only.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

import java.util.Collections;
import java.util.Map;

public class VMTMutexGroupPluginInfo extends VMTBasePluginInfo {

    private final Map<String, MutexGroupViewModel> mMutexGroupState;

    public VMTMutexGroupPluginInfo(@NonNull Map<String, MutexGroupViewModel> mutexGroupState) {
        // unmodifiableMap wraps rather than copies, so later plugin changes stay visible while
        // callers cannot write to it.
        mMutexGroupState = Collections.unmodifiableMap(mutexGroupState);
    }

    public Map<String, MutexGroupViewModel> getMutexGroupState() {
        return mMutexGroupState;
    }
}
