/*
 * UI component view model for the picture-in-picture entry. It stores a click listener supplied by
 * its creator, and it binds to PipEntryView, which attaches that listener to its root view.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class PipEntryComponentViewModel extends VMTBaseUIComponentViewModel {
    /**
     * Protected so that PipEntryView can read it when binding; it may be null, in which case the
     * view ends up without a click listener.
     */
    protected View.OnClickListener mOnClickListener;

    public PipEntryComponentViewModel(VMTBasePlugin<?, ?, ?> plugin, View.OnClickListener onClickListener) {
        super(plugin);
        mOnClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return PipEntryView.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        // Subclasses that do not override this method share this identifier.
        return "PipEntryComponentViewModel";
    }
}
