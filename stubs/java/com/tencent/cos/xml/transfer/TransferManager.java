// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central): starts uploads of a Uri's content or a byte array.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, Uri uri, String uploadId) {
        return new COSXMLUploadTask(service, bucket, cosPath, uri, null).start();
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] bytes) {
        return new COSXMLUploadTask(service, bucket, cosPath, null, bytes).start();
    }
}
