/*
 * Gathers the inputs for one crash report: message, throwable, thread, string extras and delivery
 * flags. These sit around a CrashReport created in the constructor. Setters return this so calls
 * chain, and report hands the builder to a ReportHandler.
 */
package com.tencent.qapmsdk;

import java.util.HashMap;
import java.util.Map;

public class ReportBuilder {
    public String message;
    public Throwable throwable;
    public final Map<String, String> extras = new HashMap();
    public final CrashReport data;
    public Thread thread;
    public boolean silent = false;
    public boolean sendImmediately = false;
    public boolean restricted = false;
    public boolean includeMtr = false;
    public boolean ignoreLimits = false;

    /**
     * reportType picks the config: "Java", "Native", or the default config for any other value,
     * including null. That config supplies the id and flag the CrashReport is built with.
     */
    public ReportBuilder(String reportType) {
        int reportId = 0;
        long reportFlag = 0L;
        if ("Java".equals(reportType)) {
            MonitorConfig config = PluginRegistry.javaConfig;
            reportId = config.type;
            reportFlag = config.flag;
        } else if ("Native".equals(reportType)) {
            MonitorConfig config = PluginRegistry.nativeConfig;
            reportId = config.type;
            reportFlag = config.flag;
        } else {
            MonitorConfig config = PluginRegistry.defaultConfig;
            reportId = config.type;
            reportFlag = config.flag;
        }

        this.data = new CrashReport(reportId, reportFlag, reportType);
    }

    public String getExtra(String key) {
        // A missing key gives "" rather than null.
        return extras.containsKey(key) ? (String) extras.get(key) : "";
    }

    public Map<String, String> getExtras() {
        // Returns a copy, so the caller's edits do not reach the stored extras.
        return new HashMap(this.extras);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public CrashReport getData() {
        return data;
    }

    public Thread getThread() {
        return thread;
    }

    public boolean isIgnoreLimits() {
        return ignoreLimits;
    }

    public boolean isSendImmediately() {
        return sendImmediately;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public ReportBuilder setIgnoreLimits() {
        ignoreLimits = true;
        return this;
    }

    public ReportBuilder setIncludeMtr() {
        includeMtr = true;
        return this;
    }

    public ReportBuilder setRestricted() {
        restricted = true;
        return this;
    }

    public ReportBuilder setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public ReportBuilder putExtras(Map<String, String> extras) {
        // Existing keys are overwritten by the incoming map, and HashMap.putAll throws on a null
        // map.
        this.extras.putAll(extras);
        return this;
    }

    public ReportBuilder setThread(Thread thread) {
        this.thread = thread;
        return this;
    }

    public ReportBuilder setSendImmediately() {
        this.sendImmediately = true;
        return this;
    }

    public void report(ReportHandler service) {
        // The default message is used only when neither a message nor a throwable was given.
        if (message == null && throwable == null) {
            message = "Report requested by developer";
        }

        service.handleReport(this);
    }
}
