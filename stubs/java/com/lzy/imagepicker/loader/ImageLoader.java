// Stand-in for ImagePicker (com.lzy.imagepicker, not served by Maven Central): how the picker shows an image.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
