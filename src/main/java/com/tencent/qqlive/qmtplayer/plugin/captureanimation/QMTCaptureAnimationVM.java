/*
 * Backs the capture animation overlay, which sits on the floating layer and is shown through
 * QMTCaptureAnimationView. It holds the trigger field the view watches and the listener that hides
 * the overlay once the fade ends.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTCaptureAnimationVM extends VMTBasePluginViewModel {

    /**
     * Starts as null; the view reacts only when a true value arrives, so setting true is what
     * launches the fade.
     */
    public VMTObservableData<Boolean> animateField = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);
    /**
     * The view attaches this listener to its animation when it binds, and only the end callback
     * has an effect.
     */
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 动画结束后隐藏截图动画视图
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // do nothing
        }
    };

    public QMTCaptureAnimationVM(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTCaptureAnimationView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }
}
