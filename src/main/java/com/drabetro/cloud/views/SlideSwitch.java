package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it and tells the listener.
 */
public class SlideSwitch extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean open;
    private OnSlideChangeListener listener;

    public interface OnSlideChangeListener {
        void onSlideStateChanged(SlideSwitch switchView, boolean isOpen);
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        this.open = open;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener is told, so the listener gets the new value.
        // setState alone never calls the listener.
        setState(!open);
        if (listener != null) {
            listener.onSlideStateChanged(this, open);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(open ? Color.parseColor("#4cd964") : Color.parseColor("#cccccc"));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is 2 px less than half the height, leaving a coloured ring around it.
        // Its centre sits at h/2 when off and at w − h/2 when on.
        canvas.drawCircle(open ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
