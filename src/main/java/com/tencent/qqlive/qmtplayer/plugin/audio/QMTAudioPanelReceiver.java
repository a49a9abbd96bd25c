/*
 * Subscribes to player and audio-panel events on the EventBus and forwards each to the attached
 * QMTAudioPanelPlugin, which owns the panel state. onAttachedToPlayer also registers an observer
 * on VMTPlayerInfo through a DataChangedDispatcher. onPlayerStateChanged turns a state value into
 * onVideoPrepare or onCompletion, while play and pause arrive as their own events.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.OnAudioVideoPlayerSwitchedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.qmtplayer.plugin.audio.event.HideAudioPanelEvent;
import com.tencent.qqlive.qmtplayer.plugin.audio.event.QMTAudioPlayerViewExtendFinishEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class QMTAudioPanelReceiver extends VMTBasePluginReceiver<QMTAudioPanelPlugin> {

    @Override
    public void onAttachedToPlayer() {
        // The base attach runs first, then the player-info observer is added.
        super.onAttachedToPlayer();
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0),
                new DataChangedDispatcher(this, 22));
    }

    @Subscribe
    public void onPauseEvent(OnPauseEvent onPauseEvent) {
        mAttachedPlugin.onPause();
    }

    @Subscribe
    public void onPlayEvent(OnPlayEvent onPlayEvent) {
        mAttachedPlugin.onPlay();
    }

    @Subscribe
    public void onHideAudioPanelEvent(HideAudioPanelEvent event) {
        mAttachedPlugin.hideAudioPanel();
    }

    @Subscribe
    public void onQMTAudioPlayerViewExtendFinishEvent(QMTAudioPlayerViewExtendFinishEvent event) {
        mAttachedPlugin.onAudioPlayerExtendFinish();
    }

    @Subscribe
    public void onAudioVideoPlayerSwitchedEvent(OnAudioVideoPlayerSwitchedEvent event) {
        // Switching to video playback hides the panel; a switch to audio does nothing here, since
        // the panel appears on QMTAudioPlayerViewExtendFinishEvent.
        if (!event.isAudioPlaying()) {
            mAttachedPlugin.hideAudioPanel();
        }
    }

    /**
     * 播放器 状态变化
     */
    public void onPlayerStateChanged(ValueWrapper oldState, ValueWrapper newState) {
        // A null wrapper is ignored, but its value must be a non-null VMTPlayerState: any other
        // type fails the cast and a null value throws in the switch.
        if (null != newState) {
            switch ((VMTPlayerState) newState.value) {
                // Only prepared and completion are handled; play and pause come from their own
                // subscribed events.
                case VIDEO_PREPARED:
                    mAttachedPlugin.onVideoPrepare();
                    break;
                case COMPLETION:
                    mAttachedPlugin.onCompletion();
                    break;
                default:
                    break;
            }
        }
    }
}
