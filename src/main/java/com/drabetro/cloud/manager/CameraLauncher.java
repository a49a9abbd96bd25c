package com.drabetro.cloud.manager;

import android.app.Activity;

import com.cmstopcloud.librarys.utils.MediaUtils;

/**
 * Takes a photo for the real-name screens (request code 103) into the app's image folder; the name of the last
 * photo is kept for the screen that asked.
 */
public class CameraLauncher {
    /** The photo of an ID card side, and the handheld photo. */
    public static String photoFileName;
    /**
     * Static: one pending photo at a time, and a second launch overwrites the first name.
     */
    public static String imageName;
    /** Whether the photo is one of the ID card's sides. */
    public static boolean idCardMode;

    public static void launchCamera(Activity activity, String fileName, boolean idCard) {
        launchCamera(activity, fileName, idCard, null);
    }

    /** fileName null: a new name from the time. */
    public static void launchCamera(Activity activity, String fileName, boolean idCard, String title) {
        idCardMode = idCard;
        // The fallback name is the current time in milliseconds plus ".jpg".
        photoFileName = fileName != null ? fileName : System.currentTimeMillis() + ".jpg";
        // Both methods use request code 103, so the result alone doesn't tell them apart; the
        // static fields do.
        MediaUtils.startCamera(activity, 103, photoFileName);
    }

    public static void openCamera(Activity activity, String fileName, boolean handheld) {
        imageName = fileName != null ? fileName : System.currentTimeMillis() + ".jpg";
        MediaUtils.startCamera(activity, 103, imageName);
    }
}
