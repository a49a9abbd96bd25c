/*
 * Supplies the ad view model's view, an empty FrameLayout built on the application context. Its
 * constraint layout params pin all four edges to the parent. Binding and unbinding do nothing, so
 * the view keeps no model state.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public final class VMTPlayerPluginAdView extends VMTBaseView<VMTPlayerPluginAdViewModel> {

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = parent.getContext();
        context = context.getApplicationContext();
        FrameLayout view = new FrameLayout(context);
        // In ConstraintLayout, zero width and height mean match-constraint, so with all four edges
        // tied to the parent the frame fills it.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void onBindViewModel(@NonNull VMTPlayerPluginAdViewModel viewModel) {
    }

    @Override
    public void onUnbindViewModel() {
    }
}
