/*
 * Static helpers for player errors: they format the default retry tip and classify an error by
 * pairing its model code, the stage that failed, with its error code. The IP checks need both
 * values to match, so the same error code from another model is not treated as a ban.
 * whatAndSubErrorCodeMatch instead compares an ErrorInfo's what value and the action parsed from
 * its detail info.
 */
package com.tencent.qqlive.plugin.playererror;

import android.text.TextUtils;

import com.drabetro.zett.utils.TrackCallback;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;

import util.VersionConfig;

/**
 * 错误信息管理类
 *
 */
public class ErrorManager {
    // model:
    // 10101, p2p拿vinfo错误
    // 10111, 拿vinfo错误
    // 10131，p2p拿vinfo离线转在线错误
    // 10102, p2p拿vkey错误
    // 10112, 拿vkey错误
    // 10132，p2p拿vkey离线转在线错误
    // 10103, p2p拿vbkey错误
    // 10113, 拿vbkey错误
    // 10133，p2p拿vbkey离线转在线错误
    // 10104，直播cgi错误
    // 10200，在线播放内部错误
    // 10201，离线播放内部错误
    public static final int ERROR_IP_FORBIDDEN = 1300080;
    private static final int ERROR_LIVE_IP_FORBIDDEN = 130005;
    public static final int ERROR_NOT_SUPPORT_TO_PLAY = 1300098;
    private static final int ERROR_SPORT_COPYRIGHT = 1300099;
    public static final int ERROR_QUICK_NEED_REPLAYER = 1300061;
    private static final int ERROR_ACCOUNT_EXCEPTION = 1300094;
    public static final int ERROR_REMOTE_CONFIG = 1300097;
    // 内部错误码，用于定位异常情况
    public static final int ERROR_OP_FORBIDDEN_SUB_02 = 130008002;
    public static final int ERROR_OP_FORBIDDEN_SUB_03 = 130008010;

    private static final int P2P_GET_V_INFO_VOD_10101 = 10101;
    private static final int PLAYER_GET_V_INFO_10111 = 10111;
    private static final int P2P_GET_V_INFO_OFFLINE_TO_ONLINE_10131 = 10131;

    private static final int P2P_GET_VKEY_VOD_10102 = 10102;
    private static final int PLAYER_GET_VKEY_10112 = 10112;
    private static final int P2P_GET_VKEY_OFFLINE_TO_ONLINE_10132 = 10132;

    private static final int P2P_GET_VBKEY_VOD_10103 = 10103;
    private static final int PLAYER_GET_VBKEY_10113 = 10113;
    private static final int P2P_GET_VBKEY_OFFLINE_TO_ONLINE_10133 = 10133;

    private static final int PLAYER_LIVE_CGI_10104 = 10104;

    private static final int PLAYER_ONLINE_INTERNAL_10200 = 10200;
    public static final int PLAYER_OFFLINE_INTERVAL_10201 = 10201;

    //默认错误提示
    public static String getPlayerErrorTip(int model, int sub_errocde) {
        // Appends both codes after the message; for example, model 10111 and code 1300080 give a
        // tip ending in (10111.1300080).
        String errorTip = "视频加载失败，请稍后重试(" + model + "." + sub_errocde + ")";

        return errorTip;
    }

    //针对服务端ip封禁
    public static boolean isIpForbiddenError(int model, int errorCode) {
        // Only the three vinfo-fetch models count: model 10111 with 1300080 is true, while 10112,
        // the vkey fetch, with 1300080 is false.
        if ((model == P2P_GET_V_INFO_VOD_10101 || model == PLAYER_GET_V_INFO_10111 ||
                model == P2P_GET_V_INFO_OFFLINE_TO_ONLINE_10131) && errorCode == ERROR_IP_FORBIDDEN) {
            return true;
        }

        return false;
    }

    //直播封ip
    public static boolean isLiveIpForbiddenError(int model, int errorCode) {
        // Live IP bans use their own error code and match only the live CGI model 10104.
        if (model == PLAYER_LIVE_CGI_10104 && errorCode == ERROR_LIVE_IP_FORBIDDEN) {
            return true;
        }

        return false;
    }

    /**
     * Depends only on the error code; no model is consulted.
     */
    public static boolean isRemoteConfigError(int errorCode) {
        if (errorCode == ERROR_REMOTE_CONFIG) {
            return true;
        }
        return false;
    }

    public static boolean whatAndSubErrorCodeMatch(ErrorInfo errorInfo, int what, String actionCode) {
        boolean mainErrorCodeMatch = (what == errorInfo.getWhat());
        boolean subErrorCodeMatch = false;
        // A null parse result or an empty action leaves the sub-code check false, so the method
        // returns false even when what matches.
        TrackCallback trackData = VersionConfig.parseTrack(errorInfo.getDetailInfo());
        if (trackData != null && !TextUtils.isEmpty(trackData.action)) {
            subErrorCodeMatch = trackData.action.equals(actionCode);
        }
        return mainErrorCodeMatch && subErrorCodeMatch;
    }
}
