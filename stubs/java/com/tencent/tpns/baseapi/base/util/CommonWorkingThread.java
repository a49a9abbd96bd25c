// Stand-in for TPNS com.tencent.tpns.baseapi.base.util.CommonWorkingThread (the push SDK is not served by
// any registry): one background thread that runs tasks now or after a delay, and drops a task not yet run.
package com.tencent.tpns.baseapi.base.util;

import android.os.Handler;
import android.os.HandlerThread;

public class CommonWorkingThread {
    private static CommonWorkingThread instance;

    private final Handler handler;

    private CommonWorkingThread() {
        HandlerThread thread = new HandlerThread("CommonWorkingThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized CommonWorkingThread getInstance() {
        if (instance == null) {
            instance = new CommonWorkingThread();
        }
        return instance;
    }

    public boolean execute(TTask task) {
        return handler.post(task);
    }

    public boolean execute(TTask task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public void remove(TTask task) {
        handler.removeCallbacks(task);
    }
}
