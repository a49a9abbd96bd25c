// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps its files on the shared storage, and small file helpers. */
public class FileUtlis {
    public static final String sd_card = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String localFildPathImage = "images/";
    public static final String localFildPathAudio = "audio/";

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void saveDataToLocate(Context context, String key, Object data) {
        AppUtil.saveDataToLocate(context, key, data);
    }

    public static Object loadDataFromLocate(Context context, String key) {
        return AppUtil.loadDataFromLocate(context, key);
    }
}
