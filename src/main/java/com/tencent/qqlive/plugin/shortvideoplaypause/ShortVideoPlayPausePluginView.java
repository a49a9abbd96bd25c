/*
 * Shows the short-video pause indicator. The view observes the view model's playing flag and hides
 * itself while the flag is true. When the flag turns false, it reappears with a 100 ms
 * zoom-and-fade animation. It hosts no UI components, and the observer is attached when the view
 * model is bound.
 */
package com.tencent.qqlive.plugin.shortvideoplaypause;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;

import java.util.List;

/**
 * 短视频暂停播放插件UI
 **/
public class ShortVideoPlayPausePluginView extends VMTBaseContainerView<ShortVideoPlayPausePluginViewModel> {

    /**
     * One listener instance is shared across binds. Each bind registers this same object with
     * isPlayingField.
     */
    private final OnDataChangedObserver<Boolean> observer = new OnDataChangedObserver<Boolean>() {
        @Override
        public void onDataChanged(Boolean oldValue, Boolean newValue) {
            // A value can arrive before onCreateView has produced a view. Such a change is dropped
            // rather than stored, so the view keeps its layout visibility until the next change.
            if (getView() == null) {
                return;
            }

            if (newValue) {
                getView().setVisibility(View.INVISIBLE);
            } else {
                // The set shares one interpolator (true) and runs both animations together. Alpha
                // rises from 0 to 0.6 while the scale shrinks from 15x to 1x around the view's
                // centre, both over 100 ms.
                AnimationSet animationSet = new AnimationSet(true);
                // 透明度
                final Animation fadeInThemeAnim = new AlphaAnimation(0.0f, 0.6f);
                fadeInThemeAnim.setDuration(100);
                animationSet.addAnimation(fadeInThemeAnim);
                // 缩放
                final Animation scaleAnimation = new ScaleAnimation(15f, 1f, 15f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(100);
                animationSet.addAnimation(scaleAnimation);

                getView().startAnimation(animationSet);
                getView().setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // Returns null because this view hosts no UI components, and onInstallUIComponent accepts
        // none.
        return null;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        return false;
    }

    @Override
    public void onBindViewModel(ShortVideoPlayPausePluginViewModel viewModel) {
        viewModel.isPlayingField.addObserver(observer);
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
    }

    @Override
    public void onUnbindViewModel() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        // Reuses an already created view instead of inflating a second copy.
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.short_video_play, root, false);
    }

}
