// Stand-in for the TVK player SDK's video-info request parameters (TVK internals, served by no
// registry): the video, its asset and user, and what the request asks for.
package vodrequest;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;

public final class VideoParams {
    public final TVKPlayerVideoInfo videoInfo;
    public final ITVKAsset asset;
    public final TVKUserInfo userInfo;
    public String definition;
    public int formatId;
    public int requestType;
    public String requestId;

    public VideoParams(TVKPlayerVideoInfo videoInfo, ITVKAsset asset, TVKUserInfo userInfo) {
        this.videoInfo = videoInfo;
        this.asset = asset;
        this.userInfo = userInfo;
    }
}
