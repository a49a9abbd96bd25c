/*
 * Asks the bottom-bar plugin to recompute remaining time at each point where it can change. These
 * are player states becoming prepared or completed, plus every heartbeat, error, pause and play
 * event. The static helper holds the same state check as the attached observer, for callers that
 * hold a receiver reference instead of a lambda.
 */
package com.tencent.qqlive.plugin.shortvideobottombar;

import app.holder.ValueWrapper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import org.greenrobot.eventbus.Subscribe;

public class ShortVideoBottomBarPluginReceiver extends VMTBasePluginReceiver<ShortVideoBottomBarPlugin> {

    @Override
    public void onAttachedToPlayer() {
        // Watches the player's observable state from the moment the receiver attaches to a player.
        observe(VMTPlayerInfo.class,
                item -> item.getObservableState(),
                (oldValue, newValue) -> {
                    // A null wrapper is ignored. A wrapper whose value is null would throw a
                    // NullPointerException at the enum switch.
                    if (newValue != null) {
                        switch ((VMTPlayerState) newValue.value) {
                            // Prepared supplies the first known duration, and completion gives the
                            // final value. Other states are left to the event handlers below.
                            case VIDEO_PREPARED:
                            case COMPLETION:
                                mAttachedPlugin.updateDuration();
                                break;
                        }
                    }
                });
    }

    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent newsEvent) {
        // Heartbeats arrive during playback and keep the countdown advancing.
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onnError(OnErrorEvent event) {
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPaused(OnPauseEvent event) {
        mAttachedPlugin.updateDuration();
    }

    @Subscribe
    public void onPlayed(OnPlayEvent event) {
        mAttachedPlugin.updateDuration();
    }

    /** The player-state observer's work, for observers that hold the receiver. */
    public static void onPlayerInfoChanged(ShortVideoBottomBarPluginReceiver receiver, ValueWrapper oldValue, ValueWrapper newValue) {
        // The same check as the observer in onAttachedToPlayer, reaching the plugin through the
        // given receiver.
        if (newValue != null) {
            switch ((VMTPlayerState) newValue.value) {
                case VIDEO_PREPARED:
                case COMPLETION:
                    receiver.mAttachedPlugin.updateDuration();
                    break;
            }
        }
    }
}
