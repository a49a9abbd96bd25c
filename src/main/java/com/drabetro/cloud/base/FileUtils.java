package com.drabetro.cloud.base;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files: the path of a picked picture, and the file a photo to recognise is saved to.
 */
public class FileUtils {

    /** The file path of a content address (a picked picture), or its own path for a file address. */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file address already holds its path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor closes on every path. A null cursor or no row gives null.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Runtime errors from the query also end in null.
            e.printStackTrace();
        }
        return null;
    }

    public static File getSaveFile(Application application) {
        // A fixed name in the private files directory, so each save overwrites the last one.
        return new File(application.getFilesDir(), "pic.jpg");
    }
}
