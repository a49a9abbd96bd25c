/*
 * Receives seek progress changes; the stop and show hooks default to doing nothing.
 */
package com.tencent.qqlive.plugin.brightvolume;

public interface ISeekChangeListener {
    void onProgressChange(int progress);

    default void onProgressStop() {
    }

    default void onSeekShow() {
    }
}
