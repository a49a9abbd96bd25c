/*
 * Bridges player events to the brightness/volume plugin and reads and writes media volume through
 * AudioManager. On attach it observes screen-mode info and forwards each non-null mode to the
 * plugin. A gesture up/cancel or a scale start schedules the delayed overlay hide, while an
 * orientation change hides the overlay at once. The volume methods fetch AudioManager from the app
 * context on first use, act on STREAM_MUSIC, and post a volume-change event only after a set
 * succeeds.
 */
package com.tencent.qqlive.plugin.brightvolume;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.brightvolume.event.OnQMTVolumeChangeEvent;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.gesture.event.OnQMTTouchUpOrCancelEvent;
import com.tencent.qqlive.plugin.scale.gesture.StartScaleEvent;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTPlayerBaseBrightVolumeReceiver
        extends VMTBasePluginReceiver<QMTPlayerBrightVolumePlugin> implements IBrightVolumeDis {
    private static final String TAG = "QMTPlayerBaseBrightVolumeReceiver";
    protected AudioManager mAudioManager;

    @Override
    public int getCurrentVolume() {
        // Any failure is printed and reported as volume 0.
        try {
            initAudioManager();
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getMaxVolume() {
        // Unlike getCurrentVolume, this lets exceptions reach the caller.
        initAudioManager();
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void initAudioManager() {
        if (mAudioManager == null) {
            // Uses the application context rather than an activity, so the cached manager does not
            // hold a page.
            mAudioManager = (AudioManager) mPlayerContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void onAttachedToPlayer() {
        observe(IQMTScreenModePluginInfo.class, IQMTScreenModePluginInfo::getScreenModeObservable,
                this::handleScreenModeChanged);
    }

    @Subscribe
    public void onGestureUpOrCancelEvent(OnQMTTouchUpOrCancelEvent event) {
        mAttachedPlugin.handleUpOrCancel(event.getScrollState());
    }

    @Subscribe
    public void onOrientationEvent(OnQMTOrientationChangeEvent event) {
        // Hides immediately instead of waiting, since the overlay position depends on the screen
        // layout.
        mAttachedPlugin.hideLayout();
    }

    @Subscribe
    public void onStartScaleEventEvent(StartScaleEvent event) {
        // The start of a scale gesture schedules the same delayed hide as a finger lift.
        mAttachedPlugin.handleUpOrCancel("");
    }

    @Override
    public void setCurrentVolume(int volume) {
        try {
            initAudioManager();
            // Flag 0 changes the level without showing the system volume UI. The event below is
            // skipped if this call throws.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            mAttachedPlugin.postEvent(new OnQMTVolumeChangeEvent(volume));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleScreenModeChanged(Integer oldValue, Integer newValue) {
        // Null updates from the observable are ignored, so the plugin keeps its last mode.
        if (newValue != null) {
            mAttachedPlugin.onScreenModeChanged(newValue);
        }
    }

}
