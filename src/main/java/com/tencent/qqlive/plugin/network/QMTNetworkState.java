/*
 * Maps an APN to one of four player network states, each with a flag for whether it counts as
 * mobile data.
 */
package com.tencent.qqlive.plugin.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlive.utils.APN;

import netmonitor.NetworkState;

/**
 * 播放器的网络状态。
 *
 */
public enum QMTNetworkState {
    /**
     * wifi 网络。
     *
     */
    WIFI(false),
    /**
     * 运营商免流量的网络。
     *
     */
    MOBILE_CARRIER_FREE(true),
    /**
     * 手机流量网络。
     *
     */
    MOBILE(true),
    /**
     * 没有网络。
     *
     */
    NO_NETWORK(false),
    ;
    /**
     * Set per constant: true for MOBILE and MOBILE_CARRIER_FREE and false for the others.
     */
    private final boolean mIsMobile;

    QMTNetworkState(boolean isMobile) {
        mIsMobile = isMobile;
    }

    /**
     * 根据APN返回网络状态。
     *
     * @param apn APN
     * @return 网络状态。
     */
    public static QMTNetworkState getNetworkState(APN apn) {
        // WIFI and ETHERNET both give WIFI. For every other APN, the result comes from the system
        // NetworkInfo held by NetworkState.
        switch (apn) {
            case WIFI:
            case ETHERNET:
                return QMTNetworkState.WIFI;
            default:
                return handleSpecialAPNBySystem();
        }
    }

    private static QMTNetworkState handleSpecialAPNBySystem() {
        NetworkState apnTool = NetworkState.getInstance();
        NetworkInfo info = apnTool.networkInfo;
        // Only a connected network of a mobile type gives MOBILE. No info, no connection or any
        // other type gives NO_NETWORK.
        if (info != null && info.isConnected()) {
            int type = info.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return MOBILE;
                default:
                    return NO_NETWORK;
            }
        }

        return NO_NETWORK;

    }

    /**
     * 此网络状态是否是手机流量（此分类不包含WIFI，包含运营商免流量）。
     *
     * @return 状态
     */
    public boolean isMobile() {
        return mIsMobile;
    }
}
