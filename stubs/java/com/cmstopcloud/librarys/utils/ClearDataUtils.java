// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class ClearDataUtils {

    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    public static String getFormatSizeMB(long size) {
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        deleteDir(context.getExternalCacheDir());
    }

    /** Deletes what the folder holds (the folder stays). */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
        return true;
    }
}
