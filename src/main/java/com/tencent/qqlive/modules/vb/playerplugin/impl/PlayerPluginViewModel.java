/*
 * Holds the observable state that the player plugin's view reads. It tracks a loading flag that
 * starts false, plus an animation, an alignment and layout-params events, all of which start
 * unset. It places the view on the video layer and uses VMTPlayerPluginVideoView as the default
 * view type.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.view.animation.Animation;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkLayoutParamsEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

/**
 * 功能：播放插件的 ViewModel
 */
public final class PlayerPluginViewModel extends VMTBasePluginViewModel {

    public final VMTObservableData<Boolean> loadingState = new VMTObservableData<>(false);
    public final VMTObservableData<Animation> animation = new VMTObservableData<>();
    public final VMTObservableData<Integer> alignment = new VMTObservableData<>();
    public final VMTObservableData<RequestSetTvkLayoutParamsEvent.LayoutParams> layoutParamsEvent = new VMTObservableData<>();

    public PlayerPluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    /**
     * Resets animation, alignment and layout params to null but leaves loadingState unchanged, so
     * a loading indicator keeps its value across the reset.
     */
    public void clearObservables() {
        animation.set(null);
        alignment.set(null);
        layoutParamsEvent.set(null);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return VMTPlayerPluginVideoView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.VIDEO_LAYER;
    }

}
