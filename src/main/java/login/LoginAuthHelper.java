package login;

import android.net.Uri;

/**
 * Keeps the casting user's login fresh on the TV: the auth parameter the service checks, and when
 * the last refresh started.
 */
public final class LoginAuthHelper {
    public static final Object lock = new Object();

    public long refreshStartTime;

    /**
     * "vuserid=..&vusession=.." with both values URL-encoded; a null session is left out.
     */
    public static String buildAuthParam(String vuserid, String vusession) {
        // Example: vuserid "a b" with vusession "x" gives "vuserid=a%20b&vusession=x".
        String param = "vuserid=" + Uri.encode(vuserid);
        return vusession == null ? param : param + "&vusession=" + Uri.encode(vusession);
    }
}
