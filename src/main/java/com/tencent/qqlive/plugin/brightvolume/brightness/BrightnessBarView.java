/*
 * Brightness version of the seek bar with brightness icons. With a bar maximum of 229 and a
 * minimum offset of 26, drags report values from 26 to 255.
 */
package com.tencent.qqlive.plugin.brightvolume.brightness;

import com.tencent.qqlive.plugin.brightvolume.R;

public class BrightnessBarView extends BVSeekBarView {
    private static final int LIGHT_MIN_VALUE = 26;
    private static final int LIGHT_MAX_VALUE = 229;

    @Override
    public int getLeftImageId() {
        return R.drawable.player_icon_brightness_min;
    }

    @Override
    public int getMinValue() {
        return LIGHT_MIN_VALUE;
    }

    @Override
    public int getRightImageId() {
        return R.drawable.player_icon_brightness_max;
    }

    @Override
    public int getMaxValue() {
        return LIGHT_MAX_VALUE;
    }
}
