/*
 * Connects QMTRestModePlugin to the player's event bus and serves as its bridge. Subscribed
 * methods forward heartbeat, play, pause, rest-mode requests and screen-mode changes to the
 * plugin. Bridge methods answer the plugin's questions about screen layout, picture-in-picture and
 * casting from shared plugin info. It also drives the rest icon view model, updating its title on
 * each timer tick and its status on mode changes. onAttachedToPlayer sets the bridge and registers
 * for ticks, and onDetachedFromPlayer undoes both.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.view.View;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.IQMTRestModeBridge;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.OnRestModeChangedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.RequestRestModeChangeEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.RequestRestModeSettingClickedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.BasePipShareInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

public class QMTRestModePluginReceiver extends VMTBasePluginReceiver<QMTRestModePlugin>
        implements IQMTRestModeBridge, RestModeCountDownTimer.OnCountDownTimeListener {
    private static final String TAG = "QMTTimedSleepPluginReceiver";
    /**
     * Created once and kept across detach, so later attaches only make it visible again.
     */
    private RestModeIconViewModel mRestModeIconVM;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Calls the plugin makes that depend on the bridge, such as picture-in-picture and layout
        // checks, work only after this line.
        mAttachedPlugin.setRestModeBridge(this);
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        if (mRestModeIconVM == null) {
            mRestModeIconVM = new RestModeIconViewModel(mAttachedPlugin);
            mRestModeIconVM.buildIconStatus();
        }
        mRestModeIconVM.setVisibility(View.VISIBLE);
        // Registers for changes to VMTPlayerInfo data through a dispatcher bound to this receiver.
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), new DataChangedDispatcher(this, 4));
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        mAttachedPlugin.setRestModeBridge(null);
        RestModeCountDownTimer.unregisterOnCountDownTimeListener(this);
    }

    public boolean isIconEnable() {
        // The icon is enabled only once the plugin holds player info and no casting is reported.
        return mAttachedPlugin.mPlayerInfo != null && !isDlnaCasting();
    }

    @Override
    public boolean isDlnaCasting() {
        // Always false here, so casting never disables rest mode in this receiver.
        return false;
    }

    @Override
    public boolean isSmallScreen() {
        // Without screen-mode info the player is treated as not small-screen.
        IQMTScreenModePluginInfo qmtScreenModePluginInfo = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
        if (qmtScreenModePluginInfo != null) {
            return qmtScreenModePluginInfo.isSmallScreen();
        } else {
            return false;
        }
    }

    @Override
    public boolean isVerticalStream() {
        IQMTScreenModePluginInfo qmtScreenModePluginInfo = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
        if (qmtScreenModePluginInfo != null) {
            return qmtScreenModePluginInfo.isVerticalStream();
        } else {
            return false;
        }
    }

    @Override
    public boolean isInPip() {
        // Without picture-in-picture share info the player is treated as not in
        // picture-in-picture.
        BasePipShareInfo basePipShareInfo = getContext().getPluginInfo(BasePipShareInfo.class);
        return basePipShareInfo != null ? basePipShareInfo.inPip() : false;
    }

    @Override
    public void onTime(int seconds) {
        if (mRestModeIconVM != null) {
            mRestModeIconVM.refreshTitle(seconds);
        }
    }

    public void refreshRestIconStatus() {
        VMTPlayerLogger.i(TAG, "refreshRestIconStatus: currentMode = " + RestModeChangeMonitor.getCurrentMode());
        if (mRestModeIconVM != null) {
            // Re-shows the icon if something hid it, then refreshes its status.
            if (mRestModeIconVM.getVisibility() != View.VISIBLE) {
                mRestModeIconVM.setVisibility(View.VISIBLE);
            }
            mRestModeIconVM.refreshIconStatus(isIconEnable());
        }
    }

    public void onPlayerStateChanged(ValueWrapper preValue, ValueWrapper value) {
        if (value != null) {
            // The wrapped value must be a VMTPlayerState, otherwise the cast throws. Loading a
            // video resets the on-complete rest and auto-play before hiding the panel. Completion
            // hides the panel and may request rest, and stopping only hides it.
            switch ((VMTPlayerState) value.value) {
                case LOADING_VIDEO: {
                    mAttachedPlugin.onRequestLoadVideoEvent();
                    mAttachedPlugin.updateVisibility(false);
                    return;
                }
                case COMPLETION:
                    mAttachedPlugin.updateVisibility(false);
                    mAttachedPlugin.checkRestModeOnPlayComplete();
                    break;
                case STOPPED:
                    mAttachedPlugin.updateVisibility(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onHeartbeat(OnHeartbeatEvent event) {
        mAttachedPlugin.onHeartbeat();
    }

    @Subscribe
    public void onRequestRestModeChangeEvent(RequestRestModeChangeEvent requestRestModeChangeEvent) {
        mAttachedPlugin.onRequestRestModeChange(requestRestModeChangeEvent);
    }

    @Subscribe
    public void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent screenModeChangeEvent) {
        // Any screen-mode change hides the rest panel.
        mAttachedPlugin.updateVisibility(false);
    }

    @Subscribe
    public void onRestModeChangedEvent(OnRestModeChangedEvent onRestModeChangedEvent) {
        refreshRestIconStatus();
    }

    @Subscribe
    public void onRequestRestModeSettingClickedEvent(RequestRestModeSettingClickedEvent requestRestModeSettingClickedEvent) {
        // A click on the rest setting shows the panel.
        mAttachedPlugin.updateVisibility(true);
    }

    @Subscribe
    public void onPauseEvent(OnPauseEvent onPauseEvent) {
        VMTPlayerLogger.i(TAG, "onPauseEvent");
        mAttachedPlugin.onPauseEvent();
    }

    @Subscribe
    public void onPlayEvent(OnPlayEvent onPlayEvent) {
        mAttachedPlugin.onPlayEvent();
    }

}
