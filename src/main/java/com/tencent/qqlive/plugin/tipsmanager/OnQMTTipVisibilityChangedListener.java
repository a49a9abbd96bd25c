/*
 * Callback told when a tip's visibility changes, with the new visibility value.
 */
package com.tencent.qqlive.plugin.tipsmanager;

public interface OnQMTTipVisibilityChangedListener {
    void onTipVisibilityChanged(Object tip, int visibility);
}
