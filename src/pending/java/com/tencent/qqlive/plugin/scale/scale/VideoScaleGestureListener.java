/*
 * Adapter that forwards Android pinch callbacks to a VideoScaleHandler. Without a handler, onScale
 * returns false, so the detector keeps building on the same starting span. onScaleBegin still
 * returns true, so the gesture goes ahead either way.
 */
package com.tencent.qqlive.plugin.scale.scale;

import android.view.ScaleGestureDetector;

public class VideoScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    private static final String TAG = "VideoScaleGestureListener";

    public VideoScaleHandler scaleHandler;

    public VideoScaleGestureListener(VideoScaleHandler scaleHandler) {
        this.scaleHandler = scaleHandler;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (scaleHandler != null) {
            // The handler's return value decides whether the detector starts a new span for the
            // next scale factor.
            return scaleHandler.onScale(detector);
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (scaleHandler != null) {
            scaleHandler.onScaleBegin(detector);
        }
        // Returns true whatever the handler does in onScaleBegin, so the pinch is never refused at
        // this point.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (scaleHandler != null) {
            scaleHandler.onScaleEnd(detector);
        }
    }
}
