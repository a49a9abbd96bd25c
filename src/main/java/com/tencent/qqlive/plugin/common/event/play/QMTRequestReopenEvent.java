/*
 * Intent event for a reopen request, addressed to VMTBasePagePlugin. It carries three settings,
 * each with a chainable setter that returns this: auto-play, a skip-intro duration and a play
 * type.
 */
package com.tencent.qqlive.plugin.common.event.play;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 请求重新播放
 * 
 */
public class QMTRequestReopenEvent implements IVMTIntentEvent {
    /**
     * Auto-play defaults to true.
     */
    private boolean mAutoPlay = true;
    /**
     * The skip-intro duration and play type stay -1 unless their setters are called, so a receiver
     * can tell an untouched value from a set one.
     */
    private long mSkipIntroDuration = -1L;  // 跳过片头时长
    private int mPlayType = -1;

    public QMTRequestReopenEvent enableAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public int getPlayType() {
        return mPlayType;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return VMTBasePagePlugin.class;
    }

    public long getSkipIntroDuration() {
        return mSkipIntroDuration;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    /**
     * 设置播放类型
     * @param playType 播放类型
     * @return QMTRequestReopenEvent
     */
    public QMTRequestReopenEvent setPlayType(int playType) {
        mPlayType = playType;
        return this;
    }

    /**
     * 设置跳过片头时长
     * @param skipIntro 时间
     * @return QMTRequestReopenEvent
     */
    public QMTRequestReopenEvent setSkipIntro(long skipIntro) {
        mSkipIntroDuration = skipIntro;
        return this;
    }
}
