/*
 * Watches registered looper threads for blocking by polling them from a separate monitor looper.
 * Threads are registered through their Handler and keyed by thread name in threadMonitors.
 * startWatch posts message 17, and handleMessage checks every monitor and notifies listeners about
 * blocked threads when the highest block level reaches 3. It then re-posts itself every 2000 ms
 * until stopWatch clears the queue. Both lists are synchronized because registration and polling
 * can run on different threads.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.os.Message;

import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnrMonitor implements Handler.Callback {
    /**
     * Guarded by its own lock; handleMessage copies it under that lock before iterating.
     */
    public final List<MonitorThread> threadMonitors = Collections.synchronizedList(new ArrayList<>());
    public final List<ThreadMonitorListener> listeners = Collections.synchronizedList(new ArrayList<>());
    public Handler handler;

    /**
     * Binds the handler to ThreadManager's monitor looper, so all polling in handleMessage runs on
     * that looper's thread.
     */
    public AnrMonitor() {
        if (this.handler == null) {
            this.handler = new Handler(ThreadManager.getMonitorLooper(), this);
        }
    }

    public void addThread(final Handler threadHandler) {
        if (threadHandler == null) {
            Logger.INSTANCE.w("QAPM_anr_AnrImpl", "handler is null");
            return;
        }
        // Duplicates are detected by thread name, not by handler identity, so a second handler on
        // an already monitored thread is ignored.
        final String threadName = threadHandler.getLooper().getThread().getName();
        for (int i = 0; i < this.threadMonitors.size(); i++) {
            if (((MonitorThread) this.threadMonitors.get(i)).getThreadName().equals(threadHandler.getLooper().getThread().getName())) {
                Logger.INSTANCE.i(new String[]{"QAPM_anr_AnrImpl", "have same handler , don't add"});
                return;
            }
        }
        Logger.INSTANCE.i(new String[]{"QAPM_anr_AnrImpl", "add monitor thread success"});
        //5000L 5秒
        this.threadMonitors.add(new MonitorThread(threadHandler, threadName, 5000L));
    }

    public void removeThread(final Handler threadHandler) {

        if (threadHandler == null) {
            Logger.INSTANCE.i(new String[]{"QAPM_anr_AnrImpl", "removeThread handler should not be null"});
            return;
        }

        // Scans every entry and keeps the index of the last one whose thread name matches; i stays
        // -1 when none match.
        int i = -1;
        int j = 0;
        while (j < this.threadMonitors.size()) {
            if (((MonitorThread) this.threadMonitors.get(j)).getThreadName().equals(threadHandler.getLooper().getThread().getName())) {
                i = j;
            }
            j++;
        }
        if (i != -1) {
            Logger.INSTANCE.i(new String[]{"QAPM_anr_AnrImpl", "remove thread success"});
            this.threadMonitors.remove(i);
            return;
        }
        Logger.INSTANCE.w(new String[]{"QAPM_anr_AnrImpl", "did not find the thread to be removed"});
    }

    public final boolean startWatch() {
        if (this.handler == null) {
            Logger.INSTANCE.w(new String[]{"QAPM_anr_AnrImpl", "anr handler not init"});
            return false;
        }
        // One send starts the polling loop, because each handled 17 re-posts itself.
        handler.sendEmptyMessage(17);
        return true;
    }

    public final boolean stopWatch() {
        if (this.handler == null) {
            return false;
        }
        // Dropping every pending message, including the delayed 17, ends the polling loop.
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public final void addListener(final ThreadMonitorListener threadMonitorListener) {
        if (this.listeners.contains(threadMonitorListener)) {
            Logger.INSTANCE.i(new String[]{"QAPM_anr_AnrImpl", "addThreadMonitorListeners fail ,this threadMonitorListener has been added in monitor queue"});
            return;
        }
        this.listeners.add(threadMonitorListener);
    }

    public final void removeListener(final ThreadMonitorListener threadMonitorListener) {
        this.listeners.remove(threadMonitorListener);
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (message.what != 17) {
            return true;
        }
        final List<MonitorThread> monitors;
        // Snapshot under the list's lock so threads added or removed during the checks cannot
        // disturb the loops below.
        synchronized (threadMonitors) {
            monitors = new ArrayList<>(threadMonitors);
        }
        for (int i = 0; i < monitors.size(); ++i) {
            monitors.get(i).check();
        }
        int j = 0;
        for (int k = 0; k < monitors.size(); ++k) {
            j = Math.max(j, monitors.get(k).getBlockLevel());
        }
        // Blocked threads are collected only when the highest level among all monitors equals 3; j
        // stays 0 for an empty list.
        if (3 == j) {
            final ArrayList list = new ArrayList();
            for (int l = 0; l < monitors.size(); ++l) {
                final MonitorThread monitorThread = monitors.get(l);
                if (monitorThread.isBlocked()) {
                    list.add(monitorThread);
                    monitorThread.setTimeout(Long.MAX_VALUE);
                }
            }
            boolean handled = false;
            for (int i1 = 0; i1 < list.size(); ++i1) {
                final MonitorThread monitorThread2 = (MonitorThread) list.get(i1);
                final Thread thread = monitorThread2.getThread();
                for (int j1 = 0; j1 < listeners.size(); ++j1) {
                    final ThreadMonitorListener threadMonitorListener = listeners.get(j1);
                    // handled is overwritten by each listener, so only the last listener's result
                    // counts; with no listeners it stays false.
                    handled = threadMonitorListener.onThreadBlocked(thread, monitorThread2.getMonitorInfo());
                }
                // Fallback handling runs only for threads whose name contains "main" and that the
                // last listener did not claim.
                if (!handled && monitorThread2.getThreadName().contains("main")) {
                    monitorThread2.handleBlock();
                }
            }
        }
        // Re-arms the next poll 2000 ms later, whether or not anything was blocked.
        if (null != handler) {
            handler.sendEmptyMessageDelayed(17, 2000L);
        }
        return true;
    }
}
