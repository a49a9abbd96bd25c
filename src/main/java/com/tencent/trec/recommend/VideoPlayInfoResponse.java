/*
 * Decodes a play-info reply: the base constructor passes the Response object to decode, which
 * wraps each PlayInfoList entry in a PlayInfo kept for getPlayInfoList.
 */
package com.tencent.trec.recommend;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.net.ResponseEntity;
import com.tencent.trec.recommend.entity.PlayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayInfoResponse extends ResponseEntity {

    /**
     * Must have no initializer, because decode fills it during the superclass constructor and an
     * initializer would reset it afterwards.
     */
    private List<PlayInfo> playInfos;

    public VideoPlayInfoResponse(JSONObject result) {
        super(result);
    }

    @Override
    public void decode(JSONObject response) {
        if (response != null) {
            try {
                JSONArray array = response.optJSONArray(RecConstants.KEY_PLAY_INFO_LIST);
                if (array != null && array.length() > 0) {
                    if (playInfos == null) {
                        playInfos = new ArrayList<>();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        playInfos.add(new PlayInfo(item));
                    }
                }
            } catch (Throwable e) {
                // A failure midway keeps the entries already added.
                TLogger.w("VideoPlayInfoResponse", "decode error: " + e.toString());
            }
        }
    }

    /**
     * Null when the reply carried an error or an empty or absent PlayInfoList.
     */
    public List<PlayInfo> getPlayInfoList() {
        return playInfos;
    }

}
