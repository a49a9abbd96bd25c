/*
 * Builds a repeat-play button by inflating an icon and a label into this frame layout, then
 * recolours both. Disabling the button always applies the grey loop icon and grey text.
 * updateState switches between the selected and default looks, but only while the button is
 * enabled, so a disabled button keeps its grey look until it is enabled and updated again.
 */
package com.tencent.qqlive.plugin.repeatplay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.qqlive.plugin.common.QMTShareConstant;


import com.tencent.qqlive.utils.AppUtils;

public class QMTRepeatPlayButton extends FrameLayout {

    private View mLayout;
    private ImageButton mIconView;
    private TextView mTextView;

    public QMTRepeatPlayButton(Context context, boolean horizontal) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this button itself, and the icon and text
        // views are found among its newly added children.
        mLayout = LayoutInflater.from(context).inflate(R.layout.qmt_repeat_button, this, true);
        mIconView = mLayout.findViewById(R.id.repeat_icon);
        mTextView = mLayout.findViewById(R.id.repeat_text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling changes no colours here; the enabled look is drawn only by a later updateState
        // call.
        if (!enabled) {
            final Drawable icon = AppUtils.getTintedDrawable(R.drawable.player_plug_in_loop_new, QMTShareConstant.ICON_COLOR_DISABLE);
            mTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_DISABLE));
            mIconView.setImageDrawable(icon);
        }
    }

    public void updateState(Boolean isOpen) {
        // While disabled, updates are ignored so they cannot overwrite the grey disabled look.
        if (!isEnabled()) {
            return;
        }
        final Drawable icon;
        // isOpen is unboxed here, so passing null throws NullPointerException.
        if (isOpen) {
            icon = AppUtils.getTintedDrawable(R.drawable.player_plug_in_loop_act_new, QMTShareConstant.ICON_COLOR_SELECTED);
            mTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_SELECTED));
        } else {
            icon = AppUtils.getTintedDrawable(R.drawable.player_plug_in_loop_new, QMTShareConstant.ICON_COLOR_DEFAULT);
            mTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_DEFAULT));
        }
        mIconView.setImageDrawable(icon);
    }

}
