/*
 * Holds the playing state for the pause indicator. updatePlayState writes the observable flag,
 * which notifies the observer registered by the view. The view model names that view class and
 * places it on the control-bar layer.
 */
package com.tencent.qqlive.plugin.shortvideoplaypause;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

/**
 * 短视频插件暂停播放状态定义
 **/
public class ShortVideoPlayPausePluginViewModel extends VMTBasePluginViewModel {

    /**
     * 视频的播放状态
     */
    protected final VMTObservableData<Boolean> isPlayingField = new VMTObservableData<>();

    public ShortVideoPlayPausePluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return ShortVideoPlayPausePluginView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    /**
     * True hides the indicator and false shows it with the animation, through the observer in
     * ShortVideoPlayPausePluginView.
     */
    public void updatePlayState(boolean isPlaying) {
        isPlayingField.set(isPlaying);
    }
}
