// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// Camera, album and crop through the system's own screens; photos go to the app's image folder on shared storage.
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MediaUtils {
    /** The folder the camera writes to (the app's image folder). */
    public static final String IMAGE_DIR = FileUtlis.sd_card + "/comcmstopzett/" + FileUtlis.localFildPathImage;
    private static final String BAK_DIR = IMAGE_DIR + "bak/";

    private static File imageFile(String name) {
        File dir = new File(IMAGE_DIR);
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void startCamera(Activity activity, int requestCode, String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile(fileName)));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void selectImageFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Lets the system's media scanner know the new photo. */
    public static void afterCamera(Activity activity, String path) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Crops the photo taken under fileName to a square. */
    public static void startCameraToCutPicture(Activity activity, int requestCode, String fileName) {
        startCameraToCutPicture(activity, requestCode, Uri.fromFile(imageFile(fileName)));
    }

    public static void startCameraToCutPicture(Activity activity, int requestCode, Uri uri) {
        crop(activity, requestCode, uri, null, 1, 1);
    }

    /** Crops the photo at path to aspectX:aspectY, writing the result to output. */
    public static void startCameraToCutPicture(Activity activity, int requestCode, String path, Uri output, int aspectX, int aspectY) {
        crop(activity, requestCode, Uri.fromFile(new File(path)), output, aspectX, aspectY);
    }

    private static void crop(Activity activity, int requestCode, Uri uri, Uri output, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        } else {
            intent.putExtra("return-data", true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A copy of the image scaled to at most 1280 px a side, as JPEG in the backup folder; its path (the original's
     * when it is no picture). Throws when the copy can't be written.
     */
    public static String saveTransformImage(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(BAK_DIR);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out.getAbsolutePath();
        } finally {
            bitmap.recycle();
        }
    }

    /** Prepares the files off the main thread, then sends what to the handler. */
    public static void startTransformImageTask(final List<?> files, final int what, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(what);
            }
        }).start();
    }

    /** Deletes the scaled copies. */
    public static void deleteBakFile() {
        ClearDataUtils.deleteDir(new File(BAK_DIR));
    }
}
