package com.drabetro.zett.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture scaled down so that its longer side is at most 1280 pixels (a photo sent for
 * translation).
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /** The picture at the address (a content or file address, or a plain path). */
    public static Bitmap compressBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: only the size is read, no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        // Fresh options so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The stream is opened again because the first pass consumed it.
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        // An address with no scheme is read as a plain file path.
        if (uri.getScheme() == null) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }
}
