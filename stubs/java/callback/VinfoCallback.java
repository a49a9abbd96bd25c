/*
 * Stand-in for the TVK player engine's video-info request callback (not served), under the name
 * the tree gives it.
 */
package callback;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

public interface VinfoCallback {
    void onSuccess(int requestId, TVKVodVideoInfo videoInfo);

    void onFailure(int requestId, TVKError error);
}
