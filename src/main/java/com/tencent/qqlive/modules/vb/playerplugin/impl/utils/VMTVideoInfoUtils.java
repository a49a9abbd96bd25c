/*
 * Null-safe checks on a single VMTVideoInfo that classify it by play type code (1 live, 2 VOD, 3
 * offline, 4 local, 5 external URL), pay state, asset token and config play mode, plus
 * switchDefinition, which changes the video info in place. Every check returns false for a null
 * video info.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;

import util.CollectionUtils;

/**
 * 各种PlayType下的VideoInfo工具类
 *
 */
@Keep
public final class VMTVideoInfoUtils {
    public static final VMTVideoInfoUtils INSTANCE = new VMTVideoInfoUtils();

    // 高铁模式对应的 playmode 配置值
    public static final String GAO_TIE_MODE = "gaotie_LAN";
    /**
     * The payState value that isFree looks for.
     */
    public static final int PAY_TYPE_FREE_FOR_ALL = 8;

    private VMTVideoInfoUtils() {}

    /**
     * 本地视频
     */
    public static final boolean isLocalVideo(VMTVideoInfo videoInfo) {
        // Decides by a non-empty file path, not by play type, so it can disagree with isLocal,
        // which only tests for type 4.
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.getFilePath());
    }

    public static final boolean isOffLine(VMTVideoInfo data) {
        return data != null && data.getPlayType() == 3;
    }

    public final static boolean isVOD(VMTVideoInfo data) {
        return data != null && data.getPlayType() == 2;
    }

    public final static boolean isLive(VMTVideoInfo data) {
        return data != null && data.getPlayType() == 1;
    }

    public final static boolean isFree(VMTVideoInfo data) {
        return data != null && data.payState == PAY_TYPE_FREE_FOR_ALL;
    }

    public static final boolean isLocal(VMTVideoInfo data) {
        return data != null && data.getPlayType() == 4;
    }

    public static final boolean isExternalUrl(VMTVideoInfo data) {
        return data != null && data.getPlayType() == 5;
    }

    public static final boolean isQuickPlayerJsonValid(VMTVideoInfo data) {
        // A null video info or asset gives a null token, and the result is true only when
        // CollectionUtils does not report the token as empty.
        return !CollectionUtils.isEmpty((CharSequence) (data != null && data.vmtAsset != null ? data.vmtAsset.token : null));
    }

    public static final boolean isGaoTieMode(VMTVideoInfo data) {
        // The constant is on the left of equals, so a missing "playmode" entry gives false instead
        // of throwing.
        return data != null && GAO_TIE_MODE.equals(data.configMap.get("playmode"));
    }

    /**
     * 切换分辨率
     * @param definition 新的分辨率
     */
    public static final boolean switchDefinition(VMTVideoInfo data, VMTDefinition definition) {
        if (data == null || definition == null) {
            return false;
        }
        // The new definition is stored for every play type; only types 4 and 5 also copy its URL
        // into the asset (filePath or vid), and those cases need a non-null vmtAsset. The result
        // is true whenever both arguments are non-null.
        data.definition = definition;

        switch (data.getPlayType()) {
            case 4:
                data.vmtAsset.filePath = definition.getUrl();
                break;
            case 5:
                data.vmtAsset.vid = definition.getUrl();
                break;
        }
        return true;
    }
}
