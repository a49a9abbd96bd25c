// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central): the bucket and key of a request.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
