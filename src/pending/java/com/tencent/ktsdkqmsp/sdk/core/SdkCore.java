/*
 * Bridges Java callers to a natively loaded library and sets up the process-wide services around
 * it. loadNativeLibrary loads the library file from the SDK base directory only after FileVerifier
 * accepts it. dispatch and dispatchString forward to the two goingDownInternal overloads only
 * while the static initialized flag is true. getInstance lazily builds one SdkCore, whose
 * constructor wires the shared StatsReporter, ConfigManager and TaskScheduler singletons and
 * registers listener objects. release flushes scheduled cache entries and clears those singletons,
 * so the next getInstance builds them again.
 */
package com.tencent.ktsdkqmsp.sdk.core;

import android.content.Context;
import android.os.Handler;

import parcel.EventCollector;

import env.SdkEnv;

import holder.AppContextHolder;
import holder.ThreadHolder;

import monitor.DeviceMonitor;

import registry.ListenerRegistry;

import shared.ConfigListener;

import tasks.CacheEntry;
import tasks.ConfigManager;
import tasks.MessageLoop;
import tasks.StatsReporter;
import tasks.TaskScheduler;
import tasks.TimedTask;

import types.TypeManager;

import util.CryptoUtil;

import app.data.FileVerifier;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkCore {
    /**
     * Entries are passed through CryptoUtil.decode: index 0 names the constructor's timed tasks
     * and index 1 names the native library file.
     */
    public static final byte[][] libNames = {};
    public ListenerRegistry listenerRegistry = null;
    public TaskScheduler taskScheduler = null;
    public ConfigManager configManager = null;
    public int status = -1;
    public boolean ready = false;
    public boolean started = false;
    public static boolean initialized = false;
    /**
     * Shared by all instances and keyed by Long; the constructor puts an EventCollector under 3L
     * and a DeviceMonitor under 2L.
     */
    public static final ConcurrentHashMap listeners = new ConcurrentHashMap();
    public static Handler handler = null;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile SdkCore instance = null;

    // Returns 27 while the native side is not ready and 29 when the native call fails.
    public static int dispatch(long dispatchId, long parentDispatchId, long j, Object streamOrNull, Context context, Object[] extras) {
        if (initialized) {
            try {
                // The resend flag is fixed at 0 and the out array is null; a Throwable from the
                // native side falls through to the 29 result.
                return goingDownInternal(dispatchId, parentDispatchId, j, 0L, streamOrNull, context, null, extras);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            return 27;
        }
        return 29;
    }

    /**
     * Returns null when streamKey is null, before initialization, or when the native call throws;
     * command is widened to long and sent with an empty cmdOrKey.
     */
    public static String dispatchString(int command, String streamKey) {
        if (streamKey != null && initialized) {
            try {
                return goingDownInternal((long) command, 0L, 0L, 0L, streamKey, "");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    public static boolean loadNativeLibrary() {
        if (initialized) {
            return true;
        }
        String sdRoot = SdkEnv.getBaseDir();
        String libDir = sdRoot + File.separator + CryptoUtil.decode(SdkEnv.libDirName);
        String libPath = libDir + File.separator + CryptoUtil.decode(libNames[1]);
        File libFile = new File(libPath);

        // Only a file that exists and passes FileVerifier.verify reaches System.load; otherwise
        // false is returned.
        if (libFile.exists() && FileVerifier.verify(libFile)) {
            try {
                System.load(libPath);
                return true;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public SdkCore() {
        // Without an application context the fields stay at their defaults, and release copes
        // because it checks each one for null.
        if (AppContextHolder.context == null) {
            return;
        }
        // 86400000 ms is 24 × 60 × 60 × 1000, one day, passed with the decoded name for the
        // StatsReporter task.
        new TimedTask(CryptoUtil.decode(libNames[0]), 86400000L).schedule(new StatsReporter(3));
        handler = new Handler(ThreadHolder.getInstance().thread.getLooper());
        ListenerRegistry registry = new ListenerRegistry(4);
        HashMap<String, StatsReporter> map = new HashMap<>();

        this.listenerRegistry = registry;
        if (StatsReporter.instance == null) {
            // The EventCollector is stored under 3L only in the branch that creates the reporter,
            // so it is registered once per StatsReporter.instance.
            synchronized (StatsReporter.class) {
                if (StatsReporter.instance == null) {
                    StatsReporter created = new StatsReporter(0);
                    EventCollector collector = new EventCollector();
                    listeners.put(3L, collector);
                    StatsReporter.instance = created;
                }
            }
        }
        StatsReporter reporter = StatsReporter.instance;
        if (!map.containsKey("")) {
            map.put("", reporter);
        }
        new TimedTask(CryptoUtil.decode(libNames[0]), 86400000L).schedule(new ConfigListener(this, 6));
        if (ConfigManager.instance == null) {
            synchronized (ConfigManager.class) {
                if (ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager();
                }
            }
        }
        ConfigManager configManager = ConfigManager.instance;
        this.configManager = configManager;
        if (TaskScheduler.instance == null) {
            synchronized (TaskScheduler.class) {
                if (TaskScheduler.instance == null) {
                    TaskScheduler.instance = new TaskScheduler();
                }
            }
        }
        (this.taskScheduler = TaskScheduler.instance).configManager = configManager;
        TypeManager typeManager = new TypeManager();
        configManager.listeners.add(typeManager);
        new MessageLoop(ThreadHolder.getInstance().thread.getLooper(), 0);
        DeviceMonitor deviceMonitor = new DeviceMonitor();
        listeners.put(2L, deviceMonitor);
    }

    public final void release() {
        // Clears the shared ConfigManager only if this object took a reference to it.
        if (this.configManager != null && ConfigManager.instance != null) {
            ConfigManager.instance = null;
        }
        TaskScheduler taskScheduler = this.taskScheduler;
        if (taskScheduler != null) {
            try {
                ConcurrentHashMap entries = taskScheduler.entries;
                if (entries != null) {
                    // Each entry is marked status 1 before dispatch; an exception stops the loop
                    // and also skips clearing TaskScheduler.instance.
                    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                        ((CacheEntry) entry.getValue()).status = 1;
                        taskScheduler.dispatchEntry((CacheEntry) entry.getValue());
                    }
                }
                if (TaskScheduler.instance != null) {
                    TaskScheduler.instance = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With the singleton cleared, the next getInstance call runs the constructor again.
        if (instance != null) {
            instance = null;
        }
    }

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    /**
     * Called only by dispatch.
     */
    private static native int goingDownInternal(long j_em, long j_lb, long j_cmd, long resendFlag, Object streamOrNull, Object cmdOrKey, Object[] extras, Object[] out);

    /**
     * Called by dispatchString; it returns a String instead of a status code.
     */
    private static native String goingDownInternal(long j_em, long j_lb, long j_cmd, long resendFlag, Object streamOrNull, Object cmdOrKey);
}
