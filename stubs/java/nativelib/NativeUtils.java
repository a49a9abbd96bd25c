/*
 * Stand-in for the security SDK's native helpers (not served), under the name the tree gives them:
 * there is no native side, so no environment to hand it, and a version reads as its number.
 */
package nativelib;

public final class NativeUtils {
    public static Object getEnvironment() {
        return null;
    }

    public static String formatVersion(int version) {
        return String.valueOf(version);
    }
}
