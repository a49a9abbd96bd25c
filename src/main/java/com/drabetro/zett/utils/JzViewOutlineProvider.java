package com.drabetro.zett.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded-corner outline of the given radius, which clips a list video player's corners.
 */
public class JzViewOutlineProvider extends ViewOutlineProvider {
    private final float mRadius;

    public JzViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The outline follows the view's current size each time it is asked for. The corners are
        // clipped only when the view has clipToOutline set.
        outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), mRadius);
    }
}
