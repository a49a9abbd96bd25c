/*
 * Times nested sections of work. When a trace bridge is set, begin and end calls go to it;
 * otherwise only main-thread calls are handled, each beginSection pushing a name and start time
 * onto a stack and each endSection popping the latest one and logging its duration when it exceeds
 * MIN_TIME. In debug builds with tracing enabled the same sections also go to android.os.Trace, so
 * beginSection and endSection calls must be paired on the main thread.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.os.Looper;
import android.os.Trace;
import android.util.Pair;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.export.trace.IVmtTraceBridge;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.ArrayDeque;


@Keep
public class VMTPlayerTraceUtils {

    public static final String TAG = "VMTTraceLog";
    /**
     * Merged names longer than this are cut to this many characters before use.
     */
    private static final int MAX_SECTION_NAME_LEN = 127;

    private static IVmtTraceBridge sTraceBridge;

    /**
     * Used only from the main thread, since beginSection and endSection return early on any other
     * thread.
     */
    private static final ArrayDeque<Pair<String, Long>> sTimer = new ArrayDeque<>();

    // 任务执行超过该时间时才会打印日志
    public static long MIN_TIME = 4;

    public static void beginSection(String... sections) {
        String sectionName = mergeSectionName(sections);
        if (sectionName.length() > MAX_SECTION_NAME_LEN) {
            sectionName = sectionName.substring(0, MAX_SECTION_NAME_LEN);
        }

        IVmtTraceBridge bridge = sTraceBridge;
        if (bridge != null) {
            bridge.tickBegin(sectionName);
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        if (VMTPlayerInitConfig.isOpenTrace() && VMTPlayerInitConfig.getIsDebug()) {
            Trace.beginSection(sectionName);
        }
        Pair<String, Long> info = new Pair<>(sectionName, System.currentTimeMillis());
        sTimer.addLast(info);
    }


    public static boolean endSection() {
        return endSection("");
    }


    public static boolean endSection(String bundleDesc) {
        IVmtTraceBridge bridge = sTraceBridge;
        if(bridge != null){
            // With a bridge, the section is committed there and false is returned, however long it
            // took.
            bridge.commit();
            return false;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }

        // Pops the most recent beginSection, so sections must end in the reverse order in which
        // they began.
        Pair<String, Long> item = sTimer.removeLast();
        if (item == null) {
            return false;
        }

        if (VMTPlayerInitConfig.getIsDebug() && VMTPlayerInitConfig.isOpenTrace()) {
            Trace.endSection();
        }

        final long costTime = (System.currentTimeMillis() - (long) item.second);
        // Strictly greater: with MIN_TIME at 4, a 4 ms section is not logged and a 5 ms one is.
        if (costTime > MIN_TIME) {
            String log = getLogContent(costTime, item.first, bundleDesc);
            VMTPlayerLogger.i(TAG, log);
            return true;
        }
        return false;
    }

    private static String getLogContent(long cost, String... info) {
        StringBuilder sb = new StringBuilder();
        // sTimer has already been popped, so its size is the nesting depth of the ended section;
        // ending an inner section inside one outer section gives "++[performance 12] -> name desc
        // ".
        for (int i = 0; i < sTimer.size(); i++) {
            sb.append("++");
        }
        sb.append("[performance ").append(cost).append("] -> ");
        for (String msg : info) {
            sb.append(msg).append(" ");
        }
        return sb.toString();
    }

    private static String mergeSectionName(String... sections) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String section : sections) {
            stringBuilder.append(section);
        }
        return stringBuilder.toString();
    }
}
