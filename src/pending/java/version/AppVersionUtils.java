package version;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Reads a TV's QUA string ("QV=1&PR=...&VN=5.8.0&...") and compares dotted version names.
 */
public abstract class AppVersionUtils {

    public static HashMap<String, String> parseQua(String qua) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(qua)) {
            return map;
        }
        for (String pair : qua.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * The version name (VN) in a URL-encoded QUA, or "" when there is none.
     */
    public static String parseVersion(String qua) {
        if (TextUtils.isEmpty(qua)) {
            return "";
        }
        String version = parseQua(Uri.decode(qua)).get("VN");
        return version == null ? "" : version;
    }

    /**
     * True when version is below base, part by part: "5.5.9" is older than "5.6.0"; a missing or
     * non-numeric part counts as 0.
     */
    public static boolean isOlderThan(String version, String base) {
        String[] a = version.split("\\.");
        String[] b = base.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
