/*
 * Integer group ids: one for state tips, two for toasts that replace or don't.
 */
package com.tencent.qqlive.plugin.tipsmanager;

public @interface QMTTipsMutexGroup {
    int TOAST_REPLACE = 3;
    int TOAST_NOT_REPLACE = 2;
    int STATE_TIP = 1;
}
