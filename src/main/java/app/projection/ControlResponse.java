package app.projection;

import com.lanvenex.projection.wan.https.body.request.ControlReq;

import org.json.JSONObject;

import app.network.MultiRoleHandler;
import network.RequestError;
import request.ResponseCallback;

/**
 * Hands the casting service's answer to a play control back to the WAN player's handler, with the
 * control's flag ("start", "seekTo", ...) and the request itself.
 */
public final class ControlResponse implements ResponseCallback {
    public final String flag;
    public final ControlReq controlReq;
    public final MultiRoleHandler handler;

    public ControlResponse(String flag, ControlReq controlReq, MultiRoleHandler handler) {
        this.flag = flag;
        this.controlReq = controlReq;
        this.handler = handler;
    }

    /**
     * The answer is {"type":..., "result":{"code":...}}; a missing result counts as success.
     */
    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        int code;
        try {
            // A null response becomes the text "null", which does not parse and ends as -1.
            JSONObject result = new JSONObject(String.valueOf(response)).optJSONObject("result");
            // optInt gives 0 for a missing or non-number code, so {"result":{}} counts as success.
            code = result == null ? 0 : result.optInt("code");
        } catch (Exception e) {
            // -1: the body was not a JSON object.
            code = -1;
        }
        handler.onControlResponse(code, flag, controlReq, response);
    }

    @Override
    public void onRequestFailure(RequestError error) {
        // A failure without a code still reports -1, so it is never taken as success.
        handler.onControlResponse(error.code != 0 ? error.code : -1, flag, controlReq, null);
    }
}
