/*
 * Bridges player state and gesture events to QMTPlayerSeekFastPlugin for long-press fast seek. On
 * attach it caches the player info and hands itself to the plugin as an IPlayerSeekFastDis, which
 * the plugin passes on to its view model. Long presses are forwarded only while canSeekFast holds.
 * Touch-up or cancel ends a press. A scale gesture also ends it and blocks further long presses
 * until the next touch-down.
 */
package com.tencent.qqlive.plugin.fastseek;

import android.annotation.SuppressLint;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchDownEvent;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchUpOrCancelEvent;
import com.tencent.qqlive.plugin.scale.gesture.StartScaleEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 长按快进
 */
public class QMTPlayerSeekFastBaseReceiver extends VMTBasePluginReceiver<QMTPlayerSeekFastPlugin> implements IPlayerSeekFastDis {

    /**
     * Valid only between attach and detach; the getters fall back to defaults while it is null.
     */
    private VMTPlayerInfo mPlayerInfo;
    /**
     * Gate shared by the gesture handlers: cleared when scaling starts, set again on every
     * touch-down.
     */
    private boolean canSeekFast = true;

    @Override
    public void report(String log) {

    }

    @Override
    public long getDisplayTime() {
        // Before attach or after detach this reports 0 rather than failing.
        if(mPlayerInfo==null){
            return 0;
        }
        return mPlayerInfo.getDisplayTime();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public float getPlaySpeedRatio() {
        // Without player info the speed defaults to 1f, normal speed.
        if(mPlayerInfo==null){
            return 1f;
        }
        return mPlayerInfo.getPlaySpeedRatio();
    }

    /**
     * This and the next three answers are fixed: speed change is always allowed, and high frame
     * rate, guide view and unsupported seek are always false.
     */
    @Override
    public boolean isEnableChangePlaySpeed() {
        return true;
    }

    @Override
    public boolean isHighVideoStreamFps() {
        return false;
    }

    @Override
    public boolean isPausing() {
        if(mPlayerInfo == null){
            return false;
        }
        return !mPlayerInfo.isPlaying();
    }

    @Override
    public boolean isShowGuideView() {
        return false;
    }

    @Override
    public boolean isUnSupportFastSeek() {
        return false;
    }

    @Override
    public boolean isUserVerticalProportion() {
        // Returns false when no screen-mode plugin info is registered.
        IQMTScreenModePluginInfo mQMTScreenModePluginInfo = getContext().getPluginInfo(IQMTScreenModePluginInfo.class);
        return mQMTScreenModePluginInfo != null && mQMTScreenModePluginInfo.isVerticalStream();
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Caches player info for the getters, then registers this receiver with the plugin so its
        // view model can query it.
        mPlayerInfo = mAttachedPlugin.getPluginContext().getPlayerInfo();
        mAttachedPlugin.setQMTSeekFastViewModel(this);
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        mPlayerInfo = null;
    }

    @Subscribe
    public void  onGestureLongClickEvent(OnQMTLongPressEvent event){
        // Ignores the long press when a scale gesture started since the last touch-down.
        if (!canSeekFast) return;
        mAttachedPlugin.onGestureLongClickEvent(event);
    }

    @Subscribe
    public void onGestureLongClickRelease(OnQMTTouchUpOrCancelEvent event){
        // Touch-up and cancel both end the long press, whether or not one was active.
        mAttachedPlugin.onGestureLongReleaseEvent(true);
    }

    @Subscribe
    public void onStartScaleEventEvent(StartScaleEvent event){
        // A pinch ends any running fast seek first, then closes the gate so the same touch
        // sequence cannot start one.
        mAttachedPlugin.onGestureLongReleaseEvent(true);
        canSeekFast = false;
    }

    @Subscribe
    public void onTouchDownEvent(OnQMTTouchDownEvent event){
        canSeekFast = true;
    }

    @Override
    public void postIntentEvent(IVMTIntentEvent event) {
        // Events are posted through the attached plugin rather than directly by this receiver.
        mAttachedPlugin.postEvent(event);
    }

    @Override
    public <T extends IVMTIntentEvent> void addInterceptor(IVMTIntentInterceptor<T> interceptor) {
        // Adding ties the interceptor to the attached plugin; removal needs only the interceptor
        // itself.
        getContext().addInterceptor(mAttachedPlugin, interceptor);
    }

    @Override
    public <T extends IVMTIntentEvent> void removeInterceptor(IVMTIntentInterceptor<T> interceptor) {
        getContext().removeInterceptor(interceptor);
    }
}
