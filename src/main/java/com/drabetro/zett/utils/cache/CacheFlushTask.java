/*
 * Lowers the running thread to background priority, then runs the application's risk-control setup
 * if the application instance exists.
 */
package com.drabetro.zett.utils.cache;

import android.os.Process;

import com.drabetro.zett.app.TitanApp;

public final class CacheFlushTask implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        TitanApp titanApp = TitanApp.instance;
        if (titanApp != null) {
            titanApp.initRiskControl();
        }
    }

}
