package com.drabetro.zett.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the older app keeps the photos it takes for translation: the app's own picture folder.
 */
public class FileUtil {

    public static File getSaveFile(Context context, String name) {
        File dir = context.getExternalFilesDir("pic");
        // The external files folder is null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) dir = new File(context.getFilesDir(), "pic");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        return new File(dir, name);
    }
}
