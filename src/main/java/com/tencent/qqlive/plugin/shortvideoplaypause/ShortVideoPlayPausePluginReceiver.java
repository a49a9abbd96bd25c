/*
 * Routes player-state and gesture events to the attached plugin. A single tap toggles playback,
 * while play, pause, completion and error only refresh the shown state, so the view follows the
 * player whichever path changed it.
 */
package com.tencent.qqlive.plugin.shortvideoplaypause;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.OnQMTSingleTapUpEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class ShortVideoPlayPausePluginReceiver extends VMTBasePluginReceiver<ShortVideoPlayPausePlugin> {

    @Override
    public void onAttachedToPlayer() {
        // Refresh the play/pause state when playback completes or fails
        this.observe(VMTPlayerInfo.class, VMTPlayerInfo::getObservableState, this::handlePlayerState);
    }

    /**
     * Only the new state is read. COMPLETION and ERROR trigger a refresh, other states are left to
     * the play and pause events, and a null currentState is skipped.
     */
    public void handlePlayerState(ValueWrapper previousState, ValueWrapper currentState) {
        if (currentState != null) {
            switch ((VMTPlayerState) currentState.value) {
                case COMPLETION:
                case ERROR:
                    mAttachedPlugin.updatePlayState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each single tap toggles once: it pauses while playing and plays otherwise.
     */
    @Subscribe
    public void onGestureSingleClickEvent(OnQMTSingleTapUpEvent event) {
        mAttachedPlugin.postPlayEvent();
    }

    @Subscribe
    public void onPlayed(OnPlayEvent event) {
        mAttachedPlugin.updatePlayState();
    }

    @Subscribe
    public void onPaused(OnPauseEvent event) {
        mAttachedPlugin.updatePlayState();
    }

}
