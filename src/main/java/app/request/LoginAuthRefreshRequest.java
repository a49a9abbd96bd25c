package app.request;

import app.httpbase.HttpRequest;

/**
 * Asks the casting service for a fresh login session for the user a TV is casting for.
 */
public class LoginAuthRefreshRequest extends HttpRequest {
    public LoginAuthRefreshRequest(String tvId, String authParam) {
        // 1 is POST.
        super(1, System.getProperty("zett.cast.api", "https://localhost/cast") + "/login_refresh");
        // quote escapes both values into JSON strings; a null tvId is sent as an empty string.
        setBody("{\"tv_id\":" + org.json.JSONObject.quote(tvId == null ? "" : tvId) + ",\"auth\":"
                + org.json.JSONObject.quote(authParam) + "}");
    }
}
