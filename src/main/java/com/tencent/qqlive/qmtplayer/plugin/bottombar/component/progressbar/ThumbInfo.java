/*
 * Thumb drawable and level for the progress bar. A null drawable means the default thumb, and the
 * level defaults to 0.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

import android.graphics.drawable.Drawable;

public class ThumbInfo {

    public Drawable mDrawable;

    public int mDrawableLevel = 0;

    public ThumbInfo(Drawable drawable) {
        mDrawable = drawable;
    }

    public ThumbInfo(Drawable drawable, int level) {
        mDrawable = drawable;
        mDrawableLevel = level;
    }

}
