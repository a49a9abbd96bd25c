/*
 * Watches wired and Bluetooth headset broadcasts while attached to a page, requesting a pause on
 * removal and play on insertion. onAttachedToPage reads the current wired and Bluetooth state on a
 * cached thread and then registers a receiver, so each later broadcast is compared with known
 * state and only real changes reach onHeadsetPlugStateChanged. A Bluetooth connect that the system
 * does not yet report as connected is parked and rechecked every 500 ms by BluetoothHandler on the
 * main looper. Each accepted change may lower the volume, may post a pause or play request, and
 * posts OnQMTHeadsetStateChangedEvent. Mute state and the delegate are supplied from outside
 * through setMutePlay and setReceiverDelegate.
 */
package com.tencent.qqlive.plugin.headset;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppContextHolder;
import util.CollectionUtils;

/**
 * 耳机插拔插件：监听有线耳机和蓝牙耳机的插拔，自动暂停或播放视频
 */
public class QMTHeadsetPlugin extends VMTBasePlugin<IVMTPluginDataSource, QMTHeadsetPluginInfo, VMTBasePluginViewConfig> {
    private static final String TAG = "QMTHeadsetPlugin";
    // 用于对蓝牙广播的延迟检测
    private static final int CHECK_BLUETOOTH_HEADSET_INTERVAL = 500;
    private static final int CHECK_BLUETOOTH_HEADSET_REAL_PLUGGED = 1;

    /**
     * Set by QMTHeadsetPluginReceiver on attach and cleared on detach; while null, unplug still
     * pauses but plug never auto-plays.
     */
    private IQMTHeadsetReceiverDelegate mReceiverDelegate;

    private BluetoothHandler mHandle;

    /**
     * Last known wired state, seeded from AudioManager on attach; a broadcast matching it is
     * dropped as a duplicate.
     */
    private boolean mIsWiredHeadsetInserted;
    /**
     * Last known Bluetooth state, seeded on attach and compared the same way as the wired flag.
     */
    private boolean mIsBluetoothHeadsetInserted;
    private BroadcastReceiver mHeadsetBroadcastReceiver;
    private KeyguardManager mKeyguardManager;

    /**
     * 当前为静音播放
     */
    private boolean mIsMutePlay;

    /**
     * 耳机是否拔出过
     */
    private boolean mIsHeadsetHaveUnplugged = false;

    /**
     * Maximum music-stream volume, read in registerReceiver with 10 as the fallback when the query
     * throws.
     */
    private int mMaxVolume;

    private final QMTHeadsetPluginInfo mInfo = new QMTHeadsetPluginInfo();

    /**
     * Atomic because registerReceiver reads it on a cached thread while attach and detach change
     * it.
     */
    private final AtomicBoolean mIsAttachedToPage = new AtomicBoolean(false);

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        mIsAttachedToPage.set(true);
        // The state is sampled before the receiver is registered, so the first broadcast is
        // compared against the real current state rather than the false defaults.
        VMTThreadSchedulers.runInCachedThread(new Runnable() {
            @Override
            public void run() {
                boolean isWiredHeadsetOn = false;
                try {
                    isWiredHeadsetOn = ((AudioManager) AppContextHolder.appContext
                            .getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
                } catch (Throwable e) {
                }
                mIsWiredHeadsetInserted = isWiredHeadsetOn;
                mIsBluetoothHeadsetInserted = CollectionUtils.isBluetoothHeadsetConnected();
                // If the page was detached while this task ran, registerReceiver returns without
                // registering.
                registerReceiver();
            }
        });
        // Bound to the main looper, so delayed Bluetooth rechecks and the onReceive calls they
        // trigger run there.
        mHandle = new BluetoothHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        mIsAttachedToPage.set(false);
        // The receiver may not be registered yet, because registration runs on another thread and
        // can fail, so any exception is only logged.
        try {
            mPlayerContext.getAppContext().unregisterReceiver(mHeadsetBroadcastReceiver);
        } catch (Exception e) {
            VMTPlayerLogger.w(TAG, "unregisterReceiver exception!");
        }
        mInfo.reset();
    }

    /**
     * Applies one accepted state change: records mute-on-insert or lowers volume on the first
     * unplug, then operates the player and announces the change.
     */
    public void onHeadsetPlugStateChanged(boolean isPlugged, @QMTHeadsetType int type) {
        if (isPlugged) {
            // 记录插入耳机时处于静音播放的情况
            if (mIsMutePlay) {
                // Only ever set to true here; QMTHeadsetPluginInfo.reset on page detach is the
                // only thing that clears it.
                mInfo.mIsMutePlayBeforeInsertHeadset = true;
            }
        } else {
            // mIsHeadsetHaveUnplugged 一旦赋值 true 后，就不再重新判断拔除耳机
            if (!mIsHeadsetHaveUnplugged) {
                int currentVolume = ((AudioManager) AppContextHolder.appContext
                        .getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume == mMaxVolume) {
                    // 当前音量是最大音量时，降低到最大音量的一半
                    int targetDownVolume = mMaxVolume / 2;
                    ((AudioManager) AppContextHolder.appContext
                            .getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, targetDownVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                mIsHeadsetHaveUnplugged = true;
            }
        }
        // 操作播放器
        operatePlayerByPlug(isPlugged);
        // 分发事件
        postEvent(new OnQMTHeadsetStateChangedEvent(isPlugged));
    }

    private void operatePlayerByPlug(boolean isPlugged) {
        // Only a non-null delegate answering false suppresses playback control; with no delegate
        // the unplug pause still happens.
        if (null != mReceiverDelegate && !mReceiverDelegate.isNeedHandlePlayByHeadsetStatus()) {
            return;
        }
        if (!isPlugged) {
            autoPauseOnUnplug();
        } else {
            autoPlayOnPlug();
        }
    }

    /**
     * 耳机拔出时自动暂停
     */
    private void autoPauseOnUnplug() {
        // Pauses only real content that is playing; nothing is requested during ads or when
        // already paused.
        if (mPlayerContext.getPlayerInfo().isPlaying() && !mPlayerContext.getPlayerInfo().isADPlaying()) {
            VMTPlayerLogger.i(TAG, "Headset is pulled out，pause video automatically", mPlayerContext);
            postEvent(new RequestPauseEvent(TAG));
        }
    }

    /**
     * 耳机插入时自动播放
     */
    private void autoPlayOnPlug() {
        // Looked up once and cached for later plug events.
        if (null == mKeyguardManager) {
            mKeyguardManager = (KeyguardManager) mPlayerContext.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        }
        // No auto-play while the lock screen restricts input; a missing KeyguardManager is treated
        // as unlocked.
        if (mKeyguardManager == null || !mKeyguardManager.inKeyguardRestrictedInputMode()) {
            // 视频已加载
            if (VMTPlayerInfoUtils.isVideoLoaded(mPlayerContext.getPlayerInfo()) && null != mReceiverDelegate) {
                // 当前播放的视频是在页面前台
                if (mReceiverDelegate.isPageFront()) {
                    VMTPlayerLogger.i(TAG, "Headset is plugged，play video automatically", mPlayerContext);
                    postEvent(new RequestPlayEvent(TAG));
                }
            }
        }
    }

    /**
     * Called from the attach task on a cached thread; does nothing once the page is detached.
     */
    public void registerReceiver() {
        if (!mIsAttachedToPage.get()) {
            return;
        }
        int maxVolume = 10;
        try {
            maxVolume = ((AudioManager) AppContextHolder.appContext
                    .getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Throwable e) {
        }
        mMaxVolume = maxVolume;
        // A fresh receiver is created each call and replaces the stored reference, which
        // onDetachedFromPage unregisters.
        mHeadsetBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                QMTHeadsetPlugin.this.onReceive(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // BECOMING_NOISY never satisfies isPluggedWiredHeadset, so it always reads as a wired
        // unplug.
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Bluetooth headset profile connection-state changes; the new state is read from the
        // profile STATE extra.
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        try {
            mPlayerContext.getAppContext().registerReceiver(mHeadsetBroadcastReceiver, intentFilter);
        } catch (Throwable e) {
            VMTPlayerLogger.e(TAG, "register headset broadcast error!", e);
        }
    }

    /**
     * Shared entry for live broadcasts and for the stored Bluetooth intent replayed by
     * BluetoothHandler.
     */
    private void onReceive(Intent intent) {
        if (intent == null || !isInited() || !isHeadSetAction(intent)) {
            // 未初始化或非耳机相关广播直接忽略
            return;
        }

        if (isBluetoothHeadsetIntent(intent)) {
            boolean isPluggedBluetoothHeadset = isPluggedBluetoothHeadset(intent);
            // A connect broadcast arrived before the system reports a connected headset, so
            // nothing changes yet; the intent is kept for the delayed recheck.
            if (isPluggedBluetoothHeadset && !CollectionUtils.isBluetoothHeadsetConnected()) {
                // 蓝牙耳机插入后系统状态尚未就绪，延迟500ms再检测
                mBluetoothHeadsetPlugIntent = intent;
                mHandle.sendEmptyMessageDelayed(CHECK_BLUETOOTH_HEADSET_REAL_PLUGGED, CHECK_BLUETOOTH_HEADSET_INTERVAL);
                return;
            } else {
                // 清理handler消息
                mHandle.removeMessages(CHECK_BLUETOOTH_HEADSET_REAL_PLUGGED);
                mBluetoothHeadsetPlugIntent = null;
            }
            // 插拔状态变化时处理
            if (mIsBluetoothHeadsetInserted == isPluggedBluetoothHeadset) {
                return;
            }
            mIsBluetoothHeadsetInserted = isPluggedBluetoothHeadset;
            onHeadsetPlugStateChanged(isPluggedBluetoothHeadset, QMTHeadsetType.BLUETOOTH_HEADSET);
        } else if (isWiredHeadsetIntent(intent)) {
            //处理有线耳机事件
            boolean isPluggedWiredHeadset = isPluggedWiredHeadset(intent);
            if (mIsWiredHeadsetInserted == isPluggedWiredHeadset) {
                return;
            }
            mIsWiredHeadsetInserted = isPluggedWiredHeadset;
            onHeadsetPlugStateChanged(isPluggedWiredHeadset, QMTHeadsetType.WIRED_HEADSET);
        }
    }

    /**
     * Static with a weak reference, so queued delayed messages do not keep the plugin alive.
     */
    public static class BluetoothHandler extends Handler {
        private final WeakReference<QMTHeadsetPlugin> mPlugin;

        public BluetoothHandler(Looper looper, QMTHeadsetPlugin plugin) {
            super(looper);
            mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == CHECK_BLUETOOTH_HEADSET_REAL_PLUGGED) {
                // 蓝牙耳机尚未连接，继续延迟检测
                if (!CollectionUtils.isBluetoothHeadsetConnected()) {
                    // Reschedules every 500 ms with no retry limit until the headset is reported
                    // connected or onReceive removes the message.
                    sendEmptyMessageDelayed(
                            CHECK_BLUETOOTH_HEADSET_REAL_PLUGGED,
                            CHECK_BLUETOOTH_HEADSET_INTERVAL);
                    return;
                }
                QMTHeadsetPlugin plugin = mPlugin.get();
                if (plugin != null) {
                    // On replay the system now reports a connected headset, so onReceive takes the
                    // non-delay branch, clears the stored intent and applies the change; a null
                    // stored intent makes onReceive return early.
                    plugin.onReceive(plugin.mBluetoothHeadsetPlugIntent);
                }
            }
        }
    }

    /**
     * Pending Bluetooth connect intent awaiting confirmation; null when no recheck is pending.
     */
    private Intent mBluetoothHeadsetPlugIntent;

    private boolean isUnpluggedWiredHeadset(Intent intent) {
        return AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction());
    }

    private boolean isPluggedWiredHeadset(Intent intent) {
        // A missing "state" extra defaults to 0 and counts as unplugged.
        return Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", 0) == 1;
    }

    private boolean isWiredHeadsetIntent(Intent intent) {
        return AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) || Intent.ACTION_HEADSET_PLUG.equals(intent.getAction());
    }

    private boolean isUnpluggedBluetoothHeadset(Intent intent) {
        return isBluetoothHeadsetIntent(intent) && intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) == BluetoothProfile.STATE_DISCONNECTED;
    }

    private boolean isPluggedBluetoothHeadset(Intent intent) {
        // Only STATE_CONNECTED counts as plugged; connecting, disconnecting or a missing extra all
        // read as unplugged.
        return isBluetoothHeadsetIntent(intent) && intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) == BluetoothProfile.STATE_CONNECTED;
    }

    private boolean isHeadSetAction(Intent intent) {
        // Gate used by onReceive to ignore any action other than the three registered in
        // registerReceiver.
        return isBluetoothHeadsetIntent(intent) || isWiredHeadsetIntent(intent);
    }

    private boolean isBluetoothHeadsetIntent(Intent intent) {
        return "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction());
    }

    @Override
    public QMTHeadsetPluginInfo getSharedInfo() {
        return mInfo;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTHeadsetPluginReceiver.class;
    }

    /**
     * Read when a headset is plugged to record whether playback was muted at that moment.
     */
    public void setMutePlay(boolean mutePlay) {
        mIsMutePlay = mutePlay;
    }

    public void setReceiverDelegate(IQMTHeadsetReceiverDelegate delegate) {
        mReceiverDelegate = delegate;
    }
}
