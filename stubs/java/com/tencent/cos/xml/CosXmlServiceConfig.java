// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central): region and scheme of a COS client.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    public final String region;
    public final boolean https;

    CosXmlServiceConfig(Builder b) {
        region = b.region;
        https = b.https;
    }

    public static class Builder {
        String region;
        boolean https;

        public Builder setRegion(String region) { this.region = region; return this; }

        public Builder isHttps(boolean https) { this.https = https; return this; }

        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(this); }
    }
}
