// Stand-in for Tencent COS SDK (com.qcloud.cos:cos-android, not served by Maven Central): credentials with a lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
