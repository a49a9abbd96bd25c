/*
 * View model for the PiP plugin that names QMTPipPluginView as the plugin's default view type and
 * puts the plugin on FLOATING_LAYER.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTPipPluginViewModel extends VMTBasePluginViewModel {
    public QMTPipPluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTPipPluginView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }
}
