/*
 * Contract for a manager of one EnFloatingView: the add, attach and detach calls return a
 * FloatingView, attaching to a FrameLayout or an Activity.
 */
package com.drabetro.zett.floatingview;

import android.app.Activity;
import android.widget.FrameLayout;

public interface IFloatingView {
    EnFloatingView getView();

    FloatingView add();

    void remove();

    FloatingView attach(FrameLayout frameLayout);

    FloatingView attach(Activity activity);

    FloatingView detach(FrameLayout frameLayout);

    FloatingView detach(Activity activity);

}
