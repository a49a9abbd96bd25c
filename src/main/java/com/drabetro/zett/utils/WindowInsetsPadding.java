/*
 * Sets a view's top and bottom padding from fixed values plus, optionally, system insets each time
 * insets are dispatched. The top can add a top inset. The bottom can add the larger of the
 * navigation-bar inset and, when enabled, the keyboard inset. Left and right padding stay as they
 * were.
 */
package com.drabetro.zett.utils;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPadding implements OnApplyWindowInsetsListener {

    public final int paddingBottom;
    public final int paddingTop;
    public final boolean applyBottom;
    public final boolean applyTop;
    public final boolean includeIme;

    /**
     * The parameter order (top, bottom, includeIme, applyTop, applyBottom) differs from the field
     * order, so check positional arguments carefully.
     */
    public WindowInsetsPadding(int paddingTop, int paddingBottom, boolean includeIme, boolean applyTop,
                                   boolean applyBottom) {
        this.paddingBottom = paddingBottom;
        this.paddingTop = paddingTop;
        this.applyBottom = applyBottom;
        this.applyTop = applyTop;
        this.includeIme = includeIme;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Only the top of the first inset set and the bottom of the second are used below.
        Insets statusInsets = windowInsets.getInsets(129);
        Insets navInsets = windowInsets.getInsets(2);

        int bottomInset = 0;
        // The keyboard inset is read only on API 30 and above with includeIme set; otherwise it
        // stays 0.
        if (includeIme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets imeInsets = windowInsets.getInsets(8);
            bottomInset = imeInsets.bottom;
        }

        // paddingTop 8 plus a top inset of 24 gives 32; with applyTop false, 8 is used.
        int finalTopPadding = applyTop
                ? paddingTop + statusInsets.top
                : paddingTop;

        // The maximum, not the sum, is used: padding 16 with a 48 px bar and an 800 px keyboard
        // gives 816; with the keyboard hidden, it gives 64.
        int finalBottomPadding = applyBottom
                ? paddingBottom + Math.max(navInsets.bottom, bottomInset)
                : paddingBottom;

        v.setPadding(v.getPaddingLeft(), finalTopPadding,
                v.getPaddingRight(), finalBottomPadding);

        return windowInsets;
    }
}
