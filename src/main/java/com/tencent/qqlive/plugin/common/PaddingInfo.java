/*
 * Holds four padding values that are set once in the constructor and read back through getters.
 */
package com.tencent.qqlive.plugin.common;

/**
 * qmt 边距信息
 */
public class PaddingInfo {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * Negative arguments are dropped and that side stays 0. For example, (-5, 8, 8, 8) gives left
     * 0 and the other sides 8.
     */
    public PaddingInfo(int left, int top, int right, int bottom) {
        if (left >= 0) {
            mLeft = left;
        }
        if (top >= 0) {
            mTop = top;
        }
        if (right >= 0) {
            mRight = right;
        }
        if (bottom >= 0) {
            mBottom = bottom;
        }
    }

    public int getBottom() {
        return mBottom;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getTop() {
        return mTop;
    }

}
