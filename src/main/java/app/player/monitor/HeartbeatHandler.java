/*
 * Keeps playback progress in playerInfo current through a heartbeat that repeats every 1000 ms
 * while playback is started and active. Lifecycle callbacks set the started and active flags and
 * reset seek and display values. They then call updateHeartbeat, which either starts the loop by
 * running doHeartbeat or cancels the queued heartbeatTask. Each doHeartbeat picks the display
 * time, smooths it after a seek, and starts NetworkSpeedTask while buffering.
 */
package app.player.monitor;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;

import app.playback.DispatchRunnable;
import plugin.BasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;

/** 播放器相关运行数据如播放进度，缓冲状态，网络状态。 */
public final class HeartbeatHandler extends BasePlugin {
    
    public boolean started;
    public boolean active;
    /**
     * Set while a heartbeat is queued, so updateHeartbeat never starts a second loop; it is
     * volatile so reads on other threads see updates.
     */
    public volatile boolean heartbeatRunning;
    public NetworkSpeedTask networkSpeedTask;
    public final DispatchRunnable heartbeatTask;

    public HeartbeatHandler() {
        this.started = false;
        this.active = true;
        this.heartbeatRunning = false;
        this.heartbeatTask = new DispatchRunnable(this, 10);
    }

    @Override
    public final void onInit() {
        this.networkSpeedTask = new NetworkSpeedTask(this.playerInfo);
    }

    @Override
    public final void onCompletion() {
        this.onComplete();
    }

    @Override
    public final void onPrepared() {
        // After prepare, the seek and display times start at the final skip start rather than 0.
        this.playerInfo.setSeekOffset(0L);
        if (this.playerInfo.getCurrentVideoInfo() != null) {
            this.playerInfo.setLastSeekTime(this.playerInfo.getFinalSkipStartMs());
            this.playerInfo.setLastSeekToTime(this.playerInfo.getFinalSkipStartMs());
            this.playerInfo.setDisplayTime(this.playerInfo.getFinalSkipStartMs());
        }
    }

    @Override
    public final void onRelease() {
        if (this.heartbeatRunning) {
            log("VMTHeartbeatHandler", "The heartbeat is stopped.");
            this.handler.removeCallbacks(heartbeatTask);
            this.heartbeatRunning = false;
        }
        this.started = false;
        this.active = true;
        this.networkSpeedTask = null;
    }

    @Override
    public final void onPlay() {
        this.started = true;
        this.active = true;
        this.updateHeartbeat();
    }

    @Override
    public final void onStopped() {
        this.started = false;
        this.playerInfo.setDisplayTime(0L);
        this.playerInfo.setBuffering(false);
        this.playerInfo.setSeekOffset(0L);
        this.updateHeartbeat();
        this.playerInfo.setLastSeekToTime(0L);
    }

    public final void onComplete() {
        // One last heartbeat runs directly, then updateHeartbeat cancels any queued tick and the
        // display jumps to the full duration.
        this.heartbeatTask.run();
        this.started = false;
        this.playerInfo.setDisplayTime(this.playerInfo.getDuration());
        this.playerInfo.setBuffering(false);
        this.playerInfo.setSeekOffset(0L);
        this.updateHeartbeat();
        this.playerInfo.setLastSeekTime(-1L);
        this.playerInfo.setLastSeekToTime(0L);
    }
    
    public final void updateHeartbeat() {
        // Starting removes queued ticks before running doHeartbeat at once, so only one chain of
        // delayed posts exists.
        if (this.started && this.active) {
            if (!this.heartbeatRunning) {
                this.log("VMTHeartbeatHandler", "The heartbeat is started.");
                this.handler.removeCallbacks(heartbeatTask);
                this.doHeartbeat();
                this.heartbeatRunning = true;
            }
        } 
        else if (this.heartbeatRunning) {
            this.log("VMTHeartbeatHandler", "The heartbeat is stopped.");
            this.handler.removeCallbacks(heartbeatTask);
            this.heartbeatRunning = false;
        }
    }

    public final void doHeartbeat() {
        // lastSeekTime ends as the time to display, or as -1 to leave the display alone. While the
        // media player is seeking, it keeps the last seek-to time, and a seek offset of -1 freezes
        // the display.
        long lastSeekTime = this.playerInfo.getLastSeekToTime();
        if (!this.playerInfo.getIsMediaPlayerSeeking()) {
            if (!this.playerInfo.isBuffering().get() && this.playerInfo.isPlaying()) {
                long currentPosition = this.playerInfo.getCurrentPosition();
                long displayTime = this.playerInfo.getDisplayTime();
                if (this.playerInfo.getSeekOffset() == -1) {
                    lastSeekTime = displayTime;
                } else {
                    long offset;
                    VMTVideoInfo videoInfo = this.playerInfo.getCurrentVideoInfo();
                    boolean isLooping = this.playerInfo.getLoopbackType().get() == 1;
                    // When looping and the position is back within 6000 ms of the skip start, the
                    // offset is dropped and the display follows the position.
                    if (videoInfo != null && isLooping && currentPosition < 6000 + this.playerInfo.getFinalSkipStartMs()) {
                        // 循环播放时重新规划进度
                        this.playerInfo.setSeekOffset(0L);
                        lastSeekTime = currentPosition;
                    } else if ((currentPosition < lastSeekTime || currentPosition < displayTime) && this.playerInfo.getSeekOffset() > 0) {
                        long duration = this.playerInfo.getDuration() - displayTime;
                        if (this.playerInfo.getSeekOffset() < 10000L) { //<10秒
                            offset = 10000;
                        } else if (this.playerInfo.getSeekOffset() < 20000L) { //<20秒 --》20秒
                            offset = 20000;
                        } else {
                            offset = this.playerInfo.getSeekOffset();
                        }
                        if (duration > 0) {
                            long interval;
                            if (duration > this.playerInfo.getSeekOffset() && duration > offset) {
                                interval = offset * 1000L / (offset + this.playerInfo.getSeekOffset());
                            } else {
                                interval = duration * 1000L / (duration + this.playerInfo.getSeekOffset());
                            }
                            VMTVideoInfo currentVideoInfo = this.playerInfo.getCurrentVideoInfo();
                            if (currentVideoInfo != null && (!TextUtils.isEmpty(currentVideoInfo.getVid()) || 2 != currentVideoInfo.getPlayType())) {
                                this.playerInfo.setDisplayTime(displayTime + interval);
                            }
                        }
                        lastSeekTime = -1;
                    } else {
                        this.playerInfo.setSeekOffset(0L);
                        lastSeekTime = currentPosition;
                    }
                }
            } else {
                lastSeekTime = -1;
            }
        }
        if (lastSeekTime >= 0) {
            VMTVideoInfo videoInfo = this.playerInfo.getCurrentVideoInfo();
            // The display is written only for items that have a vid or whose play type is not 2.
            if (videoInfo != null && (!TextUtils.isEmpty(videoInfo.getVid()) || 2 != videoInfo.getPlayType())) {
                playerInfo.setDisplayTime(lastSeekTime);
            }
        }
        if (this.playerInfo.isBuffering().get()) {
            // 缓冲时计算下载速度
            try {
                VMTThreadSchedulers.runInCachedThread(this.networkSpeedTask);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is swallowed after requesting GC, so the next tick is still
                // posted.
                System.gc();
            }
        }
        this.handler.postDelayed(this.heartbeatTask, 1000);
    }
}
