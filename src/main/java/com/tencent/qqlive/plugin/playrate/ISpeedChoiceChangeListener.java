/*
 * Callback that receives a newly chosen playback speed as a float ratio.
 */
package com.tencent.qqlive.plugin.playrate;

public interface ISpeedChoiceChangeListener {

    void onSpeedPlayChoiceChange(float speedPlay);

}
