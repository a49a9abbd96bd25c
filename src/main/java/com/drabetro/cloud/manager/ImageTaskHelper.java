package com.drabetro.cloud.manager;

import android.app.Activity;
import android.os.Handler;

import com.cmstopcloud.librarys.utils.MediaUtils;
import com.drabetro.cloud.entities.UploadFileEntity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shrinks the pictures of a feedback before they are uploaded (each file's path becomes its copy's), off the main
 * thread; then sends what to the handler.
 */
public class ImageTaskHelper {

    /**
     * The entries of files are changed in place on another thread. Their paths should not be read
     * until what arrives on the handler's thread.
     */
    public static void compressImages(Activity activity, final ArrayList<UploadFileEntity> files, final int what, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileEntity file : files) {
                    // Only an IOException keeps the old path. Any other exception ends the thread
                    // before the message is sent.
                    try {
                        file.setPath(MediaUtils.saveTransformImage(file.getPath()));
                    } catch (IOException e) {
                        // The picture goes up as it is.
                    }
                }
                // Sent once after every file, even when none could be shrunk.
                handler.sendEmptyMessage(what);
            }
        }).start();
    }

    /** Deletes the shrunk copies. */
    public static void clear() {
        MediaUtils.deleteBakFile();
    }
}
