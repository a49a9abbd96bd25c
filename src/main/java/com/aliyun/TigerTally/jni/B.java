/*
 * Declares the Java side of the tiger_tally native library. The static block loads the library
 * when the class is first initialized, and each native method is resolved in it by name. All
 * behaviour of these methods lives in native code.
 */
package com.aliyun.TigerTally.jni;

import com.aliyun.TigerTally.TTDeviceToken;
import com.aliyun.TigerTally.TTSessionId;

import java.util.Map;

// Entry points implemented in the tiger_tally native library, bound to this class by name.
public class B {

    static {
        // Runs once, at class initialization; if the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and no method of this class can be called.
        System.loadLibrary("tiger_tally");
    }

    public static native int genericNt1(final Map<String, String> initConfig);
    public static native int genericNt2(int biztype, final String language);
    public static native String genericNt3(int biztype, final byte[] token);
    public static native String genericNt4(int biztype, final byte[] token);
    public static native int genericNt5(final String riskContext, final String callLabel);
    public static native void genericNt6(final String riskContext);
    public static native String genericNt7();
    public static native String genericNt8();
    public static native int genericNt9();
    public static native String genericNt10(final String riskContext);
    public static native int genericNt11();
    public static native TTSessionId genericNt12();
    public static native Map<String, String> genericNt13();
    public static native String genericNt14();
    public static native TTDeviceToken genericNt15(final String context);
}
