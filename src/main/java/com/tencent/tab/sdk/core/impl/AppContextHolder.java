/*
 * Keeps a process-wide static reference to the Application passed to setApplication.
 */
package com.tencent.tab.sdk.core.impl;

import android.app.Application;

final class AppContextHolder {

    private static Application application;

    public static void setApplication(Application inApplication) {
        AppContextHolder.application = inApplication;
    }
}
