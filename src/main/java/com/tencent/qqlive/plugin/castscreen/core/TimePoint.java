package com.tencent.qqlive.plugin.castscreen.core;

/**
 * 设备上报的播放进度：总时长和当前位置，单位秒
 */
public class TimePoint {
    /**
     * Both are in seconds. Offset is not checked against duration.
     */
    public final long duration;
    public final long offset;

    public TimePoint(long duration, long offset) {
        this.duration = duration;
        this.offset = offset;
    }
}
