/*
 * Static helpers that run a one-time init step and register or unregister a connectivity broadcast
 * receiver on the app context. init hands initOnce to AudioVideoSwitcher as its registerListener.
 * initOnce schedules an InitStepRunner on a cached thread at most once.
 */
package com.tencent.qqlive.plugin.network;

import android.content.IntentFilter;

import com.drabetro.zett.cos.InitStepRunner;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;

import broadcast.ProjectionReceiver;

import netmonitor.PlayerHost;
import netmonitor.AudioVideoSwitcher;

public class NetworkManager {
    private static final String TAG = "NetworkManager";
    private static ProjectionReceiver networkMonitorReceiver;
    private static volatile boolean mIsInited = false;
    private static volatile boolean mIsRegisterSucc = false;

    /**
     * Method reference to initOnce, stored as a PlayerHost so init can hand it to
     * AudioVideoSwitcher.
     */
    static PlayerHost mNetworkRegisterListener = NetworkManager::initOnce;

    public static void initOnce() {
        initOnceInternal();
    }

    public static void init() {
        AudioVideoSwitcher.getInstance().registerListener = mNetworkRegisterListener;
    }

    public static boolean isRegisterSucc() {
        return mIsRegisterSucc;
    }

    private static void initOnceInternal() {
        if (mIsInited) {
            return;
        }

        // Double-checked locking on the volatile flag: the unlocked check keeps later calls cheap,
        // and the recheck under the lock stops two threads from both scheduling the step.
        synchronized (NetworkManager.class) {
            if (!mIsInited) {
                VMTThreadSchedulers.runInCachedThread(new InitStepRunner(2));
                mIsInited = true;
            }
        }
    }

    public static void registerNetworkBroadcast() {
        // A non-null receiver marks registration as done, so repeated calls register once; the
        // flag is true only when registerReceiver returns a non-null Intent.
        if (networkMonitorReceiver == null) {
            networkMonitorReceiver = new ProjectionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mIsRegisterSucc = VMTPlayerInitConfig.getAppContext().registerReceiver(networkMonitorReceiver, filter)
                    != null;
        }
    }

    public static void unregisterNetworkBroadcast() {
        if (networkMonitorReceiver != null) {
            VMTPlayerInitConfig.getAppContext().unregisterReceiver(networkMonitorReceiver);
            networkMonitorReceiver = null;
            mIsRegisterSucc = false;
        }
    }

}
