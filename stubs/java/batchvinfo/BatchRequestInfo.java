// Stand-in for the TVK player SDK's batch video-info task (TVK internals, served by no registry):
// the videos of one batch by key, the user they are asked for, and the user's VIP count.
package batchvinfo;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

import java.util.HashMap;
import java.util.Map;

public final class BatchRequestInfo {
    public final Map<String, TVKPlayerVideoInfo> videoInfos = new HashMap<>();
    public TVKUserInfo userInfo;
    public int count;
}
