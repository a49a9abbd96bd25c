/*
 * Renders the bottom-bar playback speed button. The view inflates a layout, and on binding it
 * observes its view model's SpeedValueField and attaches the model's click listener. Each speed
 * value pushed through the view model becomes the button's text. Unbinding removes the observer
 * and clears the listener, so each bind must be paired with an unbind.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.button;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.utils.AppUtils;

public class SpeedButtonComponentView extends VMTBaseView<SpeedButtonComponentViewModel> {

    /**
     * Held in a field so the same instance can be handed to removeObserver on unbind; a fresh
     * method reference would not match the registered one.
     */
    private final Observer<Float> mOnSpeedValueObserver = this::updateSpeedText;
    private SpeedButtonComponentViewModel mSpeedButtonComponentViewModel;

    @SuppressLint("SetTextI18n")
    private void updateSpeedText(float speed) {
        if (getView() instanceof TextView) {
            TextView textView = (TextView) getView();
            // A speed within 0.001 of 1 shows a string resource instead of a number, so normal
            // speed never renders as 1X.
            if (Math.abs(speed - 1) < 0.001) {
                textView.setText(AppUtils.getString(R.string.multi_speed));
            } else {
                // whole-number speeds are shown without a fraction
                if (AppUtils.floatEquals(speed % 1, 0f)) {
                    textView.setText((int) speed + "X");
                } else {
                    // Fractional speeds keep Java's float formatting, so 1.25 becomes 1.25X.
                    textView.setText(speed + "X");
                }
            }
        }
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void onBindViewModel(SpeedButtonComponentViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        mSpeedButtonComponentViewModel = viewModel;
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onUnbindViewModel removes it; if the field already holds a value, the text updates at
        // once.
        viewModel.mSpeedValueField.observeForever(mOnSpeedValueObserver);
        setOnClickListener(viewModel.mOnClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns the existing view, so repeated calls always give the same button.
        if (getView() != null) {
            return getView();
        }

        return layoutInflater.inflate(R.layout.qmt_component_bottombar_speed, viewGroup, false);
    }

    @Override
    public void onUnbindViewModel() {
        if (mSpeedButtonComponentViewModel != null) {
            mSpeedButtonComponentViewModel.mSpeedValueField.removeObserver(mOnSpeedValueObserver);
        }
        setOnClickListener(null);
    }
}
