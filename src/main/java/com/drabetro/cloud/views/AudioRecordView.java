/*
 * Draws playback progress as a ring: a full base arc, then a green arc that sweeps clockwise from
 * the top in proportion to progress over maxProgress. setProgress stores the value and triggers a
 * redraw, and setMaxProgress only stores the value.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.zett.R;

/**
 * 音频的播放进度条
 *
 */
public class AudioRecordView extends View {
    private Paint paint;
    private RectF arcRect;
    /**
     * 进度盘的宽度
     */
    private int strokeWidth;
    /**
     * 进度的最大值
     */
    private int maxProgress = 100;

    /**
     * 当前进度
     */
    private int progress;

    public AudioRecordView(Context context) {
        super(context);
        init();
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        arcRect = new RectF();
        paint = new Paint();
        // The ring's line width comes from a dimension resource and is fixed after construction.
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_22PX);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A non-square view uses its shorter side, so the ring sits in a square at the top-left;
        // for example, 200x150 gives a 150 square.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        paint.setColor(0x0); // 设置画笔颜色

        canvas.drawColor(0x0); // 透明背景
        paint.setStrokeWidth(strokeWidth); // 线宽
        paint.setStyle(Paint.Style.STROKE);

        // Insetting by half the stroke keeps the whole line inside the square; with a 22px stroke
        // and a 150 square, the rectangle runs from 11 to 139.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = width - strokeWidth / 2;
        arcRect.bottom = height - strokeWidth / 2;

        //画出底色
        canvas.drawArc(arcRect, -90, 360, false, paint);
        //画进度
        paint.setColor(Color.rgb(182, 232, 73));
        // The angle -90 starts at twelve o'clock; for example, progress 25 of 100 sweeps 90
        // degrees to three o'clock.
        canvas.drawArc(arcRect, -90, 360 * ((float) progress / maxProgress), false, paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Does not redraw; the new maximum shows on the next setProgress or invalidate.
        this.maxProgress = maxProgress;
    }

}
