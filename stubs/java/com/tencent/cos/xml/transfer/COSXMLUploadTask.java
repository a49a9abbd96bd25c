// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central): one upload, run on a worker thread: it writes the object's file
// and tells the listeners set on it (set them right after the upload call, as the SDK's callers do).
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public class COSXMLUploadTask {
    final CosXmlService service;
    final CosXmlRequest request;
    final Uri uri;
    final byte[] bytes;
    final CountDownLatch listenersSet = new CountDownLatch(1);
    volatile TransferStateListener stateListener;
    volatile CosXmlProgressListener progressListener;
    volatile CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, Uri uri, byte[] bytes) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.uri = uri;
        this.bytes = bytes;
    }

    public void setTransferStateListener(TransferStateListener l) { stateListener = l; }

    public void setCosXmlProgressListener(CosXmlProgressListener l) { progressListener = l; }

    public void setCosXmlResultListener(CosXmlResultListener l) { resultListener = l; listenersSet.countDown(); }

    COSXMLUploadTask start() {
        new Thread(this::run, "cos-upload").start();
        return this;
    }

    void run() {
        try {
            listenersSet.await();
        } catch (InterruptedException e) {
            return;
        }
        state(TransferState.IN_PROGRESS);
        try {
            byte[] data = bytes != null ? bytes : read(uri);
            File file = service.objectFile(request.bucket, request.cosPath);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            if (progressListener != null) progressListener.onProgress(data.length, data.length);
            state(TransferState.COMPLETED);
            resultListener.onSuccess(request, new CosXmlResult(200, service.objectUrl(request.bucket, request.cosPath)));
        } catch (Exception e) {
            state(TransferState.FAILED);
            resultListener.onFail(request, new CosXmlClientException(String.valueOf(e.getMessage()), e), null);
        }
    }

    void state(TransferState s) {
        if (stateListener != null) stateListener.onStateChanged(s);
    }

    byte[] read(Uri uri) throws Exception {
        try (InputStream in = service.context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
