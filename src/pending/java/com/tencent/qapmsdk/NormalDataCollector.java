/*
 * Fills the CrashReport of a NORMAL_DATA collection with process details: background state,
 * resource monitor data, a heap dump path, open file descriptors, memory maps, per-thread stat
 * lines and any tombstone file. The constructor registers a lifecycle callback that keeps the
 * foreground flag current, and collect reads it when a report is assembled. The fd, maps and
 * thread collections each run in their own try block, so a failure logs a warning, leaves that
 * field unset and does not stop the steps after it.
 */
package com.tencent.qapmsdk;

import android.app.Activity;
import android.content.Context;
import android.system.Os;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.activty.IForeBackInterface;
import com.tencent.qapmsdk.common.activty.LifecycleCallback;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.resource.ResourceMonitor;
import com.tencent.thumbplayer.subtitle.TransitionDispatcher;

import java.io.File;
import java.lang.reflect.Method;

public class NormalDataCollector extends BaseCollector {
    /**
     * Written by lifecycle callbacks and read in collect; volatile makes the latest write visible
     * to the collecting thread.
     */
    public volatile boolean foreground = true;

    public NormalDataCollector() {
        super(CollectType.NORMAL_DATA);
        LifecycleCallback.INSTANCE.register(new IForeBackInterface() {
            @Override
            public void onForeground(Activity activity) {
                foreground = true;
            }

            @Override
            public void onBackground(Activity activity) {
                foreground = false;
            }

            @Override
            public void onCreate(Activity activity) {

            }

            @Override
            public void onResume(Activity activity) {

            }

            @Override
            public void onStop(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {

            }
        });
    }

    @Override
    public void collect(CollectType type, Context context, CollectOptions data, ReportBuilder builder) {
        // Any other type goes to TransitionDispatcher and nothing is collected.
        if (type != CollectType.NORMAL_DATA) {
            TransitionDispatcher.throwEmptyIllegalArgument();
            return;
        }

        // 收集信息以进行组装
        CrashReport deviceUtil = builder.getData();
        // Only the background case is written; in the foreground, appState keeps whatever the
        // report already holds.
        if (!foreground) {
            deviceUtil.appState = "background";
        }

        //resource监控信息
        deviceUtil.resourceInfo = collectResourceInfo();

        // Only the path root/crash/dump_crash_<crashId>.hprof is built and attached here; this
        // collector does not write the dump.
        if (deviceUtil.needHeapDump) {
            deviceUtil.hprofPath = Strings.TextUtil.appendLongString(new StringBuilder().append(CacheFileUtils.getRootDir()).append("/crash/dump_crash_"), deviceUtil.crashId,
                    ".hprof");
            deviceUtil.addFile(deviceUtil.hprofPath);
        }

        try {
            deviceUtil.fdInfo = collectFdLinks();
        } catch (Throwable throwable) {
            Logger.INSTANCE.w("QAPM_crash_NormalDataCollector", "get fd failed...");
        }

        try {
            deviceUtil.mapsInfo = collectMaps();
        } catch (Throwable throwable) {
            Logger.INSTANCE.w("QAPM_crash_NormalDataCollector", "get maps failed...");
        }

        try {
            deviceUtil.threadStatus = collectThreadStats();
        } catch (Throwable throwable) {
            Logger.INSTANCE.w("QAPM_crash_NormalDataCollector", "get all thread status failed...");
        }

        // getExtra returns "" for a missing key, so a single isEmpty check covers both absent and
        // blank.
        String tombstone = builder.getExtra("TOMBSTONE_FILE");
        if (!TextUtils.isEmpty(tombstone)) {
            deviceUtil.addFile(tombstone);
        }
    }

    @Override
    public CollectorOrder.Priority getOrder() {
        return CollectorOrder.Priority.NORMAL;
    }

    /**
     * Lists /proc/self/fd and resolves each entry, using Os.readlink on Lollipop and later and the
     * canonical path before that. Each entry becomes a line "fd N: target". N counts listing
     * positions, including entries that failed, so it is not the descriptor number. Returns null
     * when the directory is unreadable or empty.
     */
    public static String collectFdLinks() {
        File fdDir = new File("/proc/self/fd/");
        if (fdDir.exists() && fdDir.canRead()) {
            File[] fds = fdDir.listFiles();
            if (fds != null && fds.length != 0) {
                StringBuilder builder = new StringBuilder();
                int index = 0;

                for (File file : fds) {
                    try {
                        String link = BuildUtil.isAtLeastLollipop() ? Os.readlink(file.getAbsolutePath()) : file.getCanonicalPath();
                        builder.append("fd ").append(index).append(": ").append(link).append("\n");
                    } catch (Throwable throwable) {
                        Logger.INSTANCE.w("QAPM_crash_NormalDataCollector", "get link file failed, ignore " + file.getAbsolutePath());
                    }

                    ++index;
                }

                return builder.toString();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Copies /proc/self/maps line by line through the listener into builder; returns null if the
     * file cannot be read.
     */
    public static String collectMaps() {
        File maps = new File("/proc/self/maps");
        if (maps.exists() && maps.canRead()) {
            StringBuilder builder = new StringBuilder();
            CacheFileUtils.readLines(maps, new LineListener() {
                @Override
                public void onLine(String line) {
                    builder.append(line).append("\n");
                }
            });
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Calls ResourceMonitor.getInstance().getResourceInfo() by reflection, invoking the static
     * getter with a null receiver. Any reflection or invocation failure is logged and gives an
     * empty array instead of null.
     */
    public static JsonWrappers.JsonArrayWrapper collectResourceInfo() {
        try {
            Method getResourceInfoFunc = ResourceMonitor.class.getDeclaredMethod("getResourceInfo", new Class[0]);
            Method getInstanceFunc = ResourceMonitor.class.getDeclaredMethod("getInstance", new Class[0]);
            Object resourceInstance = getInstanceFunc.invoke((Object)null, (Object[])null);

            return (JsonWrappers.JsonArrayWrapper) getResourceInfoFunc.invoke(resourceInstance, (Object[])null);
        } catch (Exception ex) {
            Logger.INSTANCE.exception("QAPM_crash_NormalDataCollector", "get resource error, ", ex);
            return new JsonWrappers.JsonArrayWrapper();
        }
    }

    /**
     * Reads the stat file of each thread directory under /proc/self/task and puts each one on its
     * own line; returns null when no threads are listed.
     */
    public static String collectThreadStats() {
        File[] statFiles = (new File("/proc/self/task")).listFiles();
        if (statFiles != null && statFiles.length != 0) {
            StringBuilder builder = new StringBuilder();

            for (File statFile : statFiles) {
                String stat = CacheFileUtils.readFile(statFile.getAbsolutePath() + File.separator + "stat");
                builder.append(stat).append("\n");
            }

            return builder.toString();
        } else {
            return null;
        }
    }
}
