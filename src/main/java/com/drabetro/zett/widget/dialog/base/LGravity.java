/*
 * Seven alignment choices for placing a dialog; no behaviour is attached here.
 */
package com.drabetro.zett.widget.dialog.base;

/**
 * 弹窗对齐方式
 */
public enum LGravity {
    TOP, BOTTOM, CENTER, RIGHT_BOTTOM, RIGHT, BOTTOM_CENTER, RIGHT_CENTER
}
