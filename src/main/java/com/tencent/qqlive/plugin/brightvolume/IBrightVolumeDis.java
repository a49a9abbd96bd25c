/*
 * Abstracts reading and setting the volume level, along with its upper bound.
 */
package com.tencent.qqlive.plugin.brightvolume;

public interface IBrightVolumeDis {
    int getMaxVolume();

    void setCurrentVolume(int volume);

    int getCurrentVolume();

}
