/*
 * Passes events and observed info to the arbiter plugin. EventBus page lifecycle events, play
 * events and background-play requests each call one plugin method. Observers on player info and
 * back-play info forward their changes. On attach the receiver also registers itself as the
 * plugin's aspect.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTBackPlayPluginInfo;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPagePauseEvent;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageResumeEvent;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStartEvent;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStopEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.RequestChangeKeepPlayBackgroundEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.RequestFlipKeepPlayBackgroundEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.RequestUserTriggerPlayEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class QMTPlayerArbiterReceiver extends VMTBasePluginReceiver<QMTPlayerArbiterPlugin> implements QMTPlayerArbiterPlugin.IPlayerArbiterAspect {


    /**
     * A null new value is ignored. Otherwise the observed back-play value is applied through
     * changeKeepBackground, which posts an event only when the value actually changes.
     */
    private void handleKeepBackgroundChanged(Boolean oldValue, Boolean newValue) {
        if (newValue == null) {
            return;
        }
        mAttachedPlugin.changeKeepBackground(newValue);
    }

    /**
     * Only a new state equal to VIDEO_PREPARED is forwarded. This lets the plugin pause a video
     * that finished preparing while its page was not in the foreground.
     */
    private void handlePlayerStateChanged(ValueWrapper oldValue, ValueWrapper newValue) {
        if (newValue == null) {
            return;
        }
        if (newValue.value == VMTPlayerState.VIDEO_PREPARED) {
            mAttachedPlugin.videoPrepared();
        }
    }

    @Override
    public boolean isNeedReloadVideo(VMTPlayerInfo info) {
        // Always reports that no reload is needed.
        return false;
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();

        mAttachedPlugin.setPlayerArbiterAspect(this);
        // Player state changes go to handlePlayerStateChanged. Back-play info changes, registered
        // next, go to handleKeepBackgroundChanged.
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), this::handlePlayerStateChanged);

        observe(IQMTBackPlayPluginInfo.class, new PluginInfoGetter(10), this::handleKeepBackgroundChanged);
    }

    @Subscribe
    public void onChangeKeepPlayBackground(RequestChangeKeepPlayBackgroundEvent event) {
        // Sets background play to the requested value, unlike the flip request further below.
        mAttachedPlugin.changeKeepBackground(event.isKeepPlayBackground());
    }

    @Subscribe
    public void onPagePauseEvent(QMTOnPagePauseEvent event) {
        mAttachedPlugin.pagePause();
    }

    @Subscribe
    public void onPageResumeEvent(QMTOnPageResumeEvent event) {
        mAttachedPlugin.pageResume();
    }

    @Subscribe
    public void onPageStartEvent(QMTOnPageStartEvent event) {
        mAttachedPlugin.pageStart();
    }

    @Subscribe
    public void onPageStopEvent(QMTOnPageStopEvent event) {
        mAttachedPlugin.pageStop();
    }

    @Subscribe
    public void onPlayEvent(OnPlayEvent event) {
        // Any OnPlayEvent sets the user-trigger flag to true and broadcasts the state change.
        mAttachedPlugin.play();
    }

    @Subscribe
    public void onUserTriggerPlayEvent(RequestUserTriggerPlayEvent event) {
        // Unlike play events, this request can also set the user-trigger flag back to false.
        mAttachedPlugin.setUserTrigger(event.isUserTrigger());
    }

    @Subscribe
    public void onChangeKeepPlayBackground(RequestFlipKeepPlayBackgroundEvent event) {
        // Shares its method name with the explicit-change handler, but EventBus tells the two
        // apart by parameter type. The source page id travels with the resulting change event.
        mAttachedPlugin.flipKeepBackground(event.getFlipSourcePageId());
    }


}
