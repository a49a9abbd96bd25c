/*
 * Holds the state for the definition selection float panel: whether the stream is vertical, plus a
 * touch listener passed in from outside. It tells the player framework to draw the panel with
 * VideoDefinitionView on the floating layer. The class carries three mutex group names through the
 * MutexGroup annotation.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import mutex.MutexGroup;

/**
 * 清晰度选择弹层
 */
@MutexGroup(
        groupName = {
                "VideoDetailBottomBar",
                "VideoDetailTitleBar",
                "VideoDetailMutexFloatPanel"
        }
)
public class VideoDefinitionViewModel extends VMTBasePluginViewModel {

    // Plain field with no change notification, so a view only sees a new value when it next calls
    // isVerticalVideo.
    protected boolean mIsVerticalStream;
    protected View.OnTouchListener mOnTouchListener;

    public VideoDefinitionViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    public boolean isVerticalVideo() {
        return mIsVerticalStream;
    }

    public void setIsVerticalStream(boolean isVerticalStream) {
        mIsVerticalStream = isVerticalStream;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public View.OnTouchListener getTouchListener() {
        return mOnTouchListener;
    }

    /**
     * 外部透传onTouchListener进来
     */
    public void setTouchListener(View.OnTouchListener mOnTouchListener) {
        this.mOnTouchListener = mOnTouchListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return VideoDefinitionView.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        // Uses the class literal rather than getClass(), so a subclass still reports the identify
        // string VideoDefinitionViewModel.
        return VideoDefinitionViewModel.class.getSimpleName();
    }
}
