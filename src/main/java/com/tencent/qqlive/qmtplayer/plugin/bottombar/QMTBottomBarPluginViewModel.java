/*
 * Holds the bottom bar's observable state, the screen mode and the side padding, for its view. It
 * picks the view class from the bar type the plugin reports at construction. The plugin pushes
 * screen modes in through setScreenValue, and supportNotchDisplay turns the current mode and a
 * notch height into padding for the large bar. Visibility reported by the view is passed on to the
 * plugin info object.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.ScreenValue;

import util.VersionConfig;

import mutex.MutexGroup;

/**
 * Player Bottom Bar 插件使用的ViewModel
 *
 */
@MutexGroup(groupName = "VideoDetailBottomBar")
public class QMTBottomBarPluginViewModel extends VMTBasePluginViewModel {

    /**
     * Read once from the plugin in the constructor, so the view class and padding rule stay fixed
     * for this instance.
     */
    protected final int mBottomBarType;
    /**
     * Observed by the bottom bar view, which forwards each new value to its rotate button.
     */
    protected VMTObservableData<ScreenValue> mScreenValueField = new VMTObservableData<>();

    /**
     * Observed by the large view, which applies each value as root view padding.
     */
    public final VMTObservableData<PaddingInfo> mPaddingField = new VMTObservableData<>();
    private QMTBottomBarPluginInfoImpl mPluginInfo;

    public QMTBottomBarPluginViewModel(QMTBottomBarPlugin plugin, QMTBottomBarPluginInfoImpl pluginInfo) {
        super(plugin);
        this.mBottomBarType = plugin.getBottomBarType();
        mPluginInfo = pluginInfo;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        // Only TYPE_BOTTOM_BAR_SMALL gets the small view; any other type gets the large one.
        return mBottomBarType == QMTBottomBarPlugin.TYPE_BOTTOM_BAR_SMALL ? QMTBottomBarPluginView.class : QMTLargeBottomBarPluginView.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTBottomBarPluginViewModel";
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    public void setScreenValue(ScreenValue screenValue) {
        mScreenValueField.set(screenValue);
    }

    /**
     * Applies only to the large bar (type 1). Full vertical screen uses a fixed 15 dp horizontal
     * inset, converted through VersionConfig.dpToPx; other modes use the notch height on both sides.
     */
    public void supportNotchDisplay(int height) {
        if (mBottomBarType == QMTBottomBarPlugin.TYPE_BOTTOM_BAR_LARGE) {
            // Reads the stored mode, so setScreenValue must run first for the padding to match the
            // current layout.
            ScreenValue screenValue = mScreenValueField.get();
            if (ScreenValue.FULL_VERTICAL_SCREEN == screenValue) {
                int dpHeight = VersionConfig.dpToPx(15.0F);
                mPaddingField.set(new PaddingInfo(dpHeight, 0, dpHeight, 0));
            } else {
                // For example, a notch height of 90 px gives 90 px of left and right padding and
                // none at top or bottom.
                mPaddingField.set(new PaddingInfo(height, 0, height, 0));
            }
        }
    }

    public void updatePluginInfoViewVisible(boolean visible) {
        // Forwards to the plugin info given in the constructor.
        mPluginInfo.setViewShowing(visible);
    }
}
