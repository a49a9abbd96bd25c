/*
 * HDR+ switch view whose start and finish animations overlap. playStartAnimation plays an intro
 * and, 900 ms later, plays the finish animation on the start view as well. The start view may
 * still be running when the video is prepared or the finish phase begins, so mFinishListener
 * defers the next step until the start animation ends, and needFinishAnimationAfterStart tells it
 * which step to take. When the finish animation ends or is cancelled, QMTHDRPlusFinishAnimEvent is
 * posted.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationView;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.event.QMTHDRPlusFinishAnimEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

public class HDRPlusAnimationView extends DefinitionSwitchAnimationView<HDRPlusAnimationVM> {

    private static final String TAG = "HDRPlusAnimationView";

    /**
     * Set only by handleVideoPrepare when it must wait for the start view. mFinishListener clears
     * it and then calls switchDefinitionFinish instead of startHDRPlusFinishAnimation.
     */
    private boolean needFinishAnimationAfterStart = false;

    @Override
    public int getSwitchingTextSource() {
        return R.string.hdr_plus_is_switching;
    }

    @Override
    public void handleDefinitionSwitch(VMTDefinition targetDefinition) {
        if (VMTDefinition.HDR_PLUS.equals(targetDefinition)) {
            beginSwitchDefinition();
            setShowingDefinitionSwitchAnim(true);
            VMTPlayerLogger.i(TAG, "isSwitchToHdr handelSwitch");
        }
    }

    @Override
    public void handleVideoPrepare(VMTDefinition targetDefinition) {
        if (VMTDefinition.HDR_PLUS.equals(targetDefinition) && isAnimating) {
            // While the start view is still playing, the finish is deferred until the start view
            // ends, through mFinishListener.
            if (switchStartView.isAnimating()) {
                needFinishAnimationAfterStart = true;
                switchStartView.addAnimatorListener(mFinishListener);
            } else {
                switchDefinitionFinish();
            }
        } else {
            setShowingDefinitionSwitchAnim(false);
            hideEnterAnimViews();
            // hideEnterAnimViews leaves switchStartView alone, so the start animation is cancelled
            // and hidden separately here.
            if (switchStartView != null) {
                switchStartView.cancelAnimation();
                switchStartView.setVisibility(View.GONE);
            }
            VMTPlayerLogger.i(TAG, "VideoPrepared isAnimating=" + isAnimating);
        }
    }

    @Override
    public void notifyError() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.open_hdr_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getSwitchFinishTextSource() {
        return R.string.hdr_plus_switch_finish;
    }

    @Override
    public void playFinishAnimation() {
        // This is the same deferral as in handleVideoPrepare, but the flag stays false, so
        // mFinishListener goes straight to startHDRPlusFinishAnimation.
        if (switchStartView.isAnimating()) {
            switchStartView.addAnimatorListener(mFinishListener);
        } else {
            startHDRPlusFinishAnimation();
        }
    }

    /**
     * Plays the finish animation cropped to fill switchFinishView and hides the start view.
     * mFinishAnimatorListener then reports the end through QMTHDRPlusFinishAnimEvent.
     */
    private void startHDRPlusFinishAnimation() {
        switchFinishView.addAnimatorListener(mFinishAnimatorListener);
        switchFinishView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switchFinishView.setAnimationFromUrl("https://files.example/vupload/202003/e3dd841583240253807.zip");
        switchFinishView.playAnimation();
        switchStartView.setVisibility(View.GONE);
    }

    /**
     * Hides the mask, loading and text views, each only if it exists. It never touches
     * switchStartView, which lets the delayed step in playStartAnimation clear the overlay while
     * the start view keeps playing.
     */
    @Override
    public void hideEnterAnimViews() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        if (switchLoadingView != null) {
            switchLoadingView.setVisibility(View.GONE);
            switchLoadingView.cancelAnimation();
        }
        if (switchTextView != null) {
            switchTextView.setVisibility(View.GONE);
        }
        VMTPlayerLogger.i(tag(), "hideEnter");
    }

    @Override
    public void playLoadingAnimation() {

    }

    @Override
    public void playStartAnimation() {
        switchStartView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switchStartView.setAnimationFromUrl("https://files.example/vupload/202003/87e2bb1583240183643.zip");

        switchStartView.playAnimation();
        // Handler() binds to the calling thread's Looper. After 900 ms the overlay is hidden and
        // the start view is reloaded with the same animation that startHDRPlusFinishAnimation
        // uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideEnterAnimViews();
                switchStartView.setAnimationFromUrl("https://files.example/vupload/202003/e3dd841583240253807.zip");
                switchStartView.playAnimation();
            }
        }, 900);
    }

    /**
     * End and cancel both post the event, so the plugin learns the finish animation is over
     * however it stopped. Nothing is posted when there is no view model.
     */
    private Animator.AnimatorListener mFinishAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (mVM != null) {
                mVM.postEvent(new QMTHDRPlusFinishAnimEvent());
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (mVM != null) {
                mVM.postEvent(new QMTHDRPlusFinishAnimEvent());
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    private Animator.AnimatorListener mFinishListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The listener detaches itself, so a later start animation does not run this step
            // again.
            switchStartView.removeAnimatorListener(this);
            if (needFinishAnimationAfterStart) {
                needFinishAnimationAfterStart = false;
                switchDefinitionFinish();
            } else {
                startHDRPlusFinishAnimation();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

}
