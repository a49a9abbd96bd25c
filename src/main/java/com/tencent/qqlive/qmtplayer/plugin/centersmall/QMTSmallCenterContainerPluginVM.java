/*
 * View model that ties the small centre container plugin to its view on the control bar layer and
 * copies the view's visibility into the shared plugin info.
 */
package com.tencent.qqlive.qmtplayer.plugin.centersmall;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTSmallCenterContainerPluginVM extends VMTBasePluginViewModel {
    private final QMTSmallCenterContainerPluginInfoImpl mPluginInfo;

    public QMTSmallCenterContainerPluginVM(VMTBasePlugin<?, ?, ?> attachedPlugin, QMTSmallCenterContainerPluginInfoImpl pluginInfo) {
        super(attachedPlugin);
        mPluginInfo = pluginInfo;

    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTSmallCenterContainerPluginView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    /**
     * The view's setVisibility override passes true only for View.VISIBLE, so INVISIBLE and GONE
     * both record the container as not showing.
     */
    public void updatePluginInfoViewVisible(boolean isVisible) {
        mPluginInfo.setViewShowing(isVisible);
    }
}
