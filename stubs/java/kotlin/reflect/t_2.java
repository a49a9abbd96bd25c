/*
 * Stand-in for the OPPO OpenID SDK's static state (not served), under the R8 name the tree gives
 * it: whether the SDK was initialised and whether the device supports OpenID. Nothing initialises
 * the SDK here (no OpenID service runs), so both stay false.
 */
package kotlin.reflect;

public final class t_2 {
    /** Initialised. */
    public static boolean d;
    /** The device supports OpenID. */
    public static boolean e;

    private t_2() {
    }
}
