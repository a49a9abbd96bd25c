/*
 * Backs the floating speed panel: it names VideoSpeedView as its view, places it on the floating
 * layer, and carries the touch listener and vertical-stream flag that the view reads when it
 * binds.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

import mutex.MutexGroup;

@MutexGroup(groupName = {"VideoDetailBottomBar", "VideoDetailTitleBar", "VideoDetailCenterBar", "VideoDetailMutexFloatPanel"})
public class VideoSpeedViewModel extends VMTBasePluginViewModel {

    // These fields are read directly by VideoSpeedView, which is in the same package, during
    // onBindViewModel.
    protected View.OnTouchListener mOnTouchListener;
    protected boolean mIsVerticalStream;


    public VideoSpeedViewModel(QMTSpeedPlayPlugin plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return VideoSpeedView.class;
    }


    @Override
    public String getDefaultViewIdentify() {
        // Uses the simple class name, "VideoSpeedViewModel", as the identity of the view.
        return VideoSpeedViewModel.class.getSimpleName();
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void setIsVerticalStream(boolean isVerticalStream) {
        mIsVerticalStream = isVerticalStream;
    }

}
