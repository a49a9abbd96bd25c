/*
 * Renders the capture animation overlay and runs an alpha fade on it. On bind it builds the
 * animation once, hands it the view model's end listener and observes the animate field; a true
 * value starts the fade on the root view. Unbind removes that observer through the stored view
 * model. It hosts no UI components.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;

import java.util.List;

public class QMTCaptureAnimationView extends VMTBaseContainerView<QMTCaptureAnimationVM> {

    private Animation mScreenShotAnimation; // 动画管理对象
    private OnDataChangedObserver<Boolean> animationObserver;
    private QMTCaptureAnimationVM mBoundViewModel;

    private void initAnimation() {
        if (mScreenShotAnimation == null) {
            // Fades from full opacity to 0.1 over 1000 ms; built once and kept across binds.
            mScreenShotAnimation = new AlphaAnimation(1f, 0.1f);
            mScreenShotAnimation.setDuration(1000);
        }
    }

    private void startAnimation() {
        // Skipped when the view has not been inflated, so a trigger before inflation plays
        // nothing.
        if (getView() != null) {
            getView().startAnimation(mScreenShotAnimation);
        }
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return null;
    }

    @Override
    public void onBindViewModel(QMTCaptureAnimationVM viewModel) {
        initAnimation();
        // Replaces any listener from an earlier bind, so the end callback hides the view model
        // bound most recently.
        mScreenShotAnimation.setAnimationListener(viewModel.animationListener);
        animationObserver = new OnDataChangedObserver<Boolean>() {
            @Override
            public void onDataChanged(Boolean oldValue, Boolean newValue) {
                if (newValue) {
                    startAnimation();
                }
            }
        };
        viewModel.animateField.addObserver(animationObserver);
        mBoundViewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.qmt_plugin_capture_animation, viewGroup, false);
    }

    @Override
    public void onUnbindViewModel() {
        // Both checks cover an unbind with no prior bind; the observer must be removed from the
        // same field it was added to.
        if (mBoundViewModel != null && animationObserver != null) {
            mBoundViewModel.animateField.removeObserver(animationObserver);
        }
        mBoundViewModel = null;
        animationObserver = null;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel component) {
        // nothing
        return false;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel component) {
        // nothing
    }

}
