/*
 * Connects player data changes to WeakNetworkTipsPlugin. On attach it registers itself as the
 * plugin's receiver and subscribes two DataChangedDispatcher observers: kind 0 for buffering, kind
 * 1 for player state. A buffering start schedules the plugin's tips. A buffering end, or the
 * prepared, stopped or completion states, cancel them. An error event cancels them and keeps
 * further scheduling blocked. It also answers the plugin's checks on pause-tip display and screen
 * mode.
 */
package com.tencent.qqlive.plugin.weaknetwork;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class WeakNetworkTipsPluginReceiver extends VMTBasePluginReceiver<WeakNetworkTipsPlugin> implements IQMTWeakNetworkTipsPluginReceiver {

    public static void dispatchBufferingChanged(WeakNetworkTipsPluginReceiver receiver, Boolean oldValue, Boolean newValue) {
        receiver.onBufferingChanged(oldValue, newValue);
    }

    public static void dispatchPlayerStateChanged(WeakNetworkTipsPluginReceiver receiver, ValueWrapper oldValue, ValueWrapper newValue) {
        receiver.onPlayerStateChanged(oldValue, newValue);
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        mAttachedPlugin.mReceiver = this;
        observe(VMTPlayerInfo.class, new PluginInfoGetter(7), new DataChangedDispatcher(this, 0));
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), new DataChangedDispatcher(this, 1));

    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        // After this, the plugin's showPauseTip returns early; its runnables are cancelled by the
        // plugin's own willDetachFromPlayer.
        mAttachedPlugin.mReceiver = null;
    }

    private void onPlayerStateChanged(ValueWrapper oldValue, ValueWrapper newValue) {
        // A null new value is ignored, and any state other than the three listed leaves scheduled
        // tips untouched.
        if (newValue != null) {
            switch ((VMTPlayerState) newValue.value) {
                case VIDEO_PREPARED:
                case STOPPED:
                case COMPLETION:
                    mAttachedPlugin.removeTipsTask(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void onBufferingChanged(Boolean oldValue, Boolean newValue) {
        // Boolean.TRUE.equals treats a null new value as not buffering, which cancels the tips.
        boolean isBuffering = Boolean.TRUE.equals(newValue);
        if (isBuffering) {
            mAttachedPlugin.postTipsTask();
        } else {
            mAttachedPlugin.removeTipsTask(true);
        }
    }

    @Override
    public boolean isNeedShowSuggestPauseTip() {
        // Always true, so the pause tip depends only on screen mode and the plugin's own checks.
        return true;
    }

    @Override
    public boolean isSmallScreen() {
        // A missing or null value counts as not small screen, which lets the tip show.
        return Boolean.TRUE.equals(getData(
                IQMTScreenModePluginInfo.class,
                new PluginInfoGetter(8))
        );
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onErrorEvent(OnErrorEvent errorEvent) {
        // Passing false keeps the plugin's flag set, so buffering that starts after an error
        // schedules nothing until buffering ends or the player prepares, stops or completes.
        mAttachedPlugin.removeTipsTask(false);
    }
}
