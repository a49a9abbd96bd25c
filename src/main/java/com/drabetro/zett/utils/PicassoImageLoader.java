package com.drabetro.zett.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image picker's images with Picasso.
 */
public class PicassoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Picker paths are local files. centerInside fits the whole image in width x height
        // without cropping.
        Picasso.get().load(new File(path)).resize(width, height).centerInside().into(imageView);
    }
}
