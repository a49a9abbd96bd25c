/*
 * Sets a view's bottom padding to the navigation-bar inset plus a fixed extra amount, keeping the
 * other sides unchanged, and passes that same fixed amount to an orientation listener when
 * notified.
 */
package com.drabetro.zett.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.tencent.qqlive.plugin.screenrotate.sensor.SensorOrientationObserver;

import listener.AdViewModel;

public final class BottomPaddingListener implements OnApplyWindowInsetsListener, AdViewModel {
    public final int bottomPadding;

    public BottomPaddingListener(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // With a 48 px navigation bar and bottomPadding 16, the bottom padding becomes 64; the
        // insets are returned unconsumed, so children still receive them.
        int paddingBottom = navInsets.bottom + bottomPadding;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), paddingBottom);
        return insets;
    }

    /**
     * The target is cast without a check, so it must be a SensorOrientationChangeListener.
     */
    @Override
    public void onNotify(Object target) {
        ((SensorOrientationObserver.SensorOrientationChangeListener) target).onSensorOrientationChanged(bottomPadding);
    }
}
