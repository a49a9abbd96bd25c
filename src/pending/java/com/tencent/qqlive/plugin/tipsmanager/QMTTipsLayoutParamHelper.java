package com.tencent.qqlive.plugin.tipsmanager;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Builds ConstraintLayout params anchored to the parent; every call returns a new instance, so
 * callers may change the result freely.
 */
public class QMTTipsLayoutParamHelper {
    public static ConstraintLayout.LayoutParams topLayoutParam() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The constraint fields are set to PARENT_ID to pin edges of the tip to the container;
        // each builder differs only in which of left, right, top and bottom it sets.
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        return  params;
    }

    /**
     * MATCH_PARENT in both directions with all four fields pinned, so the tip covers the whole
     * container.
     */
    public static ConstraintLayout.LayoutParams fullScreenLayoutParam() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        return  params;
    }

    /**
     * Same four fields as the full-screen variant, but WRAP_CONTENT, so the tip keeps its own size
     * inside the parent.
     */
    public static ConstraintLayout.LayoutParams centerLayoutParam() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        return  params;
    }

    /**
     * Leaves topToTop unset, unlike the top variant, which leaves bottomToBottom unset.
     */
    public static ConstraintLayout.LayoutParams bottomLayoutParam() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        return  params;
    }
}
