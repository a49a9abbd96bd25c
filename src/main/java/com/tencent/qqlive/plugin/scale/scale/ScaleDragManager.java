/*
 * Gets touch events from ScaleController. Once more than one pointer is down, it feeds them both
 * to a DoubleDragDetector for two-finger drags and to Android's ScaleGestureDetector for pinches,
 * with this object as the listener for each. On pinch begin it records the focus point, and on
 * pinch end it notifies the optional IScaleCallback. In short-video mode, lifting a finger
 * triggers resetScale.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public final class ScaleDragManager extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener{

    private static final String TAG = "ScaleGestureManager";

    private DoubleDragDetector doubleDragDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private ITVKVideoViewBase tvkVideoView;
    private IScaleCallback scaleCallback;
    private Context context;
    /**
     * Pinch focus in view coordinates, captured in onScaleBegin.
     */
    private float focusX, focusY;
    private VideoScaleAnimator scaleAnimator;
    private boolean isShortVideo = false;

    private static final int SECURE_DISTANCE = 300;

    public ScaleDragManager(Context context, ITVKVideoViewBase tvkVideoView, IScaleCallback back) {
        this.context = context;
        this.tvkVideoView = tvkVideoView;
        this.scaleCallback = back;
        initTouchHandler();
    }

    public boolean isScaling() {
        return false;
    }

    private void initTouchHandler() {
        // This object is the drag detector's listener, so two-finger moves arrive in onScroll.
        doubleDragDetector = new DoubleDragDetector(this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void resetScale() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Compared with the full action, so ACTION_POINTER_UP matches only when the pointer at
        // index 0 lifts; other indices carry index bits and do not match.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            if (isShortVideo) {
                resetScale();
            }
        }
        // ACTION_DOWN always has one pointer, so neither detector sees it; both start from the
        // second finger's ACTION_POINTER_DOWN.
        if (pointerCount > 1) {
            //执行双指做板逻辑
            doubleDragDetector.onTouch(event);
            scaleGestureDetector.onTouchEvent(event);
        }
        // Returns true for every event, so ScaleController reports each event it passes on as
        // consumed.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Null when the short-video receiver built this manager, in which case the end of a pinch
        // is not reported.
        if (scaleCallback != null) {
            scaleCallback.onEndScale();
        }
    }

    public void setIsShortVideo(Boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
    }
}
