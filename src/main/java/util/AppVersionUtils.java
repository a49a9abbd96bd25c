package util;

import java.util.HashMap;

/**
 * Reads the casting SDK's qua strings ("QV=1&VN=9.8.0&...") and compares dotted app versions.
 */
public final class AppVersionUtils {
    /**
     * The default 32-byte AES key the LAN play message starts from before the session bytes are
     * mixed in. The SDK's own default key is not in the tree, so it starts from zeros.
     */
    public static final byte[] key_origin = new byte[32];

    /**
     * A null closeable is allowed, and errors from close are dropped.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static HashMap<String, String> parseParams(String qua) {
        HashMap<String, String> params = new HashMap<>();
        if (qua == null) {
            return params;
        }
        // Pairs without '=' or with an empty name are skipped. A repeated name keeps its last
        // value, so "VN=1&VN=2" gives VN=2. A value may be empty or may itself hold '='.
        for (String pair : qua.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * True when version is at least minVersion, part by part ("9.10.0" is above "9.8.0"); an empty
     * version is not.
     */
    public static boolean checkMinVersion(String version, String minVersion) {
        // minVersion must not be null.
        if (version == null || version.isEmpty()) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = minVersion.split("\\.");
        // A missing part counts as 0, so "9.8" equals "9.8.0". A part that is not a number also
        // counts as 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
