/*
 * Feeds playback state into the keep-screen-on plugin. Play and pause events cast or withdraw its
 * vote, and reaching the completion state withdraws it. Detaching withdraws it too. Explicit
 * change requests pass straight through to changeKeepScreenOn.
 */
package com.tencent.qqlive.plugin.keepscreenon;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class QMTKeepScreenOnReceiver extends VMTBasePluginReceiver<QMTKeepScreenOnPlugin> {
    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // 挂载到播放器时，根据当前播放器状态，初始化一次
        if (VMTPlayerInfoUtils.isVideoLoaded(getContext().getPlayerInfo())
                && getContext().getPlayerInfo().isPlaying()) {
            // If playback is already running when attached, the vote is cast here; a later play
            // event does not count it twice because the plugin ignores unchanged votes.
            mAttachedPlugin.setKeepScreenOn(true);
        }
        // 监听播放器状态，播放完成时取消屏幕常亮
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0),
                (ValueWrapper oldValue, ValueWrapper newValue) -> onPlayerInfoChanged(oldValue, newValue));
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        // 脱离播放器时，把屏幕常亮取消掉
        mAttachedPlugin.setKeepScreenOn(false);
    }

    @Subscribe
    public void onPlayEvent(OnPlayEvent event) {
        mAttachedPlugin.setKeepScreenOn(true);
    }

    @Subscribe
    public void onPauseEvent(OnPauseEvent event) {
        mAttachedPlugin.setKeepScreenOn(false);
    }

    @Subscribe
    public void onRequestChangeKeepScreenOn(RequestChangeKeepScreenOnEvent event) {
        // Enters manual mode or returns to auto mode as the event asks.
        mAttachedPlugin.changeKeepScreenOn(event.isAutoKeepScreenOn(), event.isOpenKeepScreenOn());
    }

    public void onPlayerInfoChanged(ValueWrapper oldValue, ValueWrapper newValue) {
        // Only the completion state clears the vote here; pauses arrive through onPauseEvent, and
        // every other state is ignored.
        if (newValue != null && newValue.value == VMTPlayerState.COMPLETION) {
            mAttachedPlugin.setKeepScreenOn(false);
        }
    }
}
