package com.aliyun.TigerTally;

/** Stand-in for TigerTally's TTSessionId, the session id type the SDK's native entry points (jni/B) return. */
public class TTSessionId {
}
