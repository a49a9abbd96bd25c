/*
 * Measures the bitmap behind a drawable. Both overrides delegate to one shared method and differ
 * only in the id they pass: 1 for cached measurements and 0 for regular ones. A drawable that is
 * not a BitmapDrawable, or one without a bitmap, gives null rather than a size.
 */
package com.tencent.qapmsdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapDrawableSizer extends DrawableSizer {
    public final BitmapSizeInfo measureBitmapWithType(Drawable drawable,
                                                      int id) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // Uses the allocation byte count, which can exceed width × height × bytes per
                // pixel when a bitmap's memory is reused.
                return new BitmapSizeInfo(id, bitmap.getWidth(), bitmap.getHeight(),
                        bitmap.getAllocationByteCount());
            }
        }
        return null;
    }

    @Override
    public BitmapSizeInfo measureCachedBitmap(Drawable drawable) {
        return measureBitmapWithType(drawable, 1);
    }

    @Override
    public BitmapSizeInfo measureBitmap(Drawable drawable) {
        return measureBitmapWithType(drawable, 0);
    }
}
