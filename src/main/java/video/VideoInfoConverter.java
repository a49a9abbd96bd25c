package video;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTAsset;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;

import java.util.Map;

import app.volume.VolumeHolder;
import com.google.gson.JsonObject;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import jsonutil.JsonUtils;

/**
 * Builds the engine's video info for an online video (vid/cid, or live programme/stream id) from
 * the plugin's VMTVideoInfo.
 */
public final class VideoInfoConverter {

    private VideoInfoConverter() {
    }

    /**
     * playType 1 builds a live asset from programId and streamId; every other value, 0 included,
     * builds an on-demand asset from vid and cid.
     */
    public static TVKPlayerVideoInfo convert(Boolean isVRMode, VMTVideoInfo videoInfo) {
        VMTAsset asset = videoInfo.vmtAsset;
        TVKPlayerVideoInfo playerVideoInfo;
        if (asset.playType == 1) {
            playerVideoInfo = new TVKPlayerVideoInfo(TVKAssetFactory.createOnlineLiveAsset(asset.programId, asset.streamId));
        } else {
            playerVideoInfo = new TVKPlayerVideoInfo(TVKAssetFactory.createOnlineVodVidAsset(asset.vid, asset.cid));
        }
        playerVideoInfo.setPlayType(asset.playType);
        playerVideoInfo.setDefinition(videoInfo.definition == null ? "" : videoInfo.definition.getMatchedName());
        // Boolean.TRUE.equals treats a null isVRMode as off instead of failing on unboxing.
        playerVideoInfo.setVRMode(Boolean.TRUE.equals(isVRMode));
        // configMap must not be null, since entrySet on null throws; an empty map adds nothing.
        for (Map.Entry<String, String> entry : videoInfo.configMap.entrySet()) {
            playerVideoInfo.addConfigMap(entry.getKey(), entry.getValue());
        }
        playerVideoInfo.addAdParamsMap("PLAY_STRATEGY", videoInfo.playMode);
        playerVideoInfo.addAdRequestParamMap(videoInfo.adRequestParamMap);
        playerVideoInfo.addAdReportInfoMap(videoInfo.adReportInfoMap);
        playerVideoInfo.setReportInfoProperties(videoInfo.reportMap);
        return playerVideoInfo;
    }

    /**
     * The auth block of the casting requests: the signed-in user as the phone last reported it, or
     * an empty object when nobody is signed in.
     */
    public static JsonObject buildAuth() {
        // The cast assumes the field holds a UserDetailInfo or null; any other type throws
        // ClassCastException here.
        UserDetailInfo user = (UserDetailInfo) VolumeHolder.controller.supported;
        return user == null ? new JsonObject() : JsonUtils.getInstance().toJsonTree(user).getAsJsonObject();
    }
}
