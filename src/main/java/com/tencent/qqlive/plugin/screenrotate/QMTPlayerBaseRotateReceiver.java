/*
 * Links player and page events to QMTPlayerRotatePlugin and serves as its default rotate bridge.
 * On attach it installs itself as the bridge and on detach it removes itself, so orientation
 * requests pass through only while it is attached. Play start and error events re-read the page
 * orientation. Page start and stop switch the sensor observer on and off. The request events
 * forward lock and orientation changes to the plugin.
 */
package com.tencent.qqlive.plugin.screenrotate;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTLockScreenPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStartEvent;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStopEvent;
import com.tencent.qqlive.plugin.screenrotate.event.RequestLockAutoDetectEvent;
import com.tencent.qqlive.plugin.screenrotate.event.RequestLockAutoRotationEvent;
import com.tencent.qqlive.plugin.screenrotate.event.RequestRotateScreenOrientationEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTPlayerBaseRotateReceiver extends VMTBasePluginReceiver<QMTPlayerRotatePlugin> implements IQMTRotateBridge {
    private static final String TAG = "QMTPlayerBaseRotateReceiver";

    /**
     * Blocks sensor-driven rotation while the screen-mode info reports small screen or the
     * lock-screen info reports locked. A null result from getData counts as false for either
     * check.
     */
    @Override
    public boolean needInterceptAutoRotation() {
        Boolean isScreenModeSmall = getData(IQMTScreenModePluginInfo.class, IQMTScreenModePluginInfo::isSmallScreen);
        if (isScreenModeSmall != null && isScreenModeSmall) {
            return true;
        }

        Boolean isLockScreen = getData(IQMTLockScreenPluginInfo.class, IQMTLockScreenPluginInfo::isLocked);
        return isLockScreen != null && isLockScreen;
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // The bridge is set after super runs; requestScreenOrientation returns early until this
        // line has run.
        mAttachedPlugin.setRotateBridge(this);
    }

    @Override
    public void onDetachedFromPlayer() {
        // Clears the bridge before calling super, which mirrors onAttachedToPlayer where it is set
        // after super.
        mAttachedPlugin.setRotateBridge(null);
        super.onDetachedFromPlayer();
    }

    @Subscribe
    public void onErrorEvent(OnErrorEvent event) {
        mAttachedPlugin.refreshOriginalOrientation();
    }

    /**
     * Both a play start and an error refresh the stored page orientation from the activity.
     */
    @Subscribe
    public void onPlayStartEvent(OnPlayEvent event) {
        mAttachedPlugin.refreshOriginalOrientation();
    }

    @Subscribe
    public void onQMTPageStartEvent(QMTOnPageStartEvent event) {
        // Page start and stop only toggle the sensor observer; the plugin still refuses to
        // register when it is detached or the data source disables auto rotation.
        mAttachedPlugin.setOrientationObserverEnable(true);
    }

    @Subscribe
    public void onQMTPageStopEvent(QMTOnPageStopEvent event) {
        mAttachedPlugin.setOrientationObserverEnable(false);
    }

    @Subscribe
    public void onRequestLockAutoDetectEvent(RequestLockAutoDetectEvent event) {
        // The flag is inverted: locking auto detect turns the plugin's auto detection off.
        mAttachedPlugin.setEnableAutoDetect(!event.isLockAuto());
    }

    @Subscribe
    public void onRequestLockAutoRotationEvent(RequestLockAutoRotationEvent event) {
        mAttachedPlugin.lockAutoRotation(event.lockAutoRotation());
    }

    @Subscribe
    public void onRequestScreenOrientationEvent(RequestRotateScreenOrientationEvent event) {
        // Passes false for showLockIcon, so requests made through this event never show the
        // rotation lock icon.
        mAttachedPlugin.requestScreenOrientation(event.getRequestOrientation(), false);
    }
}
