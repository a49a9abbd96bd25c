/*
 * Crops a bitmap to a circle. It takes the largest centred square, draws an opaque disc on a new
 * bitmap of that size, then paints the source through the disc with SRC_IN so that only pixels
 * inside the disc survive. getKey, equals and hashCode treat every instance as the same
 * transformation.
 */
package image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import coil.bitmap.BitmapPool;

public final class CircleTransform implements Transformation2 {
    public final String name = CircleTransform.class.getName();

    @Override
    public Bitmap transform(Bitmap source, BitmapPool bitmapPool) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

        // The circle fits the shorter side: a 200x100 source gives a diameter of 100 and a radius
        // of 50.
        int diameter = Math.min(source.getWidth(), source.getHeight());
        float radius = diameter / 2.0F;
        Bitmap.Config config = source.getConfig();

        if (config == null) {
            // Falls back to ARGB_8888 when the source reports no config, so createBitmap still
            // gets a config that has alpha.
            config = Bitmap.Config.ARGB_8888;
        }

        Bitmap output = Bitmap.createBitmap(diameter, diameter, config);

        Canvas canvas = new Canvas(output);

        // The disc is drawn first because SRC_IN keeps the later source pixels only where this
        // destination is already opaque.
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The offsets centre the source on the square. For 200x100 the left edge goes to 50 - 100
        // = -50 and the top to 50 - 50 = 0, so the middle 100 columns are kept.
        canvas.drawBitmap(source, radius - (float)source.getWidth() / 2.0F,
                radius - (float)source.getHeight() / 2.0F, paint);

        return output;
    }

    @Override
    public String getKey() {
        return this.name;
    }

    /**
     * All instances compare equal and share the class hash code, which matches the constant key
     * from getKey.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return CircleTransform.class.hashCode();
    }
}
