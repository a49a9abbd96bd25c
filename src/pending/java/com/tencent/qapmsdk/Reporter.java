/*
 * Stores launch measurements as files under a launch directory and later turns them into metric
 * and singleton uploads. saveReport writes each launch to a timestamped file and records the
 * timestamp as readyTag. scheduleReport and setStageTag post message 1 after one second and
 * message 2 after ten seconds on a background looper. Message 1 renames the files tagged by
 * readyTag with a ready suffix and moves the tag to completedTag, and message 2 passes every ready
 * file to reportFile. A launch file becomes a metric payload with an entry and an exit event per
 * phase, plus a zipped singleton payload when the launch is slow but not timed out; the upload
 * callbacks then delete or mark each written file.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qapmsdk.Json.JsonArrayWrapper;
import com.tencent.qapmsdk.Json.JsonObjectWrapper;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.util.ProcessUtil;
import com.tencent.qapmsdk.launch.LaunchPhase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import util.TextUtil;

public final class Reporter implements Handler.Callback {
    /**
     * Stages that reportSingletonFile treats as launch stages; a file with any other stage is sent
     * under the custom plugin type.
     */
    public static final List<String> stageNames = kotlin.collections.m_2.J(new String[]{"FIRST", "COLD", "WARM", "PREPARE", "PREHEAT"});
    /**
     * Set by the first scheduleReport call and not reset in this class, so later scheduleReport
     * calls do nothing; setStageTag only restarts the timers once it is set.
     */
    public static boolean scheduled;
    public static String launchDir;
    /**
     * Timestamp of the latest saved launch file, which message 1 uses to pick the files to mark
     * ready; completedTag keeps it afterwards so reportLaunchFile can recognise the latest launch.
     */
    public static String readyTag;
    public static String completedTag;
    public static final Reporter instance = new Reporter();
    /**
     * Declared after instance, so the static initializer has already assigned the callback when
     * this Handler is created.
     */
    public static Handler handler = new Handler(ThreadManager.instance.getBackgroundLooper(), instance);

    static {
        // If the cache directory path is empty, launchDir stays empty. File("") does not exist and
        // lists nothing, so marking and reporting find no files.
        launchDir = "";
        readyTag = "";
        completedTag = "";
        CacheFileUtils.FileAccessor companion = CacheFileUtils.fileAccessor;
        if (!TextUtils.isEmpty(companion.getDirPath())) {
            launchDir = TextUtil.appendTwo(new StringBuilder().append(companion.getDirPath()), File.separator, "launch");
            File file = new File(launchDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Builds the metric upload body. Every stored phase and every custom phase adds two manu_tags
     * entries, one for entry and one for exit. All entries share the launch start as tag and carry
     * the same slow and timeout flags.
     */
    public final JsonObjectWrapper buildLaunchPayload(JsonArrayWrapper phases, long j, long j2, int i, ArrayList<LaunchPhaseItem> arrayList, boolean z) {
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
        jsonObjectWrapper.put("zone", "default");
        jsonObjectWrapper.put("plugin", PluginRegistry.pluginConfig.type);
        jsonObjectWrapper.put("immediates", new JsonArrayWrapper());

        JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper();
        int length2 = phases.length();
        for (int i2 = 0; i2 < length2; i2++) {
            JsonObjectWrapper jsonObjectWrapper2 = phases.getJSONObject(i2);
            String string = jsonObjectWrapper2.getString("stage");
            String string2 = jsonObjectWrapper2.getString("phaseName");
            long j3 = jsonObjectWrapper2.getLong("entryTime");
            long j4 = jsonObjectWrapper2.getLong("exitTime");
            // phases that end with the launch take the launch end time
            if (kotlin.collections.j_2.K(string2, LaunchPhase.INSTANCE.getLaunchEndPhases())) {
                j4 = j2;
            }
            jsonArrayWrapper.put(buildEventItem(string, string2, j3, j4, j, j2, i, 0, z));
            jsonArrayWrapper.put(buildEventItem(string, string2, j3, j4, j, j2, i, 1, z));
        }
        // In reportLaunchFile, custom phases are passed only when the user-ended launch phase was
        // found for the latest launch.
        if (arrayList != null) {
            Iterator<LaunchPhaseItem> it = arrayList.iterator();
            while (it.hasNext()) {
                LaunchPhaseItem next = it.next();
                jsonArrayWrapper.put(instance.buildEventItem(next.getStage(), next.getPhaseName(), next.getEntryTime(), next.getExitTime(), j, j2, i, 0, z));
                jsonArrayWrapper.put(instance.buildEventItem(next.getStage(), next.getPhaseName(), next.getEntryTime(), next.getExitTime(), j, j2, i, 1, z));
            }
        }
        jsonObjectWrapper.put("manu_tags", jsonArrayWrapper);
        return jsonObjectWrapper;
    }

    public final void markReadyFiles() {
        // An empty readyTag marks nothing. With readyTag 123, the file 123_launch is renamed to
        // 123_launch$ready$0.
        File file = new File(launchDir);
        if (!file.exists()) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File it : listFiles) {
                String absolutePath = it.getName();
                if (!TextUtils.isEmpty(readyTag) && kotlin.text.l_2.T(absolutePath, readyTag)) {
                    it.renameTo(new File(it.getAbsolutePath() + "$ready$0"));
                }
            }
        }

        // The tag moves to completedTag. Calling setStageTag with an empty string clears readyTag
        // without rescheduling any messages.
        completedTag = readyTag;
        setStageTag("");
    }

    public final JsonObjectWrapper buildPhaseItem(String str, long j, long j2) {
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
        jsonObjectWrapper.put("phase_name", str);
        jsonObjectWrapper.put("start_time", j);
        jsonObjectWrapper.put("end_time", j2);
        // is_default holds the string form of a boolean computed from the phase name and
        // LaunchPhase's default phases.
        jsonObjectWrapper.put("is_default", String.valueOf(kotlin.collections.j_2.K(str, LaunchPhase.INSTANCE.getDefaultPhases())));
        return jsonObjectWrapper;
    }

    /**
     * Only FIRST, WARM and COLD have configured thresholds, and each branch confirms the name with
     * equals. Every other stage, such as PREPARE or a custom one, gets 2500.
     */
    public final int thresholdFor(String stage) {
        MonitorConfig launchPlugin = PluginRegistry.launchConfig;
        MonitorConfig.LaunchConfig launchConfig = (MonitorConfig.LaunchConfig) launchPlugin;
        int hashCode = stage.hashCode();
        if (hashCode != 2074340) {
            if (hashCode != 2656901) {
                if (hashCode == 66902672 && stage.equals("FIRST")) {
                    return launchConfig.getFirstLaunchThreshold();
                }
            } else if (stage.equals("WARM")) {
                return launchConfig.getWarmLaunchThreshold();
            }
        } else if (stage.equals("COLD")) {
            return launchConfig.getColdLaunchThreshold();
        }
        return 2500;
    }

    /**
     * Sends the file's JSON, merged with the base info, as an unencrypted request; the callback
     * deletes the file on success. Any throwable while reading or sending deletes the file.
     */
    public final void reportMetricFile(File file) {
        try {
            CacheFileUtils.FileAccessor companion = CacheFileUtils.fileAccessor;
            String absolutePath = file.getAbsolutePath();
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(companion.readFile(absolutePath));
            JsonObjectWrapper merge = MetaMerger.instance.merge(BaseInfo.baseJson, jsonObjectWrapper);
            String str = BaseInfo.cloudControlInfo.zone;
            ReportRequest reportRequest2 = new ReportRequest(0, "Scenes target", true, 1L, 1L, merge, true, false, str);
            reportRequest2.setEncrypted(false);
            ReportClient.instance.send(reportRequest2, new MetricReportCallback(file), false);
        } catch (Throwable unused) {
            file.delete();
        }
    }

    public final void reportSingletonFile(File file) {
        try {
            CacheFileUtils.FileAccessor companion = CacheFileUtils.fileAccessor;
            String absolutePath = file.getAbsolutePath();
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(companion.readFile(absolutePath));
            String optString = jsonObjectWrapper.optString("stage");
            int type = PluginRegistry.launchConfig.type;
            List<String> stageNames2 = stageNames;
            if (!stageNames2.contains(optString)) {
                type = PluginRegistry.customConfig.type;
            }
            HashMap hashMap = new HashMap();
            String content = jsonObjectWrapper.toString();
            hashMap.put("analyze_launch.json", content);
            // The JSON is packed as analyze_launch.json into a new launch_<millis>.zip in
            // launchDir. If zipping fails, the zip is removed and the singleton file is left in
            // place.
            String str = launchDir + "/launch_" + System.currentTimeMillis() + ".zip";
            if (!CacheFileUtils.FileAccessor.zipFiles$default(companion, null, str, false, false, hashMap, 8, null)) {
                new File(str).delete();
                return;
            }
            JsonObjectWrapper jsonObjectWrapper2 = new JsonObjectWrapper();
            jsonObjectWrapper2.put("plugin", type);
            JsonObjectWrapper jsonObjectWrapper3 = new JsonObjectWrapper();
            jsonObjectWrapper3.put("meta", jsonObjectWrapper2);
            JsonObjectWrapper jsonObjectWrapper4 = new JsonObjectWrapper();
            jsonObjectWrapper4.put("page_id", "background");
            jsonObjectWrapper4.put("file_key", str);
            String name = file.getName();
            String name2 = file.getName();
            // The time comes from the leading part of the file name; if that part does not parse
            // as a number, the current time is used.
            String substring = name.substring(0, kotlin.text.l_2.c0(6, name2, "_"));
            try {
                jsonObjectWrapper4.put("time", Long.parseLong(substring));
            } catch (Exception unused) {
                jsonObjectWrapper4.put("time", System.currentTimeMillis());
            }
            JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper();
            jsonArrayWrapper.put(jsonObjectWrapper4);
            jsonObjectWrapper3.put("data", jsonArrayWrapper);
            String str2 = BaseInfo.cloudControlInfo.zone;
            ReportRequest build = new ReportRequest(0, "Scenes target", true, 1L, 1L, jsonObjectWrapper3, true, false, str2);
            build.setEncrypted(false);
            build.setCompressed(true);
            // The request carries only the zip path under file_key and is flagged as compressed.
            ReportClient.instance.send(build, new SingletonReportCallback(file), false);
        } catch (Throwable unused2) {
            file.delete();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 1 marks ready files and message 2 reports them. Returning false lets the Handler
        // fall back to its own handleMessage.
        int i = message.what;
        if (i == 1) {
            markReadyFiles();
            return false;
        } else if (i != 2) {
            return false;
        } else {
            reportReadyFiles();
            return false;
        }
    }

    public final void reportReadyFiles() {
        // Nothing is sent while the SDK is not allowed to report.
        if (!SDKConfig.IS_SDK_CAN_REPORT) {
            Logger.INSTANCE.e("QAPM_launch_LaunchReportManager", "sdk can't can report");
            return;
        }
        File[] localFiles = new File(launchDir).listFiles();
        if (localFiles != null) {
            for (File file : localFiles) {
                if (file.isFile()) {
                    String name = file.getName();
                    if (kotlin.text.l_2.T(name, "ready$")) {
                        String absolutePath = file.getAbsolutePath();
                        // Besides the ready$ name check, ReportFileHelper.isReady must accept the
                        // file before it is reported.
                        if (ReportFileHelper.isReady(file)) {
                            instance.reportFile(new File(absolutePath));
                        }
                    }
                }
            }
        }
    }

    /**
     * The three name checks are separate ifs, so a name passing more than one of them is handled
     * by each matching reporter. Only launch failures are caught here; the metric and singleton
     * reporters catch their own.
     */
    public final void reportFile(File file) {
        String name = file.getName();
        if (kotlin.text.l_2.T(name, "metric")) {
            reportMetricFile(file);
        }
        String name2 = file.getName();
        if (kotlin.text.l_2.T(name2, "singleton")) {
            reportSingletonFile(file);
        }
        String name3 = file.getName();
        if (kotlin.text.l_2.T(name3, "launch")) {
            try {
                reportLaunchFile(file);
            } catch (Throwable th) {
                file.delete();
                Logger.INSTANCE.w("QAPM_launch_LaunchReportManager", cn.peldevo.commons.a0_2.q(th, new StringBuilder("maybe launch report failed, ")));
            }
        }
    }

    /**
     * Only the first call starts the cycle. It clears any pending messages, then posts message 1
     * after 1000 ms and message 2 after 10000 ms, so marking happens before reporting.
     */
    public final void scheduleReport() {
        if (!scheduled) {
            scheduled = true;
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.removeMessages(1);
            }
            Handler handler3 = handler;
            if (handler3 != null) {
                handler3.sendEmptyMessageDelayed(1, (long) 1000);
            }
            Handler handler4 = handler;
            if (handler4 != null) {
                handler4.removeMessages(2);
            }
            Handler handler5 = handler;
            if (handler5 != null) {
                handler5.sendEmptyMessageDelayed(2, (long) 10000);
            }
        }
    }

    /**
     * Type 0 is the phase entry event and type 1 the exit event. Example: entry 1200 and exit 1500
     * give event_time 1.2 and during_time 0 for type 0, and event_time 1.5 and during_time 300 for
     * type 1. is_slow compares the whole launch, not the phase, with threshold i.
     */
    public final JsonObjectWrapper buildEventItem(String stage, String subStage, long entryTime, long exitTime, long launchStart, long launchEnd, int i, int type, boolean isTimeout) {
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
        jsonObjectWrapper.put("event_time", type == 0 ? entryTime / 1000.0d : exitTime / 1000.0d);
        jsonObjectWrapper.put("tag_id", launchStart);
        jsonObjectWrapper.put("during_time", type == 0 ? 0L : exitTime - entryTime);
        jsonObjectWrapper.put("type", type);
        jsonObjectWrapper.put("stage", stage);
        jsonObjectWrapper.put("sub_stage", subStage);
        jsonObjectWrapper.put("extra_info", "");
        jsonObjectWrapper.put("process_name", ProcessUtil.instance.getProcessName(BaseInfo.curProcessName));
        jsonObjectWrapper.put("is_slow", launchEnd - launchStart > ((long) i) ? 1 : 0);
        jsonObjectWrapper.put("is_timeout", isTimeout ? 1 : 0);
        return jsonObjectWrapper;
    }

    public static final void setStageTag(String str) {
        // A non-empty tag after scheduling restarts both timers, so marking waits until one second
        // after the newest save; the tag is stored either way.
        if (!TextUtils.isEmpty(str) && scheduled) {
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.removeMessages(1);
            }
            Handler handler3 = handler;
            if (handler3 != null) {
                handler3.sendEmptyMessageDelayed(1, (long) 1000);
            }
            Handler handler4 = handler;
            if (handler4 != null) {
                handler4.removeMessages(2);
            }
            Handler handler5 = handler;
            if (handler5 != null) {
                handler5.sendEmptyMessageDelayed(2, (long) 10000);
            }
        }
        readyTag = str;
    }

    /**
     * Null payloads are ignored. The file name is the current millis plus _launch, such as
     * 123_launch, and that millis value becomes the new readyTag.
     */
    public static final void saveReport(JsonObjectWrapper jsonObjectWrapper) {
        if (jsonObjectWrapper != null) {
            long currentTimeMillis = System.currentTimeMillis();
            CacheFileUtils.FileAccessor companion = CacheFileUtils.fileAccessor;
            companion.writeFile(launchDir + File.separator + currentTimeMillis + "_launch", jsonObjectWrapper.toString(), false);
            setStageTag(String.valueOf(currentTimeMillis));
        }
    }

    /**
     * Builds the slow-launch body. cost_time is end minus start, and is_slow is true only when
     * cost_time exceeds i. Phases that end with the launch are left out, and custom phases are
     * appended.
     */
    public final JsonObjectWrapper buildSingletonPayload(String str, JsonArrayWrapper jsonArrayWrapper, JsonObjectWrapper jsonObjectWrapper, long j, long j2, int i, ArrayList<LaunchPhaseItem> arrayList) {
        JsonObjectWrapper jsonObjectWrapper2 = new JsonObjectWrapper();
        long j3 = j2 - j;
        jsonObjectWrapper2.put("cost_time", j3);
        jsonObjectWrapper2.put("is_slow", String.valueOf(j3 > ((long) i)));
        jsonObjectWrapper2.put("stack", jsonObjectWrapper);
        jsonObjectWrapper2.put("stage", str);
        JsonArrayWrapper jsonArrayWrapper2 = new JsonArrayWrapper();
        int length = jsonArrayWrapper.length();
        for (int i2 = 0; i2 < length; i2++) {
            JsonObjectWrapper jsonObjectWrapper3 = jsonArrayWrapper.getJSONObject(i2);
            String string = jsonObjectWrapper3.getString("phaseName");
            if (!kotlin.collections.j_2.K(string, LaunchPhase.INSTANCE.getLaunchEndPhases())) {
                long j4 = jsonObjectWrapper3.getLong("entryTime");
                long j5 = jsonObjectWrapper3.getLong("exitTime");
                jsonArrayWrapper2.put(buildPhaseItem(string, j4, j5));
            }
        }
        if (arrayList != null) {
            Iterator<LaunchPhaseItem> it = arrayList.iterator();
            while (it.hasNext()) {
                LaunchPhaseItem next = it.next();
                jsonArrayWrapper2.put(instance.buildPhaseItem(next.getPhaseName(), next.getEntryTime(), next.getExitTime()));
            }
        }
        jsonObjectWrapper2.put("phases", jsonArrayWrapper2);
        return jsonObjectWrapper2;
    }

    /**
     * Turns one ready launch file into a metric upload and, when the launch is slow, a singleton
     * upload, then deletes the launch file.
     */
    public final void reportLaunchFile(File file) {
        LaunchPhaseItem launchPhaseItem = null;
        CacheFileUtils.FileAccessor companion = CacheFileUtils.fileAccessor;
        String absolutePath = file.getAbsolutePath();
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(companion.readFile(absolutePath));
        ArrayList<LaunchPhaseItem> arrayList = null;
        // Only the file of the latest completed launch picks up the user-ended phase and the
        // custom phases. LaunchPhase is reset whenever that file is processed, whether or not the
        // phase was found.
        if (!TextUtils.isEmpty(completedTag)) {
            String name = file.getName();
            if (kotlin.text.l_2.T(name, completedTag)) {
                LaunchPhase phase = LaunchPhase.INSTANCE;
                launchPhaseItem = phase.findPhase("LAUNCH_END_BY_USER");
                if (launchPhaseItem != null) {
                    arrayList = phase.getCustomPhases();
                }
                phase.reset();
            }
        }
        JsonArrayWrapper jsonArrayWrapper = jsonObjectWrapper.getJSONArray("phases");
        long j = jsonObjectWrapper.getLong("start_time");
        long j2 = jsonObjectWrapper.getLong("end_time");
        String stage = jsonObjectWrapper.getString("stage");
        int thresholdFor = thresholdFor(stage);
        // Timeout is judged on the recorded span before any extension: start 0 and end 31000 give
        // true. Timed-out launches never get a singleton report.
        boolean z = j2 - j > 30000;
        // A user-ended phase that finishes after the recorded end moves the launch end used in
        // both payloads.
        if (launchPhaseItem != null && launchPhaseItem.getExitTime() > j2) {
            j2 = launchPhaseItem.getExitTime();
        }
        JsonObjectWrapper buildLaunchPayload = buildLaunchPayload(jsonArrayWrapper, j, j2, thresholdFor, arrayList, z);
        String absolutePath2 = file.getAbsolutePath();
        // The metric payload is written beside the launch file under a derived name and then sent;
        // its callback later deletes or marks that file.
        String P = kotlin.text.t_2.P(absolutePath2, "launch$", "metric$");
        companion.writeFile(P, buildLaunchPayload.toString(), false);
        reportMetricFile(new File(P));
        // Example: threshold 2500, start 1000 and end 3600 give a span of 2600, which is not below
        // the threshold, so a singleton payload is written and sent.
        if (j2 - j >= ((long) thresholdFor) && !z) {
            JsonObjectWrapper jsonObjectWrapper2 = jsonObjectWrapper.getJSONObject("stack");
            JsonObjectWrapper buildSingletonPayload = buildSingletonPayload(stage, jsonArrayWrapper, jsonObjectWrapper2, j, j2, thresholdFor, arrayList);
            String absolutePath3 = file.getAbsolutePath();
            String P2 = kotlin.text.t_2.P(absolutePath3, "launch$", "singleton$");
            companion.writeFile(P2, buildSingletonPayload.toString(), false);
            reportSingletonFile(new File(P2));
        }
        // The launch file is deleted after its derived files have been written and handed to their
        // reporters.
        file.delete();
    }
}
