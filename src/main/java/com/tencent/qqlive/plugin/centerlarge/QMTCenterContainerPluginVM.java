/*
 * View model for the center container, placed in the control bar layer and in mutex group
 * VideoDetailCenterBar. It holds the padding and right-slide visibility fields that
 * QMTCenterContainerPluginView observes. It also writes the view's visibility into the shared
 * plugin info object that it receives from the plugin.
 */
package com.tencent.qqlive.plugin.centerlarge;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.PaddingInfo;

import mutex.MutexGroup;

@MutexGroup(groupName = "VideoDetailCenterBar")
public class QMTCenterContainerPluginVM extends VMTBasePluginViewModel {

    protected final VMTObservableData<PaddingInfo> mPaddingField = new VMTObservableData<>();

    protected final VMTObservableData<Integer> mRightSlideVisibilityField = new VMTObservableData<>();

    private QMTCenterContainerPluginInfoImpl mPluginInfo;


    public QMTCenterContainerPluginVM(VMTBasePlugin<?, ?, ?> plugin,
                                      QMTCenterContainerPluginInfoImpl pluginInfo) {
        super(plugin);
        this.mPluginInfo = pluginInfo;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTCenterContainerPluginView.class;
    }

    public void setRightVisible(int visible){
        mRightSlideVisibilityField.set(visible);
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTCenterContainerPluginVM";
    }

    public void updatePluginInfoViewVisible(boolean visible){
        // Called from the view's setVisibility, so the shared info tracks what the view actually
        // shows.
        mPluginInfo.setViewShowing(visible);
    }

    public void supportNotchDisplay(int notchHeight) {
        // The same notch height goes into the first and third PaddingInfo arguments, with zeros in
        // the other two; for example, a height of 80 gives (80, 0, 80, 0).
        mPaddingField.set(new PaddingInfo(notchHeight, 0, notchHeight, 0));
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }
}
