/*
 * Contract for a bitmap transformation that also supplies a string key identifying it.
 */
package image.transform;

import android.graphics.Bitmap;

import coil.bitmap.BitmapPool;

public interface Transformation2 {
    Bitmap transform(Bitmap source, BitmapPool bitmapPool);

    String getKey();
}
