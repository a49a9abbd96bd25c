/*
 * Builds file paths for screenshot images and copies a saved screenshot to an external-storage
 * location. copyFileToAlbum works on a background thread: createShotPicStoragePath makes a fresh
 * timestamped .jpg name, copyFile validates both files, doCopyFile moves the bytes through file
 * channels and compares lengths, and then notifyFileAdd reports the new file. createShotPicPath
 * and getSaveShotPicPath build paths for the primary save, with the directory chosen through
 * FilePathStorageUtil.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.FilePathStorageUtil;
import com.tencent.qqlive.plugin.common.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.callbacks.ErrorLogger;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;

public class QMTScreenShotStorageUtil {

    private static final String CUT_TAG = "[Doki][CutPublish][ExternalStorageUtil]";

    /**
     * 30 MB, that is 31,457,280 bytes; ONE_MB is a compile-time constant, so this forward
     * reference still gets its full value.
     */
    private static final long FILE_COPY_BUFFER_SIZE = QMTScreenShotStorageUtil.ONE_MB * 30;

    public static final String CUT_PIC_DIR = "cut";

    /**
     * A relative directory under the external storage root that ends in a separator; both
     * createShotPicStoragePath and getSaveShotPicPath build on it.
     */
    public static final String CUT_PIC_PREFIX_PATH = FilePathStorageUtil.PFEFIX_PATH + File.separator + "CutPic" + File.separator;
    public static final String PHOTO_INTERNAL_SUFFIX = "photo" + File.separator;

    /**
     * The number of bytes in a kilobyte.
     */
    public static final long ONE_KB = 1024;

    /**
     * The number of bytes in a megabyte.
     */
    public static final long ONE_MB = ONE_KB * ONE_KB;


    /**
     * 校验截屏存储路径
     */
    public static boolean checkCutPicPathUseExternalStorage(String path) {
        // Returns true only when path lies under the external storage root joined with
        // PFEFIX_PATH; an empty path, a missing SD card or a failed root lookup all give false.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (!FileUtil.isSDCardExist()) {
            return false;
        }

        String externalStoragePathStr = null;
        // Any exception from the storage lookup is swallowed, which leaves the prefix null so the
        // check below returns false.
        try {
            if (Environment.getExternalStorageDirectory() != null) {
                externalStoragePathStr = Environment.getExternalStorageDirectory() + File.separator + FilePathStorageUtil.PFEFIX_PATH;
            }
        } catch (Exception e) {
            // ignore it.
        }

        if (TextUtils.isEmpty(externalStoragePathStr)) {
            return false;
        }

        // This is a plain string prefix test with no path normalization: for root R, the path
        // R/<PFEFIX_PATH>/CutPic/cut/a.jpg passes.
        return path.startsWith(externalStoragePathStr);
    }

    public static void copyFileToAlbum(String saveFromFilePath, int picWidth, int picHeight, Context mContext) {
        // On Android 10 (API 29) and later this returns at once, so there nothing is copied or
        // announced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        // The copy runs on a cached background thread, so the caller returns before it finishes
        // and never learns of failure; an IOException is only logged.
        VMTThreadSchedulers.runInCachedThread(new Runnable() {
            @Override
            public void run() {
                String shotPicPath = "";
                try {
                    //此方法仅在API 29以前可用
                    shotPicPath = createShotPicStoragePath();
                    // A null path from a missing storage root also stops here, because
                    // TextUtils.isEmpty treats null as empty.
                    if (TextUtils.isEmpty(shotPicPath)) {
                        VMTPlayerLogger.i(CUT_TAG, "[copyFileToAlbum]: cop fail saveFromFilePath=" + saveFromFilePath + "  shotPicPath=" + shotPicPath);
                        return;
                    }
                    File source = new File(saveFromFilePath);
                    File dest = new File(shotPicPath);
                    copyFile(source, dest);
                    // This is reached only after copyFile returns normally, so the notification
                    // names a copy whose length matched the source.
                    notifyFileAdd(shotPicPath, mContext);
                    VMTPlayerLogger.i(CUT_TAG, "[copyFileToAlbum]:copy and nitify， saveFromFilePath=" + saveFromFilePath
                            + "  shotPicPath=" + shotPicPath);
                } catch (IOException e) {
                    VMTPlayerLogger.e(CUT_TAG, "[copyFileToAlbum]:cop error， IOException=" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    public static String createShotPicPath(String pathInternal) {
        String dir = pathInternal;
        // An empty argument falls back to getSaveShotPicPath, whose result depends on
        // QMTScreenShotManager.isSavePhotoToAlbum.
        if (TextUtils.isEmpty(pathInternal)) {
            dir = getSaveShotPicPath();
        }

        // Appends a cut subdirectory and creates it if it does not exist yet.
        dir = dir + File.separator + CUT_PIC_DIR + File.separator;
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // Returns dir followed by <currentTimeMillis>_<nanoTime>.jpg; the nanoTime part helps
        // separate names made within the same millisecond.
        return dir + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg";
    }

    /**
     * 这个接口只能外部存储的路径使用
     */
    public static String createShotPicStoragePath() {
        // Returns null when there is no external storage root; copyFileToAlbum treats that as an
        // empty path and stops.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            VMTPlayerLogger.i(CUT_TAG, "[createShotPicStoragePath]:getExternalStorageDirectory is null");
            return null;
        }

        // The layout is root/CUT_PIC_PREFIX_PATH/cut/, and the directory is created if it is
        // missing.
        String dir = externalStorageDirectory.getAbsolutePath() + File.separator + CUT_PIC_PREFIX_PATH + File.separator + CUT_PIC_DIR + File.separator;
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dir + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg";
    }

    /**
     * Throws only when both files are non-null and the source is missing; a null argument is
     * logged through ErrorLogger and does not throw.
     */
    private static void checkFileRequirements(File src, File dest) throws FileNotFoundException {
        if (src != null) {
            if (dest != null) {
                if (!src.exists()) {
                    throw new FileNotFoundException("Source '" + src + "' does not exist");
                }
            } else {
                ErrorLogger.logError("Destination must not be null");
            }
        } else {
            ErrorLogger.logError("Source must not be null");
        }
    }

    private static void copyFile(File src, File dest) throws IOException {
        checkFileRequirements(src, dest);
        // The checks run in order: the source is not a directory, source and destination are not
        // the same canonical file, the destination parent can be created, and an existing
        // destination is writable.
        if (src.isDirectory()) {
            throw new IOException("Source '" + src + "' exists but is a directory");
        }
        // Canonical paths resolve ., .. and symlinks, so two spellings of one file are rejected
        // instead of opening the source for output.
        if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
            throw new IOException("Source '" + src + "' and destination '" + dest + "' are the same");
        }
        File parentFile = dest.getParentFile();
        // mkdirs returns false when the directory already exists, so the isDirectory test keeps an
        // existing parent from counting as a failure.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
            throw new IOException("Destination '" + parentFile + "' directory cannot be created");
        }
        if (dest.exists() && !dest.canWrite()) {
            throw new IOException("Destination '" + dest + "' exists but is read-only");
        }
        doCopyFile(src, dest);
    }

    private static void doCopyFile(File srcFile, File destFile) throws IOException {
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);

            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            // Transfers in chunks of at most 30 MB: a 70 MB source moves as 30, 30 and 10 MB, with
            // pos advancing by the bytes actually transferred each time.
            while (pos < size) {
                count = size - pos > FILE_COPY_BUFFER_SIZE ? FILE_COPY_BUFFER_SIZE : size - pos;
                long transferred = output.transferFrom(input, pos, count);
                // A zero-byte transfer ends the loop instead of spinning, and the length
                // comparison below then reports the short copy.
                if (transferred == 0) {
                    break;
                }
                pos += transferred;
            }
            // Closing before reading lengths makes the destination length reflect all written
            // data; the finally block closes again, which closeQuietly tolerates.
            closeQuietly(output);
            closeQuietly(fos);
            closeQuietly(input);
            closeQuietly(fis);
            long srcLen = srcFile.length();
            long dstLen = destFile.length();
            // Equal lengths count as success, and the source's modification time is then copied
            // onto the destination.
            if (srcLen != dstLen) {
                throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "' Expected length: " + srcLen + " Actual: " + dstLen);
            } else {
                destFile.setLastModified(srcFile.lastModified());
                return;
            }
        } finally {
            closeQuietly(output);
            closeQuietly(fos);
            closeQuietly(input);
            closeQuietly(fis);
        }
    }

    private static String getSaveShotPicPath() {
        // Picks the location from the global save-to-album setting in QMTScreenShotManager.
        return getSaveShotPicPath(QMTScreenShotManager.isSavePhotoToAlbum());
    }

    public static void notifyFileAdd(String filePath, Context mContext) {
        notifyFileAdd(filePath, null, mContext);
    }

    public static boolean saveBitmapFile(Bitmap bitmap, String savePath, int quality, Context context) {
        return FilePathStorageUtil.saveBitmapFile(bitmap, savePath, quality, false, context);
    }

    public static void notifyFileAdd(String filePath, String fromPath, Context mContext) {
        FilePathStorageUtil.notifyFileAdd(filePath, fromPath, mContext);
    }

    public static String getSaveShotPicPath(boolean isSavePhotoToAlbum) {
        return FilePathStorageUtil.getPathBySuffix(CUT_PIC_PREFIX_PATH, PHOTO_INTERNAL_SUFFIX, isSavePhotoToAlbum);
    }


    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be ignored.
     * This is typically used in finally blocks.
     *
     * @param closeable The object to close, may be null or already closed.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * The varargs form closes each element in turn and skips nulls, so one failing close does not
     * stop the rest; doCopyFile calls the single-argument overload instead.
     */
    private static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }

}
