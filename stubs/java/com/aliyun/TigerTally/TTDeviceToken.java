package com.aliyun.TigerTally;

/** Stand-in for TigerTally's TTDeviceToken, the device token type the SDK's native entry points (jni/B) return. */
public class TTDeviceToken {
}
