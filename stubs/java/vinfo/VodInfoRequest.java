/*
 * Stand-in for the TVK player engine's on-demand video-info request (not served), under the name the
 * tree gives it: the members app.playback.DispatchRunnable kind 5 uses. The engine stand-in has no
 * video-info service, so an offline error ends the request as a failure with that error code.
 */
package vinfo;

import callback.VinfoCallback;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKErrorCodes;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import logging.PlayerLogger;
import result.ResultPair;

public final class VodInfoRequest {
    public final int requestId;
    public final VodRequestParams params;
    public final VinfoCallback callback;
    public final Parser parser;
    public final PlayerLogger logger = new PlayerLogger("TVKVodInfoRequest");
    public ITVKCGIRequestBase.RequestState state = ITVKCGIRequestBase.RequestState.STATE_IDLE;

    public VodInfoRequest(int requestId, VodRequestParams params, VinfoCallback callback, Parser parser) {
        this.requestId = requestId;
        this.params = params;
        this.callback = callback;
        this.parser = parser;
    }

    /** Ends the request with offline error 14010xx (24: no wifi, 25: no cached info on wifi). */
    public void handleOfflineError(int code) {
        if (state == ITVKCGIRequestBase.RequestState.STATE_CANCELED) {
            return;
        }
        callback.onFailure(requestId, new TVKError(TVKErrorCodes.Module.a, 1401000 + code, "offline video info unavailable"));
    }

    /** Parses a video-info text into its status and, for status 0, the info. */
    public interface Parser {
        ResultPair parse(String vinfo);
    }
}
