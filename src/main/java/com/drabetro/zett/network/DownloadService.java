/*
 * Wraps the Aria download engine. enqueueWork sets up Aria and one listener instance on first use.
 * It then starts a download for the "url" extra into an MD5-named .mp4 in the external cache, and
 * one for the "apkurl" extra into a fixed chen.apk path. Most listener callbacks only log.
 * onTaskComplete opens the package installer when the finished file has the apk path.
 */
package com.drabetro.zett.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.drabetro.zett.app.TitanApp;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadService implements DownloadTaskListener {
    /**
     * Created on the first enqueueWork and then used as the listener for every task.
     */
    private static DownloadService downloadService;

    public DownloadService() {
        // Registers this instance so Aria delivers the task callbacks below to it.
        Aria.download(this).register();
    }

    /**
     * Writes two lowercase hex digits per byte, so a 16-byte MD5 becomes 32 characters; byte -1
     * gives "ff" and byte 10 gives "0a".
     */
    private static String bytesToHexString(byte[] bArr) {
        StringBuffer sb = new StringBuffer();
        for (byte b : bArr) {
            sb.append(String.format("%02x", Byte.valueOf(b)));
        }
        return sb.toString();
    }

    public static void enqueueWork(Context context, Intent intent) {
        if (downloadService == null) {
            Aria.init(context);
            downloadService = new DownloadService();
        }
        // Both extras may be present in one Intent; each starts its own task.
        if(intent.hasExtra("url")){
            String url=intent.getStringExtra("url");
            Log.i("down", "onHandleWork:" + intent.getStringExtra("url"));
            String filePathNameForLocal = getFilePathNameForLocal(url);
            Aria.download(downloadService)
                    .load(url)     //读取下载地址
                    .setFilePath(filePathNameForLocal) //设置文件保存的完整路径
                    .create();   //创建并启动下载
        }
        if(intent.hasExtra("apkurl")){
            String url=intent.getStringExtra("apkurl");
            Log.i("down", "onHandleWork:" + intent.getStringExtra("apkurl"));
            // The value returned by create is only logged.
            long result = Aria.download(downloadService)
                    .load(url)     //读取下载地址
                    .setFilePath(TitanApp.instance.getExternalCacheDir().getAbsolutePath()+"/chen.apk") //设置文件保存的完整路径
                    .create();   //创建并启动下载
                Log.i("down", "onHandleWork: result   "+result);

        }

    }

    public static String getFilePathNameForLocal(String originVideoUrl) {
        //过滤掉请求参数，防止路径生成不合法
        String cleanUrlParams = originVideoUrl;
        int index = originVideoUrl.indexOf("?");
        if (index > 0) {
            cleanUrlParams = originVideoUrl.substring(0, index);
        }
        String fileName;
        try {
            MessageDigest digest = null;
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            fileName = bytesToHexString(digest.digest(cleanUrlParams.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        // Adds ".mp4" whatever the URL points to.
        return TitanApp.instance.getExternalCacheDir().getAbsolutePath()+"/" + fileName + ".mp4";
    }

    public static void installApk(Context context, String filename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException unless this authority's provider is
        // configured to cover the file's directory.
        Uri uri = FileProvider.getUriForFile(context,
                "com.xxcb.chenshipin.fileprovider",
                new File(filename));
        // Needed because onTaskComplete passes the application context, which cannot start an
        // activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public void onPre(DownloadTask task) {
        Log.i("downloadService", "onPre");
    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {
        Log.i("downloadService", "onTaskStart");
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        Log.i("downloadService", "onTaskStop");
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        Log.i("downloadService", "onTaskCancel");
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        Log.i("downloadService", "onTaskFail");
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Log.i("downloadService", "onTaskComplete:"+ task.getFilePath());
        // Exact string match against the path built in enqueueWork, so only the apk download
        // starts an install.
        if(task.getFilePath().equals(TitanApp.instance.getExternalCacheDir().getAbsolutePath()+"/chen.apk")){
            installApk(TitanApp.instance,task.getFilePath());

        }
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        Log.i("downloadService", "onTaskResume");
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        long len = task.getFileSize();  //文件长度
        long size = task.getCurrentProgress();  //当前进度
        // Integer percent: 2,500,000 of 10,000,000 bytes gives 25. When the size is unknown or 0
        // this gives 0 and avoids dividing by zero.
        int p = len > 0 ? (int) (size * 100 / len) : 0;       //计算进度
        Log.i("downloadService", "p:"+p);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {
        Log.i("downloadService", "onWait");
    }


}
