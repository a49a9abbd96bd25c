/*
 * Default HDR10 view for the switch animation. The base class drives the start, switching and
 * finish phases, and this subclass supplies the HDR texts, the remote start and finish animations
 * and the error toast. handleDefinitionSwitch starts the sequence for HDR10 only, and
 * handleVideoPrepare either completes it or tears the entry views down.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.hdr;

import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationView;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

/**
 * hdr切换动画的默认实现
 */
public class HDRSwitchAnimationView extends DefinitionSwitchAnimationView<HDRSwitchAnimationVM> {

    private static final String TAG = "HDRSwitchAnimationView";

    @Override
    public int getSwitchingTextSource() {
        return R.string.hdr_is_switching;
    }

    @Override
    public void handleDefinitionSwitch(VMTDefinition targetDefinition) {
        // Any target other than HDR10 leaves the view untouched.
        if (VMTDefinition.HDR10.equals(targetDefinition)) {
            beginSwitchDefinition();
            setShowingDefinitionSwitchAnim(true);
            VMTPlayerLogger.i(TAG, "isSwitchToHdr handelSwitch");
        }
    }

    @Override
    public void handleVideoPrepare(VMTDefinition targetDefinition) {
        // Finishing needs both an HDR10 target and a running animation. If the prepared video has
        // some other definition, or no switch animation was started, the overlay is cleared
        // instead.
        if (VMTDefinition.HDR10.equals(targetDefinition) && isAnimating) {
            switchDefinitionFinish();
        } else {
            setShowingDefinitionSwitchAnim(false);
            hideEnterAnimViews();
            VMTPlayerLogger.i(TAG, "VideoPrepared isAnimating=" + isAnimating);
        }
    }

    @Override
    public void notifyError() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.open_hdr_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getSwitchFinishTextSource() {
        return R.string.hdr_switch_finish;
    }

    /**
     * Loads the finish animation from a remote URL each time, before playing it.
     */
    @Override
    public void playFinishAnimation() {
        // play hdr end anim
        switchFinishView.setAnimationFromUrl("https://images.example/video/images/20190410/hdrlottie.zip");
        switchFinishView.playAnimation();
    }

    @Override
    public void playLoadingAnimation() {
    }

    @Override
    public void playStartAnimation() {
        // play hdr start anim
        switchStartView.setAnimationFromUrl("https://images.example/video/images/20190410/hdr10_appear.zip");
        switchStartView.playAnimation();
    }
}
