/*
 * Exposes a key byte array produced by a native library, which is loaded once when the class
 * initializes.
 */
package com.drabetro.zett.network;

public final class NativeKeys {

    static {
        System.loadLibrary("zett_keys");
    }

    private NativeKeys() {}

    public static native byte[] xxteaKey();
}
