/*
 * Drives the short-video progress bar. It styles a progress-bar component from the data source or
 * built-in defaults, and redraws its fill and buffer from player info when the receiver asks. It
 * also serves as the SeekBar listener for drags: startSeek runs first, then onProgressChanged on
 * each move, then stopSeek. Between start and stop the heartbeat is stopped, which also halts the
 * receiver's heartbeat-driven refreshes. On release, a seek request and a stop-seek event carry
 * the last computed position.
 */
package com.tencent.qqlive.plugin.shortvideoprogress;

import util.TextUtil;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStartHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStopHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTSeekProgressEvent;
import com.tencent.qqlive.plugin.common.event.seek.OnQMTStopSeekProgressEvent;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ProcessBarComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ThumbInfo;

public class ShortVideoProgressPlugin
        extends VMTBasePlugin<IShortVideoProgressPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
        implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "ShortVideoProgressPlugin";
    /**
     * Milliseconds moved back when a drag ends exactly at the video's end.
     */
    private static final int REWIND_DURATION = 3000;

    /**
     * Defaults that didAttachToPlayer uses when the data source leaves height or padding null.
     */
    public static final float PROGRESS_BAR_HEIGHT = 1.5f;
    public static final PaddingInfo PROGRESS_BAR_PADDING = new PaddingInfo(0, 0, 0, 0);

    private ShortVideoProgressPluginViewModel mShortVideoProgressPluginViewModel;
    private ProcessBarComponentViewModel mProcessBarComponentViewModel;

    /**
     * Last position in milliseconds computed from the thumb. stopSeek reads it for the seek
     * request and the stop-seek event.
     */
    private long mCurSeekDuration;

    /**
     * mIsSeekEnable gates startSeek and the seek request in stopSeek. mIsSeeking marks a drag
     * between startSeek and stopSeek. mIsSeekThumbChange decides whether releaseSeekThumb resets
     * the thumb.
     */
    private boolean mIsSeekEnable = true;
    private boolean mIsSeeking = false;
    private boolean mIsSeekThumbChange = false;


    /**
     * Both view models are created here, so they exist before didAttachToPlayer sets their
     * visibility and styles.
     */
    public ShortVideoProgressPlugin() {
        mProcessBarComponentViewModel = new ProcessBarComponentViewModel(this, this);
        mShortVideoProgressPluginViewModel = new ShortVideoProgressPluginViewModel(this);
    }



    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return ShortVideoProgressPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // The container view and the progress-bar component are both made visible on every attach.
        mShortVideoProgressPluginViewModel.setVisibility(View.VISIBLE);
        mProcessBarComponentViewModel.setVisibility(View.VISIBLE);

        Drawable barStyle = null;
        Drawable thumbStyle = null;
        Float height = null;
        PaddingInfo paddingInfo = null;
        // Without a data source, every style falls back to its default below.
        if (mDataSource != null) {
            barStyle = mDataSource.getProgressBarStyle();
            thumbStyle = mDataSource.getProgressThumbStyle();
            height = mDataSource.getProgressHeight();
            paddingInfo = mDataSource.getProgressPadding();
        }
        // Each null value is replaced by its default, so setProgressBarStyle receives all four
        // values and applies each one.
        Drawable defaultBarStyle = getContext().getAppContext().getResources().getDrawable(R.drawable.short_video_progress_bar_style);
        barStyle = (barStyle == null) ? defaultBarStyle : barStyle;
        Drawable defaultThumbStyle = getContext().getAppContext().getDrawable(R.drawable.short_video_progress_thumb);
        thumbStyle = (thumbStyle == null) ? defaultThumbStyle : thumbStyle;
        height = (height == null) ? PROGRESS_BAR_HEIGHT : height;
        paddingInfo = (paddingInfo == null) ? PROGRESS_BAR_PADDING : paddingInfo;
        setProgressBarStyle(barStyle, thumbStyle, height, paddingInfo);
    }

    /**
     * Each non-null value of the new data source is applied; a null one leaves that style as it
     * is.
     */
    @Override
    public void onDataSourceChanged(IShortVideoProgressPluginDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        if (dataSource != null) {
            Drawable barStyle = dataSource.getProgressBarStyle();
            Drawable thumbStyle = dataSource.getProgressThumbStyle();
            Float height = dataSource.getProgressHeight();
            PaddingInfo paddingInfo = dataSource.getProgressPadding();
            // Each value goes through its own call with the other three arguments null.
            // setProgressBarStyle skips the nulls, so only that one style changes.
            if (barStyle != null) {
                setProgressBarStyle(barStyle,null,null,null);
            }

            if (thumbStyle != null) {
                setProgressBarStyle(null, thumbStyle,null,null);
            }

            if (height != null) {
                setProgressBarStyle(null,null,height,null);
            }

            if (paddingInfo != null) {
                setProgressBarStyle(null,null,null,paddingInfo);
                return;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long videoDuration = getPlayerInfo().getDuration();
        // Maps the thumb position to milliseconds, clamped to [0, duration]. For example, progress
        // 250 of max 1000 on a 60000 ms video gives round(0.25 * 60000) = 15000.
        mCurSeekDuration = Math.max(0, Math.min(videoDuration, Math.round(progress * 1.0f / seekBar.getMax() * videoDuration)));
        // Progress set by code also updates mCurSeekDuration, but only user drags post the
        // seek-progress event.
        if (fromUser) {
            postEvent(new OnQMTSeekProgressEvent(mCurSeekDuration));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startSeek();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        stopSeek();
    }
    /**
     * 重置进度条
     */
    public void resetProgressBar() {
        // Zero time, duration and buffer draw an empty bar, since a zero duration yields 0
        // progress.
        updateProgressBar(0, 0, 0);
    }


    public void startSeek() {
        // When seeking is disabled, the heartbeat keeps running and mIsSeeking stays false.
        if (!mIsSeekEnable) {
            return;
        }

        mIsSeeking = true;
        VMTPlayerLogger.i(TAG, "startSeek");
        // 停止心跳
        postEvent(new RequestStopHeartbeatEvent());
    }

    public void stopSeek() {
        // These steps run even if startSeek returned early. The heartbeat start request, the
        // stop-seek event and the thumb release happen regardless of mIsSeekEnable.
        mIsSeeking = false;
        VMTPlayerLogger.i(TAG, "stopSeek");
        // 启动心跳
        postEvent(new RequestStartHeartbeatEvent());
        if (mIsSeekEnable) {
            // A drag released exactly at the end is pulled back. With a 60000 ms video, the seek
            // goes to 57000 and the bar is redrawn at 57000 / 60000 = 0.95.
            if (mCurSeekDuration == getPlayerInfo().getDuration()) {
                mCurSeekDuration -= REWIND_DURATION;

                // 及时更新进度条，展现后退3秒效果
                updateProgressBar(mCurSeekDuration, getPlayerInfo().getDuration(), getPlayerInfo().getBufferPercent());
            }
            //发送seek事件
            postEvent(new RequestSeekEvent((int) mCurSeekDuration));
        }
        // 发送停止seek的事件
        postEvent(new OnQMTStopSeekProgressEvent(mCurSeekDuration));
        releaseSeekThumb();
    }

    /**
     * 更新进度条
     */
    public void updateProgressBar() {
        // Without player info, the bar keeps its current values.
        VMTPlayerInfo info = getPlayerInfo();
        if (info == null) {
            return;
        }
        updateProgressBar(info.getDisplayTime(), info.getDuration(), info.getBufferPercent());
    }

    /**
     * 释放拖动滑块信息
     */
    private void releaseSeekThumb() {
        // Acts only when the thumb flag is set. It clears the flag and replaces the thumb info
        // with one holding no drawable.
        if (!mIsSeekThumbChange || mProcessBarComponentViewModel == null) {
            return;
        }

        mIsSeekThumbChange = false;
        ThumbInfo thumbInfo = new ThumbInfo(null);
        mProcessBarComponentViewModel.updateThumbInfo(thumbInfo);
    }

    /**
     * 设置进度条样式
     */
    private void setProgressBarStyle(Drawable progressBarStyle,
                                     Drawable thumbStyle,
                                     Float progressBarHeight,
                                     PaddingInfo progressBarPadding) {
        // Each null argument is skipped, so callers can change any subset of the four styles.
        if (progressBarStyle != null) {
            mProcessBarComponentViewModel.updateProgressBarStyle(progressBarStyle);
        }
        if (thumbStyle != null) {
            mProcessBarComponentViewModel.updateThumbInfo(new ThumbInfo(thumbStyle));
        }
        if (progressBarHeight != null) {
            mProcessBarComponentViewModel.updateProgressBarHeight(progressBarHeight);
        }
        if (progressBarPadding != null) {
            mProcessBarComponentViewModel.updateProgressBarPadding(progressBarPadding);
        }
    }

    private void updateProgressBar(long displayTime, long duration, int bufferPercent) {
        VMTPlayerLogger.i(TAG,
                TextUtil.buildLongPair("updateDuration，curDuration:", displayTime, ", totalDuration:")
                        .append(duration).append(", bufferPercent:").append(bufferPercent).toString());
        if (mProcessBarComponentViewModel != null) {
            // The fill is displayTime / duration in float, or 0 for a zero duration so nothing is
            // divided by zero. The buffer is the percent scaled to 0..1. For example, 30000 of
            // 120000 ms with 50 percent buffered gives 0.25 and 0.5.
            mProcessBarComponentViewModel.updateProcess((duration == 0) ? 0 : (displayTime * 1.0f / duration), bufferPercent / 100.0f);
        }
    }
}
