/*
 * Immutable drawable and text pair that PlayerQualityCategory holds for the right-hand area of a
 * category heading.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.field;

import android.graphics.drawable.Drawable;

public class TopicRightAreaInfo {
    private final Drawable mDrawable;
    private final String mText;

    public TopicRightAreaInfo(Drawable mDrawable, String mText) {
        this.mDrawable = mDrawable;
        this.mText = mText;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public String getText() {
        return mText;
    }
}
