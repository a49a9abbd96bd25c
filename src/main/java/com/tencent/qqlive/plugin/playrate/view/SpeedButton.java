/*
 * Button view that shows the playback speed as a tinted icon and a label. Disabling it resets the
 * label to the generic speed text with disabled colours. updateIcon acts only while the button is
 * enabled and picks default or selected styling depending on whether the speed is the default one.
 * Both paths tint through updateTextColorAndDrawable.
 */
package com.tencent.qqlive.plugin.playrate.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.qqlive.plugin.common.QMTShareConstant;
import com.tencent.qqlive.plugin.common.QMTSpeedConstant;
import com.tencent.qqlive.plugin.playrate.R;


import com.tencent.qqlive.utils.AppUtils;

import util.CollectionUtils;

/**
 * 倍速按钮
 */
public class SpeedButton extends FrameLayout {

    public final static String PLAYSPEED_TYPE = "playspeed_type";

    // 倍速数据键
    public final static String PLAYSPEED = "playspeed";

    // 全屏共享键
    public final static String SHARE_CHNL_FULLSCREEN = "is_fullscreen";

    private View mLayout;
    private ImageButton mIconView;
    private TextView mTextView;

    public SpeedButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout to the button, so mLayout is the
        // button itself and the child lookups below find the inflated views.
        mLayout = LayoutInflater.from(context).inflate(R.layout.qmt_speed_button, this);

        mIconView = (ImageButton) mLayout.findViewById(R.id.speed_play_icon);

        mTextView = (TextView) mLayout.findViewById(R.id.speed_play_text);
    }

    /**
     * Colours are applied only when a tinted icon could be built; if it is null, neither the text
     * colour nor the icon changes. The icon resource is the third argument and the tint the first.
     */
    private void updateTextColorAndDrawable(int drawableResId, int textColorResId, int drawableIconId) {
        Drawable imageDrawable = AppUtils.getTintedDrawable(drawableIconId, drawableResId);
        if (null != imageDrawable) {
            mTextView.setTextColor(AppUtils.getColor(textColorResId));
            mIconView.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Only disabling changes the look here; re-enabling keeps the disabled look until
        // updateIcon runs again.
        if (!enable) {
            mTextView.setText(R.string.control_btn_play_speed);
            updateTextColorAndDrawable(QMTShareConstant.ICON_COLOR_DISABLE, QMTShareConstant.TEXT_COLOR_DISABLE, R.drawable.player_plug_in_speed_small_new);
        }
    }

    /**
     * 加载当前播放倍速按钮图片icon
     */
    public void updateIcon(float speed) {
        if (!isEnabled()) return;

        int colorResId;
        int textColorResId;

        // Selected state follows non-default speed: for 1.5 the button becomes selected, the label
        // gets the speed appended and selected colours are used, while the default speed clears
        // selection and uses default colours.
        boolean isDefault = QMTSpeedConstant.isDefaultSpeed(speed);
        setSelected(!isDefault);
        String text = CollectionUtils.getString(QMTSpeedConstant.getSpeedText(speed));

        // 非默认倍速，按钮标题需附加当前倍速
        if (!isDefault) {
            text += AppUtils.getContext().getString(R.string.speed_playing, speed);
        }

        mTextView.setText(text);
        if (!isDefault) {
            //显示为选中态
            colorResId = QMTShareConstant.ICON_COLOR_SELECTED;
            textColorResId = QMTShareConstant.TEXT_COLOR_SELECTED;
        } else {
            colorResId = QMTShareConstant.ICON_COLOR_DEFAULT;
            textColorResId = QMTShareConstant.TEXT_COLOR_DEFAULT;
        }
        updateTextColorAndDrawable(colorResId, textColorResId, R.drawable.player_plug_in_speed_small_new);
    }

}
