// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central): a client that keeps uploaded objects as files in a local folder
// (system property "cos.dir", else the app's files dir "cos") and answers with the object's COS URL.
package com.tencent.cos.xml;

import android.content.Context;
import java.io.File;

public class CosXmlService {
    public final Context context;
    public final CosXmlServiceConfig config;
    public final Object credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, Object credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public File objectFile(String bucket, String key) {
        String dir = System.getProperty("cos.dir");
        File root = dir != null ? new File(dir) : new File(context.getFilesDir(), "cos");
        return new File(new File(root, String.valueOf(bucket)), key);
    }

    public String objectUrl(String bucket, String key) {
        return (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com/" + key;
    }
}
