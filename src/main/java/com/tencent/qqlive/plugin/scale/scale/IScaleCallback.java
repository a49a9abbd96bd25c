/*
 * Receives zoom feedback from ScaleDragManager: the scale text to show and the end of a pinch.
 */
package com.tencent.qqlive.plugin.scale.scale;

public interface IScaleCallback {
    void showScale(String scale);
    void onEndScale();
}
