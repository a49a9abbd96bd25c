package com.drabetro.zett.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image into a view with Picasso; the placeholder shows while loading, on failure and when
 * there is no address.
 */
public class PicassoUtil {
    public static void setPiscassoLoadImage(Context context, String url, int placeholder, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // An empty address sets the placeholder directly instead of handing Picasso an empty
            // path.
            imageView.setImageResource(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }
}
