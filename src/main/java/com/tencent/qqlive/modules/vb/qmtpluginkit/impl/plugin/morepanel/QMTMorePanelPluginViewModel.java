/*
 * Holds the more panel's state for its views: the blank-area click listener supplied by the
 * plugin, a LiveData padding field that views observe, and the floating layer the panel is shown
 * on. supportNotchDisplay is the write side of that field; QMTMorePanelPluginView and its
 * full-screen subclass read it through their observer.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import mutex.MutexGroup;

/**
 * “更多”面板插件视图数据
 *
 */
@MutexGroup(groupName = {"VideoDetailMutexFloatPanel", "VideoDetailTitleBar", "VideoDetailBottomBar", "VideoDetailCenterBar"})
public class QMTMorePanelPluginViewModel extends VMTBasePluginViewModel {

    private final View.OnClickListener mBlankClickListener;
    // Public and final so views can observe and unobserve the same instance across binds.
    public final PaddingHorizontalField mPaddingHorizontalField = new PaddingHorizontalField();

    public QMTMorePanelPluginViewModel(@NonNull QMTMorePanelPlugin boundPlugin, View.OnClickListener onClickListener) {
        super(boundPlugin);
        mBlankClickListener = onClickListener;
    }

    public View.OnClickListener getBlankClickListener() {
        return mBlankClickListener;
    }

    @NonNull
    @Override
    public String getDefaultViewIdentify() {
        return "QMTMorePanelPluginViewModel";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTMorePanelPluginView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public void supportNotchDisplay(int horizontalPadding) {
        // LiveData.setValue must run on the main thread, and active observers receive the value
        // synchronously.
        mPaddingHorizontalField.setValue(horizontalPadding);
    }
}
