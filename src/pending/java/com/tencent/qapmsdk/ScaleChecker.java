/*
 * Flags a size as oversize when either dimension is greater than its target times a configured
 * scale, which is never below minScale.
 */
package com.tencent.qapmsdk;

public class ScaleChecker implements SizeChecker {
    public static float minScale = 1.5f;

    @Override
    public Boolean isOversize(int width, int height, int targetWidth, int targetHeight) {
        if (((float) width) > getScale() * ((float) targetWidth) || ((float) height) > ((float) targetHeight) * getScale()) {
            return true;
        }
        return false;
    }

    @Override
    public float getScale() {
        // E.g. scalePercent 120 gives 1.2, which is raised to 1.5; a 100x100 target then allows up
        // to 150, so width 151 is oversize.
        float f = ((float) QAPMHolder.config.scalePercent) / 100.0f;
        if (f < minScale) {
            f = minScale;
        }
        return f;
    }
}
