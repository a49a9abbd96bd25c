package nativeinit;

/**
 * Told when the security SDK's native part could not be set up.
 */
public interface NativeInitListener {
    /**
     * This is the only callback: a successful setup is never reported here.
     */
    void onNativeInitFailed();
}
