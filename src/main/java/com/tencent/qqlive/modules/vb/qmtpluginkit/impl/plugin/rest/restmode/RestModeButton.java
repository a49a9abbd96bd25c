/*
 * A button with the rest-mode icon and label that follows the countdown timer from construction.
 * Each refresh reads the remaining duration and sets the label. It then derives the enabled and
 * selected flags from the state supplier and the current mode. Last, it tints the icon and text
 * from those flags, so updateState must run before updateColor.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.RestModeStateSupplier;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;


import com.tencent.qqlive.utils.AppUtils;

public class RestModeButton extends FrameLayout implements RestModeCountDownTimer.OnCountDownTimeListener {
    private static final int ICON_COLOR_DEFAULT = R.color.skin_c1;
    private static final int ICON_COLOR_SELECTED = R.color.skin_cb;
    private static final int ICON_COLOR_DISABLE = R.color.old_kc5_30;
    /**
     * Default and selected text reuse the icon colors, and only disabled text has its own color.
     */
    private static final int TEXT_COLOR_DEFAULT = ICON_COLOR_DEFAULT;
    private static final int TEXT_COLOR_SELECTED = ICON_COLOR_SELECTED;
    private static final int TEXT_COLOR_DISABLE = R.color.old_kc1_30;

    private View mLayout;

    private ImageButton mIconView;
    private TextView mTextView;
    private RestModeStateSupplier mStateSupplier;

    public RestModeButton(@NonNull Context context) {
        super(context);
        // The button is registered before its views exist, and refresh returns early until
        // mTextView is set.
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        initView(context);
        // No supplier has been set yet, so the first refresh treats the button as enabled.
        refresh();
    }

    private void initView(Context context) {
        mLayout = LayoutInflater.from(context).inflate(R.layout.qmt_rest_button, this);
        mIconView = mLayout.findViewById(R.ViewIds.rest_mode_icon);
        mTextView = mLayout.findViewById(R.ViewIds.rest_mode_text);

    }

    /**
     * 更新颜色
     */
    private void updateColor(boolean enable, boolean select) {
        Drawable drawable;
        if (!enable) {
            drawable = AppUtils.getTintedDrawable(R.drawable.player_plug_in_rest_new, ICON_COLOR_DISABLE);
            mTextView.setTextColor(AppUtils.getColor(TEXT_COLOR_DISABLE));
        } else if (select) {
            drawable = AppUtils.getTintedDrawable(R.drawable.player_plug_in_rest_new, ICON_COLOR_SELECTED);
            mTextView.setTextColor(AppUtils.getColor(TEXT_COLOR_SELECTED));
        } else {
            drawable = AppUtils.getTintedDrawable(R.drawable.player_plug_in_rest_new, ICON_COLOR_DEFAULT);
            mTextView.setTextColor(AppUtils.getColor(TEXT_COLOR_DEFAULT));
        }
        mIconView.setImageDrawable(drawable);
    }

    private void updateState() {
        // A missing supplier counts as enabled.
        boolean enable = true;
        if (mStateSupplier != null) {
            enable = mStateSupplier.isEnable();
        }
        if (!enable) {
            mTextView.setEnabled(false);
            mTextView.setSelected(false);
        } else {
            mTextView.setEnabled(true);
            // The button counts as selected in any mode other than un-rest and resting.
            boolean select = RestModeChangeMonitor.getCurrentMode() != RestModeChangeMonitor.MODE_UN_REST &&
                    RestModeChangeMonitor.getCurrentMode() != RestModeChangeMonitor.MODE_RESTING;

            // For example, in exact mode with a rest duration of 0, select becomes false, and
            // updateText has already fallen back to the plain label, so the button shows the
            // default look.
            if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_EXACTLY
                    && RestModeCountDownTimer.getRestDuration() <= 0) {
                select = false;
            }
            mTextView.setSelected(select);
        }
    }

    @Override
    public void onTime(int time) {
        refresh();
    }

    public void refresh() {
        if (mTextView == null) {
            return;
        }
        int restDuration = RestModeCountDownTimer.getRestDuration();

        updateText(restDuration);
        updateState();
        // The colors are read back from the flags that updateState just set on the text view.
        updateColor(mTextView.isEnabled(), mTextView.isSelected());
    }

    public void updateText(int time) {
        int curRestMode = RestModeChangeMonitor.getCurrentMode();
        // The countdown is shown only while exact mode has time left. Otherwise the fixed
        // rest_mode string is shown.
        if (curRestMode == RestModeChangeMonitor.MODE_EXACTLY && time > 0) {
            mTextView.setText(RestModeCountDownTimer.formatDurationTime(time));
        } else {
            mTextView.setText(R.string.rest_mode);
        }
    }


    /**
     * 外部设置 getStateSupplier
     *
     * @param stateSupplier 状态提供
     */
    public void setStateSupplier(RestModeStateSupplier stateSupplier) {
        // Setting the supplier does not refresh the button, so it takes effect on the next refresh
        // or timer tick.
        mStateSupplier = stateSupplier;
    }

}
