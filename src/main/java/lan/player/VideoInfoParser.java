/*
 * Turns a LAN reply into a TsVideoInfo describing the receiver's playback state. Body fields are
 * read with opt lookups, so missing keys give empty strings or 0 instead of failing. A null reply,
 * head or body returns a TsVideoInfo with no parsed fields. Titles fall back to a second key name,
 * clarity entries without both name and value are skipped, and only the first URL of the first
 * play list is kept. Any exception is logged and the object filled so far is returned.
 */
package lan.player;

import android.text.TextUtils;

import app.dlna.AppUtils;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class VideoInfoParser {

    public static TsVideoInfo parseVideoInfo(TmReplyMessage replyMessage) {
        TsVideoInfo videoInfo = null;
        try {
            videoInfo = new TsVideoInfo();
            // Returns the new, unfilled object rather than null, so callers can read its fields
            // without a null check.
            if (replyMessage == null || replyMessage.head == null || replyMessage.body == null)
                return videoInfo;
            TmReplyMessage.TmReplyHead head = replyMessage.head;
            JSONObject body = replyMessage.body;
            videoInfo.sessionId = head.sessionId;
            String cid = body.optString("cid");
            String vid = body.optString("vid");
            videoInfo.cid = cid;
            videoInfo.vid = vid;

            String cidTitle = body.optString("cidName");
            // cidName is preferred over cid_title; cidTitle is set only when one of them is
            // non-empty, while vidTitle below is assigned even when empty.
            if (TextUtils.isEmpty(cidTitle)) {
                cidTitle = body.optString("cid_title");
            }

            if (!TextUtils.isEmpty(cidTitle)) {
                videoInfo.cidTitle = cidTitle;
            }

            String vidTitle = body.optString("vidName");
            if (TextUtils.isEmpty(vidTitle)) {
                vidTitle = body.optString("vid_title");
            }
            videoInfo.vidTitle = vidTitle;
            // optLong returns 0 for a missing pos, so 0 is stored; a negative value is skipped and
            // the TsVideoInfo default remains.
            long offset = body.optLong("pos");
            if (offset >= 0) {
                videoInfo.offset = offset;
            }
            long duration = body.optLong("duration");
            if (duration >= 0) {
                videoInfo.duration = duration;
            }
            videoInfo.status = body.optString("state");
            videoInfo.result = body.optString("result");
            JSONObject defJsonObject = body.optJSONObject("def");
            if (defJsonObject != null) {
                String defName = defJsonObject.optString("name");
                String defValue = defJsonObject.optString("value");
                // A clarity object is created whenever def exists, but name and value are set only
                // when both are non-empty.
                videoInfo.clarity = new ClarityInfo();
                if (!TextUtils.isEmpty(defName) && !TextUtils.isEmpty(defValue)) {
                    videoInfo.clarity.name = defName;
                    videoInfo.clarity.value = defValue;
                }
            }

            // The list is replaced on every parse. For defList [{name:"a",value:"b"},{name:"c"}]
            // it ends up with one entry, because the second has no value.
            videoInfo.clarityList = new CopyOnWriteArrayList<>();
            JSONArray jsonArray = body.optJSONArray("defList");
            if (jsonArray != null) {
                int defListSize = jsonArray.length();
                if (defListSize > 0) {
                    videoInfo.clarityList.clear();
                    for (int i = 0; i < defListSize; i++) {
                        // getJSONObject throws for a non-object element; the catch below then ends
                        // parsing with the list partly filled and play_urls unread.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String clarityName = jsonObject.optString("name");
                        String clarityValue = jsonObject.optString("value");
                        if (!TextUtils.isEmpty(clarityName) && !TextUtils.isEmpty(clarityValue)) {
                            ClarityInfo info = new ClarityInfo();
                            info.name = clarityName;
                            info.value = clarityValue;
                            videoInfo.clarityList.add(info);
                        }

                    }
                }
            }

            JSONObject playUrlsJsonObject = body.optJSONObject("play_urls");
            if (playUrlsJsonObject != null) {
                JSONArray playListJsonArray = playUrlsJsonObject.optJSONArray("lists");
                if (playListJsonArray != null && playListJsonArray.length() > 0) {
                    // Only lists[0][0] is used; any other lists and URLs are ignored.
                    JSONArray playUrlListJsonArray = playListJsonArray.optJSONArray(0);
                    if (playUrlListJsonArray != null && playUrlListJsonArray.length() > 0) {
                        // If the first element is not an object, the optString call below throws
                        // and parsing ends in the catch.
                        JSONObject urlJsonObject = playUrlListJsonArray.optJSONObject(0);
                        String title = urlJsonObject.optString("title");
                        String url = urlJsonObject.optString("url");

                        SingleUrlVideo singleUrlVideo = new SingleUrlVideo(url, title);
                        singleUrlVideo.result = videoInfo.result;
                        // The raw parsed duration and offset are used here, including negative
                        // values that were not copied into videoInfo.
                        singleUrlVideo.duration = duration;
                        singleUrlVideo.offset = offset;

                        videoInfo.playUrls = new UrlListVideo(singleUrlVideo);
                    }
                }
            }
        } catch (Exception e) {
            // The error is only logged, so the caller receives whatever fields were set before the
            // failure.
            AppUtils.logError("ParseLanReplyData", "parseVideoInfo:" + e.toString());
        }
        return videoInfo;
    }
}
