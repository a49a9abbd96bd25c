/*
 * Annotation type holding one integer code that marks screen orientation as unknown.
 */
package com.tencent.qqlive.plugin.common;

public @interface ScreenOrientation {
    int SCREEN_ORIENTATION_UNKNOWN = -3;
}
