/*
 * Video variant of JzvdStd that hides the fullscreen button and the battery/time bar. It reports
 * the playback position on the default EventBus under the tag "time".
 */
package com.drabetro.zett.config;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import org.greenrobot.eventbus.EventBus;

public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        //隐藏全屏按钮
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void onProgress(int percent, long currentPositionMs, long durationMs) {
        super.onProgress(percent, currentPositionMs, durationMs);
        // Truncates to whole seconds, e.g. 9999 ms gives "9". The "time" tag keeps these events
        // apart from the "mp3Time" ones.
        final long time = currentPositionMs / 1000;
        EventBus.getDefault().post(new Object[]{"time", String.valueOf(time)});
    }

    /**
     * 设置播放数据源
     */
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        batteryTimeLayout.setVisibility(GONE);
    }
}
