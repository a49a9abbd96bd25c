/*
 * Picture-in-picture entry variant for the more panel. It changes only the view type to
 * PipMoreEntryView and inherits the listener and view identifier from its parent.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class PipMoreEntryComponentVm extends PipEntryComponentViewModel {
    public PipMoreEntryComponentVm(VMTBasePlugin<?, ?, ?> plugin, View.OnClickListener onClickListener) {
        super(plugin, onClickListener);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return PipMoreEntryView.class;
    }
}
