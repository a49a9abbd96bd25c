/*
 * Uploads a file Uri or a byte array to COS object storage and routes the task's state, progress
 * and result events back through an AudioVideoSwitcher. Each upload first calls initCos, then
 * reads region, bucket and folderPath, fetches a CosXmlService cached per region by getService,
 * starts the transfer with a fresh TransferManager, and finally attaches the three listeners.
 * State and progress events are handed to the main thread through the shared mainHandler; the
 * result goes to a MultiModeCallback.
 */
package com.drabetro.zett.cos;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SystemService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.util.HashMap;
import java.util.UUID;

import app.callbacks.MultiModeCallback;


import app.upload.AudioVideoSwitcher;

//腾讯云对象存储
public final class CosUtils {
    /**
     * Cache of CosXmlService instances keyed by region, so uploads to one region share one
     * service; as a raw HashMap its values come back as Object and getService casts them.
     */
    public static final HashMap services = new HashMap();
    /**
     * Bound to the main Looper, so runnables posted here run on the main thread; ProgressForwarder
     * posts through it too.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on each upload rather than captured once, so a new region value makes the next
     * getService call build and cache another service.
     */
    public static String region;
    public static String bucket;
    public static String folderPath;

    public static final void uploadFile(Uri uri, AudioVideoSwitcher callbacks) {
        String countryDTO;
        Context countryCode = callbacks.context;
        // initCos runs before region, bucket and folderPath are read below and before the service
        // is looked up.
        initCos(countryCode);
        String path = callbacks.fileName;
        CosXmlService mService = getService(countryCode);
        // A new TransferManager with default TransferConfig is built per upload; only the
        // CosXmlService is reused.
        TransferManager transferManager = new TransferManager(mService, new TransferConfig.Builder().build());
        String fileName = bucket;
        // With no file name the object key gets a random UUID; with a name the key ends in it.
        if (path == null) {
            countryDTO = UUID.randomUUID().toString();
        } else {
            countryDTO = path;
        }
        COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload(fileName, folderPath + '/' + countryDTO, uri, "");
        attachListeners(cosxmlUploadTask, callbacks);
    }

    /**
     * Byte-array form of uploadFile: same key rule, bucket and listeners, but the payload is
     * passed in memory instead of as a Uri.
     */
    public static final void uploadBytes(byte[] bytes, AudioVideoSwitcher callbacks) {
        String countryDTO;
        Context context = callbacks.context;
        initCos(context);
        String mGlobalType = callbacks.fileName;
        CosXmlService mService = getService(context);
        TransferManager transferManager = new TransferManager(mService, new TransferConfig.Builder().build());
        String fileName = bucket;
        if (mGlobalType == null) {
            countryDTO = UUID.randomUUID().toString();
        } else {
            countryDTO = mGlobalType;
        }
        COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload(fileName, folderPath + '/' + countryDTO, bytes);
        attachListeners(cosxmlUploadTask, callbacks);
    }

    //初始化云端
    public static CosXmlService getService(Context context) {
        // Only the first call for a region constructs a service, using HTTPS and a
        // MySessionCredentialProvider; later calls for that region return the cached one and their
        // Context is not used.
        Object mService = services.get(region);
        if (mService == null) {
            CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .isHttps(true)
                    .builder();
            CosXmlService cosXmlService =
                    new CosXmlService(context, cosXmlServiceConfig, new MySessionCredentialProvider());
            services.put(region, cosXmlService);
            mService = cosXmlService;
        }
        return (CosXmlService) mService;
    }

    public static void initCos(Context context) {
        SystemService mSystemService = ServiceCreator.getInstance().create(SystemService.class);
        CosInit.launchInitCos(mSystemService);
    }

    //绑定上传状态、进度和结果监听
    public static void attachListeners(COSXMLUploadTask task, AudioVideoSwitcher callbacks) {
        // Each TransferState change is posted to the main thread as an InitStepRunner instead of
        // being handled on the listener's thread.
        task.setTransferStateListener(state -> mainHandler.post(new InitStepRunner(callbacks, state)));
        task.setCosXmlProgressListener(new ProgressForwarder(callbacks));
        task.setCosXmlResultListener(new MultiModeCallback(callbacks, 8));
    }
}
