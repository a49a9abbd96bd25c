package com.drabetro.zett.widget.dialog.base;

import android.view.View;

public interface ILDialog {
    /**
     * Lets a dialog build its own layout and return the root view.
     */
    View createContentView();
}
