/*
 * View model shared by the small and large title bars, placed in CONTROL_BAR_LAYER. The title bar
 * type captured at construction picks which view class is created. It holds the vertical stream
 * flag and an observable padding field that the large view applies to its root. It also forwards
 * view visibility into the plugin's shared info object.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.PaddingInfo;

import mutex.MutexGroup;

import util.VersionConfig;

@MutexGroup(groupName = "VideoDetailTitleBar")
public class QMTTitleBarPluginViewModel extends VMTBasePluginViewModel {
    public final VMTObservableData<PaddingInfo> mPaddingField = new VMTObservableData<>();

    private boolean mIsVerticalStream;

    private QMTTitleBarPluginInfoImpl mPluginInfo;

    /**
     * Fixed at construction from the plugin's geTitleBarType. Any value other than the small type
     * selects the large view.
     */
    private final int mTitleBarType;

    public QMTTitleBarPluginViewModel(@NonNull QMTTitleBarPlugin plugin, QMTTitleBarPluginInfoImpl pluginInfoImpl) {
        super(plugin);

        mTitleBarType = plugin.geTitleBarType();

        mPluginInfo = pluginInfoImpl;
    }

    @NonNull
    @Override
    public String getDefaultViewIdentify() {
        return "QMTTitleBarPluginViewModel";
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        if (mTitleBarType == QMTTitleBarPlugin.TYPE_TITLE_BAR_SMALL) {
            return QMTTitleBarPluginView.class;
        } else {
            return QMTLargeTitleBarPluginView.class;
        }
    }

    @NonNull
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    public boolean getIsVerticalStream() {
        return mIsVerticalStream;
    }

    public void setIsVerticalStream(boolean isVerticalStream) {
        mIsVerticalStream = isVerticalStream;
    }

    /**
     * Landscape puts the notch padding on both sides, e.g. 40 gives (40, 0, 40, 0); portrait puts
     * it on top with a fixed 15 side inset converted by VersionConfig.dpToPx, e.g. (15 converted, 40, 15
     * converted, 0).
     */
    public void supportNotchDisplay(int padding) {
        if (!mIsVerticalStream) {
            mPaddingField.set(new PaddingInfo(padding, 0, padding, 0));
        } else {
            int defaultPadding = VersionConfig.dpToPx(15.0F);
            mPaddingField.set(new PaddingInfo(defaultPadding, padding, defaultPadding, 0));
        }
    }

    public void updatePluginInfoViewVisible(boolean visible) {
        // Writes into the same info object that the plugin returns from getSharedInfo.
        mPluginInfo.setViewShowing(visible);
    }

}
