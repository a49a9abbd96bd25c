/*
 * Gesture front end for a VideoScaleHandler. Touch events with more than one pointer go to a
 * DoubleDragDetector, whose scrolls come back to onScroll here. They also go to a
 * ScaleGestureDetector, whose pinch callbacks VideoScaleGestureListener passes to the handler. A
 * drag is acted on only while the handler reports scale status. Lifting a finger after a drag ends
 * it with the handler's end animation, plus a full reset in short-video mode.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class ScaleGestureManager extends GestureDetector.SimpleOnGestureListener{

    private static final String TAG = "ScaleGestureManager";

    private IScaleAdapter videoTouchAdapter;
    private VideoScaleGestureListener scaleGestureListener;//缩放监听
    private ScaleGestureDetector scaleGestureDetector;
    private DoubleDragDetector doubleDragDetector;
    private Context context;
    private VideoScaleHandler scaleHandler; //实现缩放的类

    private static final int SECURE_DISTANCE = 300;
    /**
     * Set when a scroll was passed to the handler; the next qualifying up event clears it and runs
     * the end animation.
     */
    private boolean isScrolling = false;
    private boolean isShortVideo = false;

    public ScaleGestureManager(Context context, IScaleAdapter videoTouchAdapter) {
        this.context = context;
        this.videoTouchAdapter = videoTouchAdapter;
        initTouchHandler();
    }

    private void initTouchHandler() {
        doubleDragDetector = new DoubleDragDetector(this);
        this.scaleHandler = new VideoScaleHandler(videoTouchAdapter);
        this.scaleGestureListener = new VideoScaleGestureListener(scaleHandler);
        this.scaleGestureDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Example: a step of (350, 10) is dropped because one axis exceeds 300; a step of (20,
        // -15) goes on to the handler.
        boolean flag = (Math.abs(distanceX) > SECURE_DISTANCE) || (Math.abs(distanceY) > SECURE_DISTANCE);
        if (flag) {
            return false;
        }
        if (scaleHandler.isInScaleStatus()) {
            //在缩放状态下才执行滑动逻辑
            isScrolling = true;
            return scaleHandler.onScroll(distanceX, distanceY);
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // As in ScaleDragManager, ACTION_POINTER_UP matches only when the pointer at index 0
        // lifts, because the action is not masked.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            if (isScrolling) {
                //目前只对滑动进行重置位置
                isScrolling = false;
                scaleHandler.doScaleEndAnim();
                // In short-video mode the zoom is also cleared after the end animation starts.
                if (isShortVideo) {
                    scaleHandler.resetScale();
                }
            }
        }
        if (pointerCount > 1) {
            //执行双指做板逻辑
            doubleDragDetector.onTouch(event);
            // The drag detector runs first, so a scroll from this event reaches the handler before
            // the pinch detector processes the same event.
            scaleGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void resetScale() {
        // Resets through the handler without checking whether the handler is in scale status.
        scaleHandler.resetScale();
    }

    public void setIsShortVideo(Boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
    }
}
