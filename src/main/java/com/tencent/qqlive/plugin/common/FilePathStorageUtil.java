/*
 * Builds storage paths for saved pictures and publishes saved files to the system media store. The
 * path helpers resolve a directory through getPathBySuffix and create it when it is missing.
 * saveBitmapFile writes a JPEG and then calls notifyFileAdd. On Android Q and later notifyFileAdd
 * runs insertMedia and scanFile on a cached thread; insertMedia chooses image, gif or mp4 handling
 * by file extension, and the gif and mp4 paths copy bytes through write2File. Earlier versions
 * only broadcast a media-scanner intent.
 */
package com.tencent.qqlive.plugin.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import app.AppContextHolder;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;
import util.CollectionUtils;

public class FilePathStorageUtil {
    /**
     * Relative prefix under the chosen storage root; getSavePicFileDir extends it to
     * tencent/TencentVideo/SavePic.
     */
    public static final String PFEFIX_PATH = "tencent" + File.separator + "TencentVideo";
    private static final String TAG = "FilePathStorageUtil";


    /**
     * Returns <dir>/global_dm_<name>.jpg after creating the SavePic directory, so name "42" gives
     * .../SavePic/global_dm_42.jpg. Only the directory is created here, not the file.
     */
    public static String createGlobalDMShareImagePath(String name) {
        String dirPath = getSavePicFileDir();
        if (!TextUtils.isEmpty(dirPath)) {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }

        return dirPath + File.separator + "global_dm_" + name + ".jpg";
    }

    /**
     * Same steps as createGlobalDMShareImagePath with the cover_ prefix, so name "a" yields
     * .../SavePic/cover_a.jpg.
     */
    public static String createPublicCoverPath(String name) {
        String dirPath = getSavePicFileDir();
        if (!TextUtils.isEmpty(dirPath)) {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }

        return dirPath + File.separator + "cover_" + name + ".jpg";
    }

    /**
     * 创建或者获得带有后缀的路径
     *
     * @param suffix     后缀
     * @param pubSuffix  后缀2
     * @param preferSDcard 是否优先使用外部存储
     * @return 该目录的绝对路径
     */
    public static String getPathBySuffix(String suffix, String pubSuffix, boolean preferSDcard) {

        // Chooses the root. External storage is used when it is requested and mounted, otherwise
        // the app's internal files dir. On Q and later that external root is the app-specific
        // external files dir; before Q it is the public external storage root.
        String filePath = "";
        // 当外部存储可用时，优先使用外部存储
        if (preferSDcard &&FileUtil.isSDCardExist()) {
            filePath = "/storage/sdcard0/" + suffix;
            // add for Android 10适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 使用外部目录路径
                filePath = AppContextHolder.appContext.getExternalFilesDir(null)
                        + File.separator + suffix;
            } else {
                // If reading the external storage root throws, filePath keeps the
                // /storage/sdcard0/ default set above.
                try {
                    filePath = Environment.getExternalStorageDirectory()
                            + File.separator + suffix;
                } catch (Throwable e) {
                    VMTPlayerLogger.e(TAG,e.getMessage());
                }
            }
        } else {
            filePath = AppContextHolder.appContext
                    .getFilesDir().getAbsolutePath()
                    + File.separator + suffix;
        }

        // Creates the directory if it is absent, and a failed mkdirs is not reported. File also
        // drops the trailing separator that getSavePicFileDir passes in, which is why callers
        // append File.separator before a file name.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public static String getSavePicFileDir() {
        String path = PFEFIX_PATH + File.separator + "SavePic" + File.separator;
        path = getPathBySuffix(path, "TencentVideo" + File.separator, true);
        return path;
    }


    /**
     * Publishes one file to the media store by extension. jpg, webp and png go through
     * insertImage, while gif and mp4 are copied into new MediaStore rows; other extensions are
     * ignored. The stream is opened first, so a missing file throws FileNotFoundException to the
     * caller.
     */
    private static void insertMedia(String path) throws FileNotFoundException {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = AppContextHolder.appContext;
        ContentResolver resolver = context.getContentResolver();
        File file = new File(path);
        String fileName = file.getName();
        // 打开put获得的路径
        FileInputStream input = new FileInputStream(file);

        if (fileName.endsWith(".jpg") || fileName.endsWith(".webp") || fileName.endsWith(".png")) { // 打开的是png jpg webp文件
            MediaStore.Images.Media.insertImage(resolver, path, fileName, null);
        } else if (fileName.endsWith(".gif")) { // 打开的是gif文件
            writeGif(context, input, null, fileName);
        } else if (fileName.endsWith(".mp4")) { // 打开的是mp4文件
            writeMp4(context, input, null, fileName);
        }
    }

    /**
     * On Q and later the work runs off the calling thread and any exception is only logged. tips
     * and context are used only on this path, for the toast after scanning.
     */
    public static void notifyFileAdd(final String filePath, final String tips, final Context context) {
        // 安卓10 发布通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            VMTThreadSchedulers.runInCachedThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        insertMedia(filePath);
                        scanFile(filePath, tips, context);
                    } catch (Exception e) {
                        VMTPlayerLogger.e(TAG,e.getMessage());
                    }
                }
            });

        } else {
            // Before Q this sends one scan broadcast with the file URI; no media row is inserted
            // on this path.
            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(filePath));
                intent.setData(uri);
                AppContextHolder.appContext.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convenience overload that always publishes the saved image to the media store.
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String filePath, int quality, Context context) {
        return saveBitmapFile(bitmap, filePath, quality, true, context);
    }
    /**
     * 保存图片。已经考虑Android 10的兼容性
     *
     * @param bitmap   要保持的图片
     * @param filePath 文件的路径
     * @param quality  压缩质量
     * @param notifyMedia 是否发布到相册
     * @return true 表示成功保存
     */

    public static boolean saveBitmapFile(Bitmap bitmap, String filePath, int quality, boolean notifyMedia, Context context) {
        // A null bitmap returns false without touching the file. quality is capped at 100 but has
        // no lower bound here.
        boolean isSaveOk = false;
        if (bitmap != null) {
            if (quality > 100) {
                quality = 100;
            }
            OutputStream outStream = null;
            File file = new File(filePath);

            try {
                // Always encodes JPEG whatever the extension of filePath; FileOutputStream creates
                // the file or truncates an existing one.
                outStream = new BufferedOutputStream(new FileOutputStream(file));
                // 写入到文件
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
                        outStream);
                outStream.flush();
                // add for Android 10适配
                if (notifyMedia) {
                    // Called before the stream is closed in finally; the buffered bytes are
                    // flushed above, so the media insert reads the whole file.
                    FilePathStorageUtil.notifyFileAdd(filePath, null, context);
                }
                isSaveOk = true;

            } catch (FileNotFoundException e) {
                // Opening the file failed, so no partial file exists to remove.
                VMTPlayerLogger.e(TAG,e.getMessage());
            } catch (Exception e) {
                // Any other failure deletes the partly written file so a broken image is not left
                // behind.
                file.delete();
                VMTPlayerLogger.e(TAG, e.getMessage());

            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        VMTPlayerLogger.e(TAG,e.getMessage());
                    }
                }
            }
        }
        return isSaveOk;
    }

    /**
     * Scans the single file. The completion callback shows the toast only when tips is non-empty.
     */
    private static void scanFile(String filePath, final String tips, final Context context) {
        MediaScannerConnection.scanFile(AppContextHolder.appContext, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (!CollectionUtils.isEmpty(tips)) {
                    Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies input into the content URI in 1 KB chunks. A null uri, as when a MediaStore insert
     * returns null, makes this a no-op, and errors are logged rather than thrown.
     */
    public static void write2File(Context context, Uri uri, InputStream input) {
        if (uri == null || input == null) {
            return;
        }
        try {
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = input.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                os.flush();
            }
            // 关闭io流
            input.close();
            os.close();

        } catch (Exception e) {
            VMTPlayerLogger.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * The uri argument is replaced by the insert result, so callers pass null. When storage is
     * mounted the row goes to the external Images table, with RELATIVE_PATH set to Pictures on Q
     * and later; otherwise it goes to the internal table.
     */
    private static void writeGif(Context context, FileInputStream input, Uri uri, String fileName) {
        ContentValues values = new ContentValues();
        //设置文件名
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // 设置文件类型
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // DATE_TAKEN is stored as the current time in milliseconds, in string form.
            values.put(MediaStore.Images.Media.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));
        }
        // 设置路径
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Android Q添加了一个RELATIVE_PATH字段，可以直接填写相对路径，系统会自动创建并保存到对应的文件夹内
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external"), values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("internal"), values);
        }
        write2File(context, uri, input);
    }

    /**
     * Mirrors writeGif for video. The Images.Media DISPLAY_NAME and MIME_TYPE keys are the shared
     * MediaColumns names, so they also apply to the Video table, and the relative path is Movies.
     */
    private static void writeMp4(Context context, FileInputStream input, Uri uri, String fileName) {
        ContentValues values = new ContentValues();
        //设置文件名
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // 设置文件类型
        values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));
        }
        // 设置路径
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Android Q添加了一个RELATIVE_PATH字段，可以直接填写相对路径，系统会自动创建并保存到对应的文件夹内
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            }
            uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("internal"), values);
        }
        write2File(context, uri, input);
    }
}
