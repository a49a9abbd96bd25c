// Stand-in for the TVK player SDK's HTTP processor (TVK internals, served by no registry): the
// stand-in engine reaches no video-info host, so every request fails as unreachable.
package http;

import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;

import java.io.IOException;

public final class HttpManager {
    public static final HttpManager instance = new HttpManager();

    public void send(ITVKHttpProcessor.TVKHttpRequest request, ITVKHttpProcessor.ITVKHttpCallback callback) {
        callback.onFailure(new IOException("unreachable: " + request.url));
    }
}
