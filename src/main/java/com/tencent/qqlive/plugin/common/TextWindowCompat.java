/*
 * Static helpers that build PrecomputedText parameters from a TextPaint and set how a window's
 * layout treats the display cutout.
 */
package com.tencent.qqlive.plugin.common;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextWindowCompat {

    /**
     * Both PrecomputedText and layoutInDisplayCutoutMode exist only from Android API level 28, so
     * callers must check the SDK level before using these helpers.
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    // 窗口内容不延伸到刘海区域
    public static void enableCutoutLayout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }
}
