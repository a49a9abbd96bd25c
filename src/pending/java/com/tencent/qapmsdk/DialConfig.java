/*
 * Holds one dial-test task: its target, its probe parameters and its pause state. It is filled
 * either from a JSON task by parseConfig or with defaults by create. parseConfig reads the numeric
 * and MTR fields, maps the "type" and "execution_time" strings to enums, and then calls
 * normalizeTarget. That last call depends on both enums being set, so it has to come after them.
 * While a task is paused, a new config can wait in pendingTask, and resume copies it in through
 * copyFrom.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.UUID;

public class DialConfig {
    //config id
    public String taskId;

    /**
     * The domain or URL being watched; normalizeTarget replaces it with the bare host for realtime
     * TCP tasks.
     */
    public String watchDomain;
    // 用于拨测的域名或ip，可能是ip
    public String dialDomain;
    public int port;

    //config param
    public DialNetType taskType;
    public DialTaskType executionType;
    public int frequency; // 测试次数
    public int timeout; // 超时， 单位秒
    /**
     * toString shows this divided by 1000 as seconds, and TcpPingRunnable passes it as the
     * postDelayed delay, so both treat it as milliseconds.
     */
    public int period;

    public int packageCount; // ping包个数
    public int packageSize; // ping 包大小

    public boolean needMtr; // 是否进行mtr
    public int mtrTimeout; // mtr超时时间
    public int mtrMaxHop; // mtr跳数
    public int mtrPingCount; // ping mtr包个数

    /**
     * Stamped when the object is constructed; copyFrom overwrites it with the source config's
     * time.
     */
    public long createTime = System.currentTimeMillis();

    //挂起标志
    public boolean paused;
    //当任务被暂停时，接收新的config配置
    public DialConfig pendingTask;

    //--REALTIME属性
    public long lastProcessTime;//上次处理时间

    //--AFTER属性
    public long slowThreshold;//慢规则
    /**
     * Stays null unless the JSON carries "error_type".
     */
    public ArrayList<String> errorTypes;//出错规则

    public DialConfig(String url, String domain) {
        this.watchDomain = url;
        this.dialDomain = domain;
    }

    public void parseConfig(JsonWrappers.JsonObjectWrapper jsonConfig) {
        this.taskId = jsonConfig.getString("task_id");
        this.frequency = jsonConfig.getInt("frequency");

        JsonWrappers.JsonObjectWrapper dialConfig = jsonConfig.getJSONObject("dial_test_config");

        // The JSON value is in milliseconds and integer division turns it into whole seconds: 2500
        // becomes 2, and anything under 1000 becomes 0.
        this.timeout = dialConfig.getInt("timeout") / 1000;
        this.period = dialConfig.getInt("period");
        this.packageCount = dialConfig.getInt("package_count");
        this.packageSize = dialConfig.getInt("package_size");
        this.needMtr = dialConfig.getBoolean("need_mtr");

        if (dialConfig.has("error_type")) {
            this.errorTypes = parseErrorTypes(dialConfig.getString("error_type"));
        }
        if (dialConfig.has("slow_threshold")) {
            this.slowThreshold = dialConfig.getLong("slow_threshold");
        }
        if (this.needMtr) {
            JsonWrappers.JsonObjectWrapper mtrConfig = dialConfig.getJSONObject("mtr_config");
            this.mtrTimeout = mtrConfig.getInt("timeout") / 1000;
            this.mtrPingCount = mtrConfig.getInt("ping_count");
            // A missing "max_hop" or a value of 0 ends up as 32 hops.
            this.mtrMaxHop = mtrConfig.optInt("max_hop", 0);
            if (this.mtrMaxHop == 0) {
                this.mtrMaxHop = 32;
            }

        }
        // An unrecognised string leaves the enum as it was, which for a fresh object is null.
        this.setTaskType(jsonConfig.getString("type"));
        this.setExecutionType(jsonConfig.getString("execution_time"));

        // Must run after both setters, because it branches on taskType and executionType.
        normalizeTarget();
    }

    /**
     * Java throws NullPointerException when a switch is given a null String; unknown values fall
     * to default and change nothing.
     */
    public final void setTaskType(String type) {
        switch (type) {
            case "tcp":
                taskType = DialNetType.TCP;
                break;
            case "udp":
                taskType = DialNetType.UDP;
                break;
            case "icmp":
                taskType = DialNetType.ICMP;
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping rule as setTaskType: unknown strings leave executionType untouched, and a null
     * string throws.
     */
    public final void setExecutionType(String executionType) {
        switch (executionType) {
            case "realtime":
                this.executionType = DialTaskType.REALTIME;
                break;
            case "after_dns_slow":
                this.executionType = DialTaskType.AFTER_DNS_SLOW;
                break;
            case "after_request":
                this.executionType = DialTaskType.AFTER_REQUEST;
                break;
            case "after_error":
                this.executionType = DialTaskType.AFTER_ERROR;
                break;
            case "after_slow":
                this.executionType = DialTaskType.AFTER_SLOW;
                break;
            default:
                break;
        }
    }

    /**
     * Precondition for TCP when the host is split: dialDomain has the form host:port, otherwise
     * parts[1] throws. For realtime TCP, "host:443" sets watchDomain and dialDomain to "host" and
     * port to 443. For non-realtime TCP, the split happens only when dialDomain differs from
     * watchDomain; otherwise port is set to -1. UDP, ICMP and a null taskType pass through
     * unchanged.
     */
    public final void normalizeTarget() {
        if (executionType == DialTaskType.REALTIME && taskType == DialNetType.TCP) {
            String[] parts = dialDomain.split(":");
            watchDomain = parts[0];
            dialDomain = parts[0];
            port = Integer.parseInt(parts[1]);
            return;
        }

        if (executionType != DialTaskType.REALTIME && taskType == DialNetType.TCP) {
            if (watchDomain.equals(dialDomain) == false) {
                String[] parts = dialDomain.split(":");
                dialDomain = parts[0];
                port = Integer.parseInt(parts[1]);
            } else {
                port = -1;
            }

            return;
        }
    }

    /**
     * Compares only fields that change how dialing runs; taskId, watchDomain, createTime,
     * slowThreshold and errorTypes are ignored. A null dialDomain throws.
     */
    public boolean isSameConfig(DialConfig target) {
        return this.dialDomain.equals(target.dialDomain) &&
                this.port == target.port &&
                this.taskType == target.taskType &&
                this.executionType == target.executionType &&
                this.frequency == target.frequency &&
                this.timeout == target.timeout &&
                this.period == target.period &&
                this.packageCount == target.packageCount &&
                this.packageSize == target.packageSize &&
                this.needMtr == target.needMtr &&
                this.mtrTimeout == target.mtrTimeout &&
                this.mtrMaxHop == target.mtrMaxHop &&
                this.mtrPingCount == target.mtrPingCount;
    }

    /**
     * Copies only the dialing parameters, dialDomain and createTime. taskId, watchDomain,
     * slowThreshold, errorTypes, paused and pendingTask keep their current values. A null source
     * does nothing.
     */
    public synchronized void copyFrom(DialConfig target) {
        if (target == null)
            return;

        this.taskType = target.taskType;
        this.executionType = target.executionType;

        this.port = target.port;
        this.frequency = target.frequency;

        this.timeout = target.timeout;
        this.period = target.period;
        this.packageCount = target.packageCount;
        this.packageSize = target.packageSize;

        this.needMtr = target.needMtr;
        this.mtrTimeout = target.mtrTimeout;
        this.mtrMaxHop = target.mtrMaxHop;
        this.mtrPingCount = target.mtrPingCount;

        this.dialDomain = target.dialDomain;
        this.createTime = target.createTime;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("taskId: ").append(taskId).append("\n");
        info.append("taskType: ").append(taskType).append("\n");
        info.append("executionType: ").append(executionType).append("\n");
        info.append("watchDomain: ").append(watchDomain).append("\n");
        info.append("dialDomain: ").append(dialDomain).append("\n");
        info.append("port: ").append(port).append("\n");
        info.append("period: ").append(period / 1000).append(" Sec.").append("\n");
        info.append("packageCount: ").append(packageCount).append("\n");
        info.append("slowTimeThreshold  ").append(slowThreshold).append("\n");
        info.append("errorTypeList  ").append(errorTypes).append("\n");
        info.append("needMtr: ").append(needMtr).append("\n");

        // lastProcessTime is listed only for realtime tasks, and packageSize only for ICMP.
        if (executionType == DialTaskType.REALTIME) {
            info.append("lastProcessTime: ").append(lastProcessTime).append("\n");
        }

        if (taskType == DialNetType.ICMP) {
            info.append("packageSize: ").append(packageSize).append(" byte.").append("\n");
        }

        if (needMtr) {
            info.append("mtrTimeout: ").append(mtrTimeout).append(" Sec.").append("\n");
            info.append("mtrMaxHop: ").append(mtrMaxHop).append("\n");
            info.append("mtrPingCnt: ").append(mtrPingCount).append("\n");
        }

        return info.toString();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        // Resuming restarts the realtime clock, so lastProcessTime measures from the resume point.
        paused = false;
        lastProcessTime = System.currentTimeMillis();
        if (pendingTask != null) {
            copyFrom(pendingTask);
            Logger.INSTANCE.i("QAPM_dial_DialTask", "copy new task config to old task now!");
            // Cleared after copying so a queued config is applied once only.
            pendingTask = null;
        }
    }

    /**
     * Splits on commas and trims each token: "a, b" gives [a, b]. Null or empty input gives an
     * empty list rather than null, and "a,,b" keeps an empty middle entry.
     */
    public ArrayList<String> parseErrorTypes(String errorType) {
        ArrayList<String> errorTypes = new ArrayList<>();
        if (TextUtils.isEmpty(errorType) == false) {
            for (String token : errorType.split(",")) {
                errorTypes.add(token.trim());
            }
        }
        return errorTypes;
    }

    /**
     * Builds a realtime task with a random UUID taskId, one run, one package and a period of 3,
     * taking the timeout and MTR defaults from PluginRegistry.httpConfig. taskType is left null
     * and normalizeTarget is not called, so the caller sets those.
     */
    public static DialConfig create(String url, String domain) {
        MonitorConfig.HttpConfig httpConfig = (MonitorConfig.HttpConfig) PluginRegistry.httpConfig;
        DialConfig dialConfig = new DialConfig(url, domain);

        dialConfig.taskId = UUID.randomUUID().toString();
        dialConfig.frequency = 1;
        dialConfig.timeout = httpConfig.defaultTimeout;
        dialConfig.period = 3;
        dialConfig.executionType = DialTaskType.REALTIME;

        dialConfig.needMtr = false;
        dialConfig.mtrMaxHop = httpConfig.defaultMtrHop;
        dialConfig.mtrTimeout = httpConfig.defaultMtrTimeout;
        dialConfig.mtrPingCount = httpConfig.defaultMtrPingCount;

        dialConfig.packageCount = 1;
        dialConfig.packageSize = httpConfig.defaultPackageSize;

        return dialConfig;
    }
}
