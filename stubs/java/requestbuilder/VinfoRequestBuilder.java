// Stand-in for the TVK player SDK's video-info CGI request builder (TVK internals, served by no
// registry): the stand-in engine has no CGI protocol, so a request gets no headers or parameters
// of its own, and the host type is the default (dual-stack) one.
package requestbuilder;

import android.content.Context;

import java.util.HashMap;

import vodrequest.VodCgiRequest;

public final class VinfoRequestBuilder {
    public final VodCgiRequest request;
    public int hostType;

    public VinfoRequestBuilder(Context context, VodCgiRequest request, Object config, Object featureParams, int flags) {
        this.request = request;
    }

    public HashMap<String, String> headers() {
        return new HashMap<>();
    }

    public HashMap<String, String> params(boolean vipUser) {
        return new HashMap<>();
    }
}
