/*
 * A centered LinearLayout that inflates a toast layout into itself and keeps its content text view
 * as the single target of every text, drawable and link setter. Both constructors run init, so the
 * text view is looked up before any setter can be called. initCommonToastStyle sets the toast
 * background and pads the text using theme dimensions, caching the app theme in a shared static
 * field the first time it is needed.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodoubletap;

import app.AppContextHolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.push.VolumeUtils;
import util.CollectionUtils;

public class ToastView extends LinearLayout {
    protected TextView mTextView;

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Inflating with this as root attaches the layout and returns this view, so findViewById
        // searches the new children; a layout without content_text leaves mTextView null and later
        // setters throw NullPointerException.
        this.mTextView = (TextView) LayoutInflater.from(context).inflate(getLayoutId(), this).findViewById(R.id.content_text);
    }

    /**
     * Called from the constructor through init, so an override runs before subclass fields are
     * initialized; any replacement layout must contain R.id.content_text.
     */
    public int getLayoutId() {
        return R.layout.ona_qqlive_toast_ui_layout;
    }

    public ToastView(Context context) {
        super(context);
        init(context);
    }

    public void initCommonToastStyle() {
        int verticalPadding;
        int horizontalPadding;
        setBackgroundResource(R.drawable.qqlive_toast_bg);
        int spacedp_15 = R.attr.spacedp_15;
        // The application theme is cached lazily on first use
        if(VolumeUtils.theme == null) {
            VolumeUtils.theme = AppContextHolder.appContext.getTheme();
        }
        if(VolumeUtils.theme != null) {
            // The attribute is resolved against the theme; if the theme does not define it,
            // getDimensionPixelSize falls back to 30 px.
            TypedArray verticalStyles = VolumeUtils.theme.obtainStyledAttributes(new int[]{spacedp_15});
            if (verticalStyles != null) {
                verticalPadding = verticalStyles.getDimensionPixelSize(0, 30);
                verticalStyles.recycle();
            } else {
                verticalPadding = 30;
            }
        }
        else {
            verticalPadding = 30;
        }
        int spacedp_20 = R.attr.spacedp_20;
        if(VolumeUtils.theme == null) {
            VolumeUtils.theme = AppContextHolder.appContext.getTheme();
        }
        if(VolumeUtils.theme != null) {
            TypedArray horizontalStyles = VolumeUtils.theme.obtainStyledAttributes(new int[]{spacedp_20});
            if (horizontalStyles != null) {
                horizontalPadding = horizontalStyles.getDimensionPixelSize(0, 40);
                horizontalStyles.recycle();
            } else {
                horizontalPadding = 40;
            }
        }
        else {
            horizontalPadding = 40;
        }
        // With both fallbacks in effect the text is padded 40 px left and right and 30 px top and
        // bottom.
        this.mTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setClickableSpan(CharSequence sequence) {
        this.mTextView.setText(sequence);
        // LinkMovementMethod makes ClickableSpans in the text react to taps, and the transparent
        // highlight hides the colored background of a pressed link.
        this.mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.mTextView.setHighlightColor(CollectionUtils.getResources().getColor(com.tencent.qqlive.plugin.gesture.R.color.transparent));
    }

    public void setCompoundDrawablePadding(int padding) {
        this.mTextView.setCompoundDrawablePadding(padding);
    }

    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        this.mTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setText(int resId) {
        // Resolves the string resource and delegates to the CharSequence overload.
        setText(getContext().getResources().getString(resId));
    }

    public void setText(CharSequence charSequence) {
        this.mTextView.setText(charSequence);
    }

    public void setText(Spanned fromHtml) {
        this.mTextView.setText(fromHtml);
    }
}
