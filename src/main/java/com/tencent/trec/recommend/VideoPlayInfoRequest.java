/*
 * Request body asking for a video's play info: checkParam requires both the inherited guid and
 * videoId, and encode adds VideoId to the inherited jsonObject.
 */
package com.tencent.trec.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.BaseRequestEntity;

import org.json.JSONObject;

/**
 * 获取视频播放信息接口请求体
 */
public class VideoPlayInfoRequest extends BaseRequestEntity {

    private static final String TAG = "VideoPlayInfoEntity";
    public String videoId;

    public VideoPlayInfoRequest(Context context) {
        super(context);
    }

    @Override
    public JSONObject encode() {
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // With org.json, a null videoId removes the VideoId key instead of writing null,
            // though checkParam rejects a null or empty videoId.
            jsonObject.put(RecConstants.KEY_VIDEO_ID, videoId);
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w(TAG, "encode error: " + e.toString());
        }
        return null;
    }

    @Override
    public boolean checkParam() {
        // Checks stop at the first failure, so a missing guid hides a missing videoId from the
        // log.
        if (TextUtils.isEmpty(guid)) {
            TLogger.w(TAG, "checkParam failed,  please check your param, guid: " + guid);
            return false;
        }
        if (TextUtils.isEmpty(videoId)) {
            TLogger.w(TAG, "checkParam failed,  please check your param, video_id: " + videoId);
            return false;
        }
        return true;
    }

}
