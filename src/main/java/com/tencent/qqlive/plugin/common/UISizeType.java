/*
 * Sorts a width in inches into size classes by upper bound. Each constant holds its inclusive
 * maximum width, and getMatchType tests the bounds in ascending order and returns the first one
 * that fits.
 */
package com.tencent.qqlive.plugin.common;

public enum UISizeType {
    REGULAR(4.6f),
    LARGE(6.2f),
    HUGE(9.0f),
    MAX(Float.MAX_VALUE),
    ;

    private float mMaxWidthInch;

    UISizeType(float maxWidthInch) {
        mMaxWidthInch = maxWidthInch;
    }

    public float getMaxWidthInch() {
        return mMaxWidthInch;
    }

    private boolean isMatch(float width) {
        return width <= mMaxWidthInch;
    }

    /**
     * Example: 5.0 is above REGULAR's 4.6 but within LARGE's 6.2, so the result is LARGE. Exactly
     * 4.6 still gives REGULAR because each bound is inclusive.
     */
    public static UISizeType getMatchType(float widthInches) {
        final UISizeType trySizeType = REGULAR;
        if (trySizeType.isMatch(widthInches)) {
            return trySizeType;
        }

        final UISizeType tryTypeB = LARGE;
        if (tryTypeB.isMatch(widthInches)) {
            return tryTypeB;
        }

        final UISizeType tryTypeC = HUGE;
        if (tryTypeC.isMatch(widthInches)) {
            return tryTypeC;
        } else {
            // Widths above 9.0 end up here, and so does NaN, since every comparison with NaN is
            // false.
            return MAX;
        }
    }
}
