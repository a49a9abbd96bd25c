/*
 * Feeds player events into ShortVideoProgressPlugin. Player-state changes reset or refresh the
 * bar. Heartbeat, pause, play and error events each refresh it from the current player info. A
 * scale gesture ends any drag the receiver has flagged as in progress.
 */
package com.tencent.qqlive.plugin.shortvideoprogress;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.scale.gesture.StartScaleEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class ShortVideoProgressPluginReceiver extends VMTBasePluginReceiver<ShortVideoProgressPlugin> {

    private static final String TAG = "ShortVideoProgressPluginReceiver";

    private boolean mIsProgressSeeking;

    @Override
    public void onAttachedToPlayer() {
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), new DataChangedDispatcher(this, 21));
    }

    /**
     * Static entry point that hands an old/new state pair to the given receiver's private handler.
     */
    public static void forwardPlayerState(ShortVideoProgressPluginReceiver forwardedReceiver,
                                          ValueWrapper oldValue, ValueWrapper newValue) {
        forwardedReceiver.handlePlayerStateChanged(oldValue, newValue);
    }

    private void handlePlayerStateChanged(ValueWrapper oldValue, ValueWrapper newValue) {
        // A missing new state is ignored. The wrapped value must be a VMTPlayerState for the cast
        // below.
        if (newValue == null) {
            return;
        }

        switch ((VMTPlayerState) newValue.value) {
            // Stopped and newly prepared videos start from an empty bar. Completion instead
            // redraws from player info, so the bar shows the final position.
            case STOPPED:
            case VIDEO_PREPARED:
                // 视频准备好了和停止的时候，重置
                mAttachedPlugin.resetProgressBar();
                break;
            case COMPLETION:
                mAttachedPlugin.updateProgressBar();
                break;
            default:
                break;
        }
    }

    private void stopSeek() {
        // Ends only a drag this receiver has flagged. The flag is then cleared, so a second call
        // does nothing.
        if (mIsProgressSeeking) {
            mAttachedPlugin.stopSeek();
            mIsProgressSeeking = false;
        }
    }

    /**
     * Each of these event handlers re-reads player info and redraws the bar; the call returns
     * early when player info is missing.
     */
    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent onHeartbeatEvent) {
        mAttachedPlugin.updateProgressBar();
    }

    @Subscribe
    public void onPaused(OnPauseEvent onPauseEvent) {
        mAttachedPlugin.updateProgressBar();
    }

    @Subscribe
    public void onPlayed(OnPlayEvent onPlayEvent) {
        mAttachedPlugin.updateProgressBar();
    }

    @Subscribe
    public void onnError(OnErrorEvent onErrorEvent) {
        mAttachedPlugin.updateProgressBar();
    }

    @Subscribe
    public void onStartScaleEventEvent(StartScaleEvent doScaleEvent) {
        // 开始缩放时结束正在进行的拖动
        stopSeek();
    }


}
