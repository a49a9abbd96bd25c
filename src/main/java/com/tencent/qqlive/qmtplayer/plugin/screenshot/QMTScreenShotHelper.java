/*
 * Static checks over the player info that decide how screenshots behave: Dolby, DRM, vertical
 * stream, live and live-HDR tests, whether the stream allows screenshots, and a cached query for
 * the self player. Each test that takes player info returns false for null info.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.content.Context;

import androidx.annotation.IntDef;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import util.VersionConfig;

public class QMTScreenShotHelper {

    @IntDef({QMTScreenShotType.SCREENSHOT_TYPE_DRM_FORBIDDEN, QMTScreenShotType.SCREENSHOT_TYPE_FORBIDDEN})
    public @interface QMTScreenShotType {
        int SCREENSHOT_TYPE_DRM_FORBIDDEN = 0, SCREENSHOT_TYPE_FORBIDDEN = 1;
    }

    /**
     * Set on the first isSelfPlayerAvailable call; after that the SDK is not asked again and
     * sSelfPlayerAvailable is returned for the rest of the process, whatever context is passed.
     */
    private static boolean sHashCheckSelfPlayer = false;
    private static boolean sSelfPlayerAvailable = false;

    /**
     * 是否是杜比视频
     * isDolby
     */
    public static boolean isDolby(VMTPlayerInfo info) {
        if (info != null && VMTDefinition.DOLBY.equals(info.getDefinition())) {
            return true;
        }
        return false;
    }

    public static boolean isEncrypt(VMTPlayerInfo info) {
        if (info != null && info.isDRM()) {
            return true;
        }
        return false;
    }

    /**
     * 是否是竖屏视频
     * isVerticalStream
     */
    public static boolean isVerticalStream(VMTPlayerInfo info) {
        if (info != null) {
            float ratio = info.getStreamRatio();
            int flag = VersionConfig.flag;
            // A ratio of 0 is treated as unknown and gives false; otherwise any ratio below 1
            // counts as vertical, e.g. 0.5625 gives true while 1.78 gives false.
            if (ratio != 0 && ratio < 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否hdr直播
     * isLiveHDR
     */
    public static boolean isLiveHDR(VMTPlayerInfo info) {
        // isLive already returns false for null info, so getDefinition is reached only with a
        // non-null info.
        if (isLive(info) && VMTDefinition.HDR_PLUS.equals(info.getDefinition())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是直播
     *
     * @param info vmt video info
     */
    public static boolean isLive(VMTPlayerInfo info) {
        return (info != null) && VMTVideoInfoUtils.isLive(info.getCurrentVideoInfo());
    }

    /**
     * 是否禁用截图入口
     * shouldDisableShot
     */
    public static boolean shouldDisableShot(VMTPlayerInfo info) {
        return false;
    }

    /**
     * isAllowScreenshot
     */
    public static boolean isAllowScreenshot(VMTPlayerInfo info) {
        if (info == null || info.isDRM()) {
            return false;
        }
        // Without network video info the answer is false; otherwise getSshot decides: 1 gives
        // false, 0 falls back to the DRM flag, and any other value, such as 2, gives true.
        TVKNetVideoInfo netVideoInfo = info.getNetVideoInfo();
        if (netVideoInfo == null) {
            return false;
        }
        if (netVideoInfo.getSshot() == 1) { //截帧1是禁止
            return false;
        } else if (netVideoInfo.getSshot() == 0) {//接口没下发的话，走播放器自己的逻辑
            return !info.isDRM();
        } else {//靠运营
            return true;
        }
    }

    /**
     * is self player available
     *
     * @return is self player available
     */
    public static boolean isSelfPlayerAvailable(Context context) {
        if (!sHashCheckSelfPlayer) {
            sHashCheckSelfPlayer = true;
            sSelfPlayerAvailable = TVKSDKMgr.isSelfPlayerAvailable(context);
        }
        return sSelfPlayerAvailable;
    }

}
