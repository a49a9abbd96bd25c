package app.request;

import app.httpbase.HttpRequest;

/**
 * A request to one of the casting service's APIs: 0 checks the login state, 1 sends a play control
 * to the TV, 2 reads the casting settings, 3 asks for a TV's info. The service address is the
 * setting "zett.cast.api" (a system property).
 */
public class CastApiRequest extends HttpRequest {
    private static final String[] PATHS = {"/login_state", "/control", "/configs", "/dev_info"};

    public String authParam;

    public CastApiRequest(int method, int api) {
        // The api index picks the path, and values outside 0 to 3 throw. Without the property, the
        // local default address is used.
        super(method, System.getProperty("zett.cast.api", "https://localhost/cast") + PATHS[api]);
    }
}
