/*
 * Manages network dial tasks: it takes task configs from ConfigManager, sorts them into one queue
 * per trigger type, starts them with at most three distinct dial domains running at once, and
 * batches their results for upload. A handler on the task looper drives three self-re-arming
 * loops. MSG_SCHEDULE refetches configs every checkInterval, MSG_REPORT flushes the result queues
 * every reportDelayMs, and MSG_CHECK reruns due realtime tasks every minute. Request-triggered
 * tasks start from runDelayedTasks when an observed request matches a watch domain. onTaskComplete
 * frees the domain slot, persists realtime run times and starts waiting tasks. init must run
 * first, because it creates the queues and handlers that every other method uses.
 */
package com.tencent.qapmsdk.network.dial;

import util.TextUtil;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.DialTaskListener;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.DialCallback;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.LogLevel;
import com.tencent.qapmsdk.DialTaskType;
import com.tencent.qapmsdk.DialRequestInfo;
import com.tencent.qapmsdk.DialResult;
import com.tencent.qapmsdk.DialRecord;
import com.tencent.qapmsdk.DialConfig;
import com.tencent.qapmsdk.DialTask;
import com.tencent.qapmsdk.ReportClient;
import com.tencent.qapmsdk.ThreadManager;
import com.tencent.qapmsdk.ConfigManager;
import com.tencent.qapmsdk.DialNetType;
import com.tencent.qapmsdk.ReportData;
import com.umeng.analytics.pro.a0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;

import json.JsonArray;
import json.JsonObject;

/**
 * Lazily created singleton. Config results arrive through onConfigResult, task results through
 * onTaskComplete, and timer messages through handleMessage.
 */
public class DialTaskManager implements Handler.Callback, DialTaskListener, DialCallback {
    private static final String TAG = "QAPM_dial_DialTaskManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public static volatile DialTaskManager instance;

    /**
     * Tasks run on a timer by scheduleRealtimeTasks. The other four queues are only started from
     * runDelayedTasks when a request matches.
     */
    public ConcurrentLinkedQueue<DialTask> realtimeTasks;

    public ConcurrentLinkedQueue<DialTask> afterErrorTasks;

    public ConcurrentLinkedQueue<DialTask> afterRequestTasks;

    public ConcurrentLinkedQueue<DialTask> afterSlowTasks;

    public ConcurrentLinkedQueue<DialTask> afterDnsSlowTasks;

    /**
     * Maps taskId to last run time in milliseconds, keyed the same way as the stored records.
     * parseTasks copies entries into new configs so the interval check survives a refetch, and
     * saveTaskRecord uses membership to choose update or insert.
     */
    public ConcurrentHashMap<String, Long> lastRunTimes;

    /**
     * Tasks already marked running that wait for a free domain slot; runPendingTasks drains them.
     */
    public ConcurrentLinkedQueue<DialTask> pendingTasks;

    /**
     * Result JSON waiting for upload. MTR results are kept apart because they are reported under a
     * different plugin id.
     */
    public ConcurrentLinkedQueue<JsonObject> reportQueue;

    public ConcurrentLinkedQueue<JsonObject> mtrReportQueue;

    /**
     * 正在执行的拨测域名，同一拨测域名同时只运行一个任务
     */
    public ConcurrentSkipListSet<String> runningDomains;

    public Handler callbackHandler;

    public Handler workHandler;

    public Handler messageHandler;

    public boolean initialized;

    /**
     * Delay in milliseconds between config fetches, passed as is to sendEmptyMessageDelayed; set
     * it through setCheckInterval.
     */
    public int checkInterval;

    /**
     * addReport flushes as soon as the combined size of both report queues exceeds this. With the
     * default of 20, the 21st queued result triggers the upload.
     */
    public int reportBatchSize = 20;

    public int reportDelayMs = 60000;

    private static final int MSG_SCHEDULE = 1;

    private static final int MSG_REPORT = 2;

    private static final int MSG_CHECK = 3;

    /**
     * Limit on the size of runningDomains, so at most three dial domains are probed at the same
     * time.
     */
    private static final int MAX_RUNNING_TASK_SIZE = 3;

    /**
     * 获取{@link DialTaskManager}实例
     */
    @Keep
    public static DialTaskManager getInstance() {
        // Double-checked locking, so the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (DialTaskManager.class) {
                if (instance == null) {
                    instance = new DialTaskManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onConfigResult(boolean result, JsonArray tasks) { 
        // A failed fetch returns here and leaves the current task set untouched.
        if (!result) {
            return;
        }
        // A null array yields an empty list, and syncTasks then removes every existing task.
        List<DialConfig> taskList = new ArrayList<>();
        if (tasks != null) {
            taskList = parseTasks(tasks);
        }
        syncTasks(taskList);
        // The summary is built only when INFO or a finer level is enabled, which avoids the string
        // work otherwise.
        if (Logger.INSTANCE.getLogLevel().getValue() >= LogLevel.INFO.getValue()) {
            StringBuilder sb = new StringBuilder();
            sb.append("adjustment task finish, task summary is ");
            sb.append("realtimeTasks").append(" >> ").append(realtimeTasks.size()).append(" <<");
            sb.append(", ");
            sb.append("afterErrorTasks").append(" >> ").append(afterErrorTasks.size()).append(" << ");
            sb.append(", ");
            sb.append("afterRequestTasks").append(" >> ").append(afterRequestTasks.size()).append(" <<");
            sb.append("\n");
            Iterator<DialTask> iterator1 = realtimeTasks.iterator();
            int count = 0;
            while (iterator1.hasNext()) {
                DialTask task = iterator1.next();
                sb.append("realtimeTask").append("(").append(++count).append(")").append(" >>> ");
                sb.append(task.getConfig().toString()).append("\n");
            }
            sb.append("\n");
            Iterator<DialTask> iterator2 = afterErrorTasks.iterator();
            count = 0;
            while (iterator2.hasNext()) {
                DialTask task = iterator2.next();
                sb.append("afterErrorTask").append("(").append(++count).append(")").append(" >>> ");
                sb.append(task.getConfig().toString()).append("\n");
            }
            sb.append("\n");
            Iterator<DialTask> iterator3 = afterRequestTasks.iterator();
            count = 0;
            while (iterator3.hasNext()) {
                DialTask task = iterator3.next();
                sb.append("afterRequestTask").append("(").append(++count).append(")").append(" >>> ");
                sb.append(task.getConfig().toString()).append("\n");
            }
            Iterator<DialTask> iterator4 = afterSlowTasks.iterator();
            for (int slowCount=0;iterator4.hasNext();) {
                DialTask task = iterator4.next();
                sb.append("afterSlowTasks").append("(").append(++slowCount).append(")").append(" >>> ");
                sb.append(task.getConfig().toString()).append("\n");
            }
            Iterator<DialTask> iterator5 = afterDnsSlowTasks.iterator();
            for (int dnsSlowCount =0;iterator5.hasNext();) {
                DialTask task = iterator5.next();
                sb.append("afterDnsSlowTask").append("(").append(++dnsSlowCount).append(")").append(" >>> ");
                sb.append(task.getConfig().toString()).append("\n");
            }
            Logger.INSTANCE.i(TAG, sb.toString());
        }
        // Runs realtime tasks that are due right after the sync, instead of waiting for the next
        // MSG_CHECK.
        scheduleRealtimeTasks();
    }

    public final void scheduleRealtimeTasks() {
        long currentTime = System.currentTimeMillis();
        boolean runTask = false;

        for (DialTask task : realtimeTasks) {
            if (task == null) {
                continue;
            }
            DialConfig config = task.getConfig();
            long lastRunTime = config.lastRunTime;
            // A task is due when it is not running and either has never run (0) or more than
            // interval ms have passed. Example: interval 300000 and last run 1000000: at 1300000
            // it is not due because the comparison is strict, at 1300001 it is.
            if (!config.isRunning && (lastRunTime == 0 || currentTime - lastRunTime > config.interval)) {
                // Marked running before it is queued, so a later scan or runDelayedTasks cannot
                // queue the same task twice.
                task.getConfig().markRunning();
                pendingTasks.add(task);
                runTask = true;
            }
        }

        if (runTask) {
            runPendingTasks();
        }
    }

    public final void flushReports() {
        if (!reportQueue.isEmpty()) {
            // reportData empties the queue it is given, so each result is uploaded once.
            reportData(PluginRegistry.NET_DIAL.pluginId, reportQueue);
        }
        if (!mtrReportQueue.isEmpty()) {
            reportData(PluginRegistry.NET_DIAL_MTR.pluginId, mtrReportQueue);
        }

        // Re-arms the report loop. addReport removes the pending MSG_REPORT before calling here,
        // so an early flush restarts the full delay.
        messageHandler.sendEmptyMessageDelayed(MSG_REPORT, reportDelayMs);
    }

    public void scheduleCheck() {
        // The next fetch is scheduled before this one starts. fetchDialTasks receives this
        // instance as its listener, and the result comes back through onConfigResult.
        messageHandler.sendEmptyMessageDelayed(MSG_SCHEDULE, checkInterval);
        ConfigManager.Companion.getInstance().fetchDialTasks(this);
    }

    public final void runPendingTasks() {
        // The iterator of ConcurrentLinkedQueue is weakly consistent, so removing the current task
        // inside the loop does not throw.
        for (DialTask task : pendingTasks) {
            // Once three domains are running, the remaining tasks stay queued until onTaskComplete
            // frees a slot and calls this again.
            if (runningDomains.size() < MAX_RUNNING_TASK_SIZE && task != null) {
                // A task whose dial domain is already probing waits in pendingTasks; a different
                // domain later in the queue may still start.
                if (!runningDomains.contains(task.getConfig().dialDomain)) {
                    pendingTasks.remove(task);
                    Logger.INSTANCE.i(TAG, "taskId: >>" + task.getConfig().taskId + "<<,  add >> " + task.getConfig().dialDomain + " << task in runningTasks, will run " + task.getConfig().dialType + " task");
                    // The domain is claimed before start, so a nested call cannot start a second
                    // task for it.
                    runningDomains.add(task.getConfig().dialDomain);
                    task.start();
                } else {
                    Logger.INSTANCE.w(TAG, TextUtil.appendTwo(new StringBuilder("has same domain task in running tasks, dialDomain >> "), task.getConfig().dialDomain, " << waiting.."));
                }
            }
        }
    }

    /**
     * 初始化任务管理类，只有初始化以后，{@link DialTaskManager#scheduleCheck()}、{@link DialTaskManager#flushReports()}、
     * {@link DialTaskManager#runDelayedTasks(String, long, long, int, int, DialRequestInfo, boolean)} 接口才会生效
     */
    public void init() {
        // Repeated calls do nothing until clearTasks resets the flag.
        if (initialized) {
            return;
        }

        // Each field is created only if null, so state kept from an earlier init, such as
        // lastRunTimes and runningDomains, survives a clearTasks and re-init.
        if (callbackHandler == null) {
            callbackHandler = new Handler(ThreadManager.getCallbackLooper());
        }
        if (workHandler == null) {
            workHandler = new Handler(ThreadManager.getWorkLooper());
        }
        if (messageHandler == null) {
            // Only this handler gets the manager as its callback, so the three loop messages reach
            // handleMessage on the task looper.
            messageHandler = new Handler(ThreadManager.getTaskLooper(), this);
        }
        if (pendingTasks == null) {
            pendingTasks = new ConcurrentLinkedQueue<>();
        }
        if (reportQueue == null) {
            reportQueue = new ConcurrentLinkedQueue<>();
        }
        if (mtrReportQueue == null) {
            mtrReportQueue = new ConcurrentLinkedQueue<>();
        }
        if (realtimeTasks == null) {
            realtimeTasks = new ConcurrentLinkedQueue<>();
        }
        if (afterErrorTasks == null) {
            afterErrorTasks = new ConcurrentLinkedQueue<>();
        }
        if (afterRequestTasks == null) {
            afterRequestTasks = new ConcurrentLinkedQueue<>();
        }
        if (afterSlowTasks == null) {
            afterSlowTasks = new ConcurrentLinkedQueue<>();
        }
        if (afterDnsSlowTasks == null) {
            afterDnsSlowTasks = new ConcurrentLinkedQueue<>();
        }
        if (lastRunTimes == null) {
            lastRunTimes = new ConcurrentHashMap<>();
        }
        if (runningDomains == null) {
            runningDomains = new ConcurrentSkipListSet<>();
        }
        // Loads stored last-run records for this appId. The action passes lastRunTimes to the DAO
        // query, and parseTasks later reads from that map.
        if (BaseInfo.dbHandler != null) {
            DialRecord oriDialRecord = new DialRecord(BaseInfo.userMeta.appId,
                    "", 0L);
            BaseInfo.dbHandler.getDialDao().query(oriDialRecord,  new functions.Action() {
                        @Override
                        public Object invoke() {
                            return lastRunTimes;
                        }
                    }
            );

        }
        // Set before the messages are posted, so the loops they start find the manager ready.
        initialized = true;

        // Pending copies are removed before sending, so a re-init never leaves two of the same
        // loop running. MSG_SCHEDULE is sent without delay, which triggers the first config fetch
        // at once.
        messageHandler.removeMessages(MSG_SCHEDULE);
        messageHandler.sendEmptyMessage(MSG_SCHEDULE);

        messageHandler.removeMessages(MSG_REPORT);
        messageHandler.sendEmptyMessageDelayed(MSG_REPORT, reportDelayMs);

        messageHandler.removeMessages(MSG_CHECK);
        // The first realtime check comes after one minute; checkRealtimeTasks then keeps the same
        // period.
        messageHandler.sendEmptyMessageDelayed(MSG_CHECK, 60 * 1000L);
    }

    /**
     * Stops the three loops and drops all configured and waiting tasks. runningDomains,
     * lastRunTimes and the report queues are kept, and tasks already started are not stopped here.
     */
    public void clearTasks() {
        initialized = false;

        realtimeTasks.clear();
        afterErrorTasks.clear();
        afterRequestTasks.clear();
        afterSlowTasks.clear();
        afterDnsSlowTasks.clear();
        pendingTasks.clear();
        messageHandler.removeMessages(MSG_SCHEDULE);
        messageHandler.removeMessages(MSG_REPORT);
        messageHandler.removeMessages(MSG_CHECK);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each handled message calls a method that re-posts its own message, so each loop
        // continues until clearTasks removes it.
        if (msg.what == MSG_SCHEDULE) {
            scheduleCheck();
        }

        if (msg.what == MSG_REPORT) {
            flushReports();
        }

        if (msg.what == MSG_CHECK) {
            checkRealtimeTasks();
        }

        // Returning false lets the Handler's own handleMessage run as well; the handler created in
        // init does not override it.
        return false;
    }

    /**
     * 打印当前TASKS的的执行状态
     */
    @Keep
    public void printTasksRunningStatus() {

        // Nothing can be printed before init, because the collections may still be null.
        if (!initialized) {
            Logger.INSTANCE.e(TAG, "dial task is not init, please init first");
            return;
        }

        if (runningDomains != null) {
            Logger.INSTANCE.e(TAG, a0_2.c(runningDomains.size(), "current running task size: "));
            for (String domain : runningDomains) {
                Logger.INSTANCE.e(TAG, TextUtil.concatTwo("running dial domain: ", domain));
            }
        }

        if (pendingTasks != null) {
            Logger.INSTANCE.e(TAG, a0_2.c(pendingTasks.size(), "to be execute task size: "));
            for (DialTask task : pendingTasks) {
                Logger.INSTANCE.e(TAG, "to be execute task, watch domain:  " + task.getConfig().watchDomain
                        + ", dial domain: " + task.getConfig().dialDomain + ", will run " + task.getConfig().dialType
                        , " task, has mtr: " + task.getConfig().hasMtr);
            }
        }
    }

    /**
     * 设置上报任务的执行间隔时间，默认一分钟
     */
    public void setReportDelayMs(int reportDelayMs) {
        this.reportDelayMs = reportDelayMs;
    }

    /**
     * 设置上报的任务批次大小，默认20条
     */
    public void setReportBatchSize(int reportBatchSize) {
        this.reportBatchSize = reportBatchSize;
    }

    /**
     * 添加上报的拨测结果数据，当上报的任务超过{@link DialTaskManager#reportBatchSize}后会立即上报。
     */
    public void addReport(DialResult result, DialNetType type) {
        // MTR results use their own JSON form and queue; every other type goes to reportQueue.
        if (type == DialNetType.MTR) {
            mtrReportQueue.add(result.toMtrJson());
        } else {
            reportQueue.add(result.toJson());
        }
        // The threshold counts both queues together, although flushReports sends them as two
        // separate uploads.
        int size = reportQueue.size() + mtrReportQueue.size();
        if (size > reportBatchSize) {
            messageHandler.removeMessages(MSG_REPORT);
            flushReports();
        }
    }


    /**
     * 配置拨测任务轮训的时间间隔
     */
    public void setCheckInterval(int checkInterval) {
        this.checkInterval = checkInterval;
    }

    /**
     * Each JSON entry expands into one config per comma-separated watch domain. With watch
     * "a.com,b.com" and dial "x.com,y.com" the pairs are (a.com, x.com) and (b.com, y.com). With
     * dial "x.com" alone, or any count that differs, every watch domain is paired with the first
     * dial domain.
     */
    public final List<DialConfig> parseTasks(JsonArray tasks) {
        List<DialConfig> taskList = new ArrayList<>();

        for (int i = 0; i < tasks.length(); ++i) {
            try {
                JsonObject task = tasks.getJSONObject(i);
                String watchDomainsT = task.getString("watch_domain");
                String dialDomainsT = task.getString("dial_domain");
                String[] watchDomains = watchDomainsT.split(",");
                String[] dialDomains = dialDomainsT.split(",");
                boolean sameSize = watchDomains.length == dialDomains.length;
                for (int k = 0; k < watchDomains.length; ++k) {
                    DialConfig config = new DialConfig(watchDomains[k], sameSize ? dialDomains[k] : dialDomains[0]);
                    config.parse(task);
                    // The lookup uses taskId as it is after parse, so a task seen before keeps its
                    // last run time across refetches.
                    Long lastRunTime = lastRunTimes.get(config.taskId);
                    if (lastRunTime != null) {
                        config.lastRunTime = lastRunTime;
                    }
                    taskList.add(config);
                }
            } catch (Throwable e) {
                Logger.INSTANCE.w(TAG, cn.peldevo.commons.a0_2.q(e, new StringBuilder("parse dial task failed, ")));
            }
        }
        return taskList;
    }

    /**
     * Finds the task with the same taskId and watchDomain. Returns true whenever one exists, even
     * if nothing changed, so syncTasks does not create a duplicate. Only the first match is
     * checked.
     */
    public final boolean updateExistingTask(ConcurrentLinkedQueue<DialTask> taskQueue, DialConfig config) {
        for (DialTask task : taskQueue) {
            if (task != null) {
                DialConfig taskConfig = task.getConfig();
                if (taskConfig == null) {
                    continue;
                }
                if (taskConfig.taskId.equals(config.taskId) && taskConfig.watchDomain.equals(config.watchDomain)) {

                    if (!taskConfig.sameAs(config)) {
                        // A running task's config is not changed; the new config is stored in
                        // pendingConfig instead.
                        if (taskConfig.isRunning) {
                            taskConfig.pendingConfig = config;
                            Logger.INSTANCE.i(TAG, ">> "
                                    + taskConfig.taskId + " << config is change, but task is running, update when task finish");
                        } else {
                            Logger.INSTANCE.i(TAG, ">> " + taskConfig.taskId + " << config is change, update now!");
                            taskConfig.update(config);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removal happens first, by taskId only. Then each config either updates the task with the
     * same taskId and watch domain in its type's queue, or becomes a new task.
     */
    public final void syncTasks(List<DialConfig> configs) {

        removeStaleTasks(realtimeTasks, configs);
        removeStaleTasks(afterErrorTasks, configs);
        removeStaleTasks(afterRequestTasks, configs);
        removeStaleTasks(afterSlowTasks, configs);
        removeStaleTasks(afterDnsSlowTasks, configs);


        for (DialConfig config : configs) {

            // Only the queue of the config's own type is searched for an existing task.
            if (config.taskType == DialTaskType.REALTIME) {
                if (updateExistingTask(realtimeTasks, config)) {
                    continue;
                }
            }
            if (config.taskType == DialTaskType.AFTER_ERROR) {
                if (updateExistingTask(afterErrorTasks, config)) {
                    continue;
                }
            }
            if (config.taskType == DialTaskType.AFTER_REQUEST) {
                if (updateExistingTask(afterRequestTasks, config)) {
                    continue;
                }
            }
            if (config.taskType == DialTaskType.AFTER_SLOW) {
                if (updateExistingTask(afterSlowTasks, config)) {
                    continue;
                }
            }
            if (config.taskType == DialTaskType.AFTER_DNS_SLOW) {
                if (updateExistingTask(afterDnsSlowTasks, config)) {
                    continue;
                }
            }

            // Each new task gets the work and callback handlers, and this manager as the listener
            // that later receives onTaskComplete.
            DialTask task = new DialTask(workHandler, callbackHandler, config, DialTaskManager.this);

            switch (config.taskType) {
                case REALTIME:
                    realtimeTasks.add(task);
                    break;
                case AFTER_ERROR:
                    afterErrorTasks.add(task);
                    break;
                case AFTER_REQUEST:
                    afterRequestTasks.add(task);
                    break;
                case AFTER_SLOW:
                    afterSlowTasks.add(task);
                    break;
                case AFTER_DNS_SLOW:
                    afterDnsSlowTasks.add(task);
                    break;
            }
        }
    }

    /**
     * Removes tasks whose taskId appears in no new config; every config is scanned for each task.
     * A removed task that is still running keeps its domain in runningDomains until it reports
     * finished.
     */
    public final void removeStaleTasks(ConcurrentLinkedQueue<DialTask> queue, List<DialConfig> newConfigs) {
        for (DialTask task : queue) {
            if (task != null) {
                DialConfig config = task.getConfig();
                if (config == null) {
                    continue;
                }
                boolean found = false;
                for (DialConfig newConfig : newConfigs) {
                    if (newConfig.taskId.equals(config.taskId)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    queue.remove(task);
                }
            }
        }
    }

    public final DialTask findMatchingTask(String domain, ConcurrentLinkedQueue<DialTask> queue, long requestTime, int errorCode, int netCode) {
        DialTask noWatchTask = null;
        DialTask matchingTask = null;

        // 返回第一个命中的任务，监听域名精确匹配或通配符 "*" 匹配均可
        for (DialTask task : queue) {
            if (task == null) {
                continue;
            }
            // requestTime is the duration passed in by runDelayedTasks, compared with >=. With
            // slowThreshold 2000, a value of 2000 already matches.
            long delayTime = task.getConfig().slowThreshold;
            // Computed for every task but used only by AFTER_ERROR tasks.
            boolean errorMatch = matchErrorCodes(errorCode, netCode, task.getConfig().errorCodes);
            String watchDomain = task.getConfig().watchDomain;

            // Both branches break, so whichever task comes first in the queue wins. With the queue
            // [*, a.com] and domain a.com, the wildcard task is returned.
            if (task.getConfig().taskType == DialTaskType.AFTER_SLOW) {
                if (domain.equals(watchDomain) && requestTime >= delayTime) {
                    matchingTask = task;
                    noWatchTask = null;
                    break;
                }
                if ("*".equals(watchDomain) && requestTime >= delayTime) {
                    noWatchTask = task;
                    break;
                }
            }
            if (task.getConfig().taskType == DialTaskType.AFTER_ERROR) {
                if (domain.equals(watchDomain) && errorMatch) {
                    matchingTask = task;
                    noWatchTask = null;
                    break;
                }
                if ("*".equals(watchDomain) && errorMatch) {
                    noWatchTask = task;
                    break;
                }
            }
            // AFTER_REQUEST tasks match on domain alone, with no threshold or error check.
            if (task.getConfig().taskType == DialTaskType.AFTER_REQUEST) {
                if (domain.equals(watchDomain)) {
                    matchingTask = task;
                    noWatchTask = null;
                    break;
                }
                if ("*".equals(watchDomain)) {
                    noWatchTask = task;
                    break;
                }
            }
            if (task.getConfig().taskType == DialTaskType.AFTER_DNS_SLOW) {
                if (domain.equals(watchDomain) && requestTime >= delayTime) {
                    matchingTask = task;
                    noWatchTask = null;
                    break;
                }
                if ("*".equals(watchDomain) && requestTime >= delayTime) {
                    noWatchTask = task;
                    break;
                }
            }
        }

        if (matchingTask != null) {
            return matchingTask;
        }
        return noWatchTask;
    }

    /**
     * Returns the taskIds that were matched, under "dns_dial_task" and "req_dial_task". The map is
     * empty when not initialized, when domain is null or when nothing matches.
     */
    public Map<String, String> runDelayedTasks(String domain, long startTime, long dnsStartTime, int statusCode, int netCode, DialRequestInfo requestInfo, boolean isHttps) {
        Map<String, String> reqInfo = new HashMap<>();

        if (initialized && domain != null) {
            try {
                // The DNS-slow check is independent of the request check below, so one request can
                // trigger two tasks.
                DialTask afterDnsSlowTask = findMatchingTask(domain, afterDnsSlowTasks, dnsStartTime, statusCode, netCode);
                if (afterDnsSlowTask != null) {
                    if (!afterDnsSlowTask.getConfig().isRunning) {
                        reqInfo.put("dns_dial_task", afterDnsSlowTask.getConfig().taskId);
                        runTask(afterDnsSlowTask);
                    }
                }
                // Priority is error, then slow, then plain request; at most one of these three is
                // chosen.
                DialTask task = findMatchingTask(domain, afterErrorTasks, startTime, statusCode, netCode);
                if (task == null) {
                    task = findMatchingTask(domain, afterSlowTasks, startTime, statusCode, netCode);
                }
                if (task == null) {
                    task = findMatchingTask(domain, afterRequestTasks, startTime, statusCode, netCode);
                }
                if (task != null) {
                    DialConfig config = task.getConfig();
                    if (config == null) {
                        return reqInfo;
                    }
                    // The id is recorded even when the task is already running and is not started
                    // again.
                    reqInfo.put("req_dial_task", config.taskId);
                    // A TCP task with port -1 takes 443 for HTTPS or 80 otherwise. The value is
                    // written to the config itself, so later requests keep it.
                    if (config.dialType == DialNetType.TCP && config.port == -1) {
                        config.port = isHttps ? 443 : 80;
                    }
                    if (!config.isRunning) {
                        runTask(task);
                    }
                }
            } catch (Throwable e) {
                // Any failure is only logged, and the caller still gets whatever ids were recorded
                // before it.
                Logger.INSTANCE.w(TAG, cn.peldevo.commons.a0_2.q(e, new StringBuilder("excute delay task failed , ")));
            }
        }

        return reqInfo;
    }

    /**
     * Same order as scheduleRealtimeTasks: mark running, queue, then try to start within the
     * domain limit.
     */
    public final void runTask(DialTask dialTask) {
        dialTask.getConfig().markRunning();
        pendingTasks.add(dialTask);
        runPendingTasks();
    }

    public final void reportData(int plugin, ConcurrentLinkedQueue<JsonObject> queue) {
        try {
            JsonObject data = new JsonObject();
            JsonObject meta = new JsonObject();
            meta.put("plugin", plugin);
            data.put("meta", meta);

            JsonArray netDial = new JsonArray();
            // Drains the whole queue into one payload {"meta":{"plugin":id},"data":[...]}; entries
            // added while draining go into the same batch.
            while (!queue.isEmpty()) {
                JsonObject log = queue.poll();
                if (log != null) {
                    netDial.put(log);
                }
            }
            data.put("data", netDial);

            ReportData reportData = new ReportData(0,
                    "Dial", true,
                    1L, 1L,
                    data, true, false, BaseInfo.urlMeta.host);
            // Not cached and sent compressed.
            reportData.setCacheable(false);
            reportData.setCompress(true);

            ReportClient.INSTANCE.report(reportData);
        } catch (Throwable e) {
            Logger.INSTANCE.w(TAG, cn.peldevo.commons.a0_2.q(e, TextUtil.buildIntPair(plugin, "report ", " failed, ")));
        }
    }

    /**
     * Runs due realtime tasks and re-arms MSG_CHECK for one minute later.
     */
    public final void checkRealtimeTasks() {
        scheduleRealtimeTasks();
        messageHandler.sendEmptyMessageDelayed(MSG_CHECK, 60L * 1000L);
    }

    @Override
    public void onTaskComplete(DialResult result, DialNetType type) {
        if (result == null) {
            return;
        }
        
        // Only a finished result frees the domain slot; a result that is not finished is still
        // reported below.
        if (result.isFinished()) {
            Logger.INSTANCE.i(TAG, TextUtil.appendTwo(new StringBuilder("taskId >> ").append(result.config.taskId).append(" <<, dialDomain >> "),
                    result.config.dialDomain, " << is finish， remove in runningTasks"));
            // The domain is released before runPendingTasks, so a task waiting on the same domain
            // can start in this call.
            runningDomains.remove(result.config.dialDomain);
            result.config.markFinished();
            // Only realtime tasks are persisted, because only they use lastRunTime to decide when
            // they are due.
            if (result.config.taskType == DialTaskType.REALTIME) {
                saveTaskRecord(result.config);
            }
            runPendingTasks();
        }
        // Every non-null result is queued, which may trigger an immediate flush.
        addReport(result, type);
    }

    public final void saveTaskRecord(DialConfig config) {
        DialRecord dialRecord = new DialRecord(BaseInfo.userMeta.appId, config.taskId, config.lastRunTime);
        functions.Action action = new functions.Action() {
            @Override
            public Integer invoke() {
                return 0;
            }
        };
        if (BaseInfo.dbHandler != null) {
            // Membership in lastRunTimes picks update or insert. The map is written afterwards, so
            // a second save of the same taskId updates. Without a database only the in-memory map
            // changes.
            if (lastRunTimes.containsKey(config.taskId)) {
                BaseInfo.dbHandler.getDialDao().update(dialRecord, action);
            } else {
                BaseInfo.dbHandler.getDialDao().insert(dialRecord,  action);
            }
        }
        lastRunTimes.put(config.taskId, config.lastRunTime);
    }

    /**
     * 匹配拨测错误码与网络错误码
     * @param statusCode http状态码
     * @param netCode 网络错误码
     * @param errorCodes 任务配置的拨测错误码信息
     */
    public boolean matchErrorCodes(int statusCode, int netCode, ArrayList<String> errorCodes) {
        // First an exact string match against either code, so "404" matches statusCode 404 or
        // netCode 404. Then the keywords: all_net_error means netCode >= 600, all_http_error means
        // a status of 400 to 599, and 4xx and 5xx are their ranges. Example: ["5xx"] with status
        // 503 gives true, with status 404 gives false.
        if (errorCodes != null && !errorCodes.isEmpty()) {
            String statusCodeStr = String.valueOf(statusCode);
            String netCodeStr = String.valueOf(netCode);
            for (String errorCode : errorCodes) {
                if (errorCode.equals(statusCodeStr) || errorCode.equals(netCodeStr)) {
                    return true;
                }
                if ("all_net_error".equals(errorCode)) {
                    if (netCode >= 600) {
                        return true;
                    }
                    continue;
                }

                if ("all_http_error".equals(errorCode)) {
                    if (statusCode >= 400 &&  statusCode < 600) {
                        return true;
                    }
                    continue;
                }

                if ("4xx".equals(errorCode)) {
                    if (statusCode >= 400 &&  statusCode < 500) {
                        return true;
                    }
                    continue;
                }

                if ("5xx".equals(errorCode)) {
                    if (statusCode >= 500 && statusCode < 600) {
                        return true;
                    }
                    continue;
                }
            }
            return false;
        }
        // A null or empty list means no filter, so every code matches.
        return true;
    }
}
