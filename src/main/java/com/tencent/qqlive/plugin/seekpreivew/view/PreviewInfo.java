/*
 * Keeps a preview bitmap and its cell rectangle together in final fields, both marked non-null.
 */
package com.tencent.qqlive.plugin.seekpreivew.view;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class PreviewInfo {

    public final Bitmap bitmap;
    public final Rect cellRect;

    public PreviewInfo(@NonNull Bitmap bitmap, @NonNull Rect rect) {
        this.bitmap = bitmap;
        this.cellRect = rect;
    }
}
