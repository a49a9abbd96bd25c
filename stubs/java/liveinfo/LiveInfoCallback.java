/*
 * Stand-in for the TVK player engine's live video-info callback type (not served), under the name
 * the tree gives it.
 */
package liveinfo;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;

public interface LiveInfoCallback {
    void onSuccess(int requestId, TVKLiveVideoInfo videoInfo);

    void onFailure(int requestId, TVKError error);
}
