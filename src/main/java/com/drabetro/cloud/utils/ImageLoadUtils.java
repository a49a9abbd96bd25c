package com.drabetro.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a picture, with the placeholder while it loads. */
public class ImageLoadUtils {

    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes, DisplayImageOptions options) {
        // The placeholder is set first so a reused view does not show its previous picture while
        // the new one loads. The options may still replace it.
        imageView.setImageResource(placeholderRes);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * This and display below are other names for displayImage; context is not used.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, DisplayImageOptions options) {
        displayImage(context, url, imageView, placeholderRes, options);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderRes, DisplayImageOptions options) {
        displayImage(context, url, imageView, placeholderRes, options);
    }
}
