package com.drabetro.zett.widget.dialog.base;

import android.view.View;

/**
 * 通用dialog 的 接口
 */
public interface CommonListener {
    /**
     * Receives both the dialog and the clicked view, so one listener can handle several buttons
     * and close the dialog.
     */
    void onClick(BaseWindow dialog, View v);
}
