/*
 * Caches whether external storage is mounted and offers small file helpers. isSDCardExist runs
 * checkSDCardState on first use and then reuses the cached flag; getFileRootPath uses that flag to
 * pick an external or cache root. The remaining helpers write, read, delete and stat files by path
 * and return booleans or defaults instead of throwing.
 */
package com.tencent.qqlive.plugin.common;

import util.TextUtil;

import android.os.Environment;
import android.text.TextUtils;

import app.AppContextHolder;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作工具类
 */
public class FileUtil{
    public static final String TAG = "FileUtil";
    /**
     * Cached mount state, meaningful only once isInited is true.
     */
    private static boolean isSdcardExist = false;
    private static boolean isInited = false;

    public static void checkSDCardState() {
        try {
            // Cleared first so that if the storage query throws, isInited stays false and the next
            // isSDCardExist call checks again. The log below prints the value from before this
            // refresh.
            isInited = false;
            VMTPlayerLogger.i(TAG,"checkSDCardState = " + isSdcardExist);
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks once and then returns the cached flag, so later mount changes are seen only after
     * another checkSDCardState call.
     */
    public static boolean isSDCardExist() {
        if (!isInited) {
            checkSDCardState();
        }
        VMTPlayerLogger.i(TAG,"isSdcardExist = " + isSdcardExist);
        return isSdcardExist;
    }

    /**
     * 获得应用文件根路径
     * 外部存储可用时为应用外部文件目录，否则为应用缓存目录
     */
    public static String getFileRootPath() {
        // 优先SDCARD
        if (isSDCardExist()) {
            // Each path ends with a separator so a file name can be appended directly. If the app
            // directory lookup throws, the branch falls back to a broader root.
            try {
                return AppContextHolder.appContext.getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                VMTPlayerLogger.e(TAG,e.getLocalizedMessage());
                return Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        } else {
            try {
                return AppContextHolder.appContext.getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                VMTPlayerLogger.e(TAG,e.getLocalizedMessage());
               return  Environment.getDataDirectory().getPath()+ File.separator;
            }

        }

    }

    /**
     * write2File.
     *
     * @param data     data
     * @param fullpath fullpath
     * @return boolean
     */
    public static boolean write2File(byte[] data,
                                     String fullpath) {
        // Null data returns false. An existing regular file is deleted and recreated, and true is
        // returned once all bytes are written.
        if (null == data) {
            return false;
        }

        File file = new File(fullpath);
        if (file.exists()) {
            deleteFile(fullpath);

        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 读取文件内容，成功返回true
     *
     * @param fullpath 文件路径
     * @param data    要返回的数据
     * @return boolean
     */
    public static boolean readFile(String fullpath,
                                   ByteArrayOutputStream data) {

        File file = new File(fullpath);

        // A null buffer or a missing file returns false at once. Read errors are only printed, so
        // the result depends on how many bytes reached data.
        if (null == data || !file.exists()) {

            return false;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);

            byte buffer[] = new byte[4096];
            int length = 0;
            while ((length = in.read(buffer)) != -1) {
                data.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Success means data is non-empty, counting any bytes it held before the call, so an empty
        // file read into an empty stream returns false.
        if (data.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 删除文件
     *
     * @param fullpath full path
     */
    public static boolean deleteFile(String fullpath) {
        // Returns false for an empty path, a missing path or a directory; otherwise returns the
        // result of File.delete.
        if(TextUtils.isEmpty(fullpath)){
            return false;
        }
        File file = new File(fullpath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static long  readLastModifyTime(String fullpath)
    {
        File file = new File(fullpath);

        // File.lastModified returns 0 when the file does not exist or cannot be read.
        return  file.lastModified();
    }

    /*
      * 文件是否存在
      */
    public static boolean exists(String filepath) {
        return TextUtil.fileExists(filepath);
    }

}
