/*
 * Immutable configuration shared by components, built through a self-typed builder. The builder
 * starts with defaults: empty strings, the default environment, a 15 second timeout, auto refresh
 * and logging on, debug off, and the shared ToggleConstants collections. The BaseSetting
 * constructor then reads every builder field through the static accessors and replaces null or
 * empty strings, and a null environment, with fallbacks. Collections are taken from the builder by
 * reference, so a set or map passed to a setter stays shared with the caller.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.Map;
import java.util.Set;

abstract class BaseSetting {

    private final String appId;

    private final String userId;

    private final String channel;

    private final String version;

    private final TabEnvironment environment;

    private final int timeout;

    private final boolean autoRefresh;

    private final boolean debugMode;

    private final boolean enableLog;

    /**
     * Held by reference and may be null if a builder set it to null; isInWhiteList tolerates that,
     * but getWhiteList passes the null on.
     */
    private final Set<String> whiteList;

    private final Map<String, String> extraParams;

    private final Map<String, String> extraInfo;

    private final Map<String, String> extraData;

    /**
     * Worked case: setAppId(null) leaves builder.appId null, TextUtils.isEmpty returns true, and
     * appId becomes "". As a result the four string getters never return null.
     */
    public BaseSetting(SettingBuilder builder) {
        if (TextUtils.isEmpty(SettingBuilder.getAppId(builder))) {
            appId = "";
        } else {
            appId = SettingBuilder.getAppId(builder);
        }
        if (TextUtils.isEmpty(SettingBuilder.getUserId(builder))) {
            userId = "";
        } else {
            userId = SettingBuilder.getUserId(builder);
        }
        if (TextUtils.isEmpty(SettingBuilder.getChannel(builder))) {
            channel = "";
        } else {
            channel = SettingBuilder.getChannel(builder);
        }
        if (TextUtils.isEmpty(SettingBuilder.getVersion(builder))) {
            version = "";
        } else {
            version = SettingBuilder.getVersion(builder);
        }
        // Only null is replaced; any non-null environment is kept as given, so
        // setEnvironment(null) yields ToggleConstants.defaultEnvironment.
        if (SettingBuilder.getEnvironment(builder) == null) {
            environment = ToggleConstants.defaultEnvironment;
        } else {
            environment = SettingBuilder.getEnvironment(builder);
        }
        // The timeout goes through LogFormatter.getIntOrDefault with 15 as the fallback, the same
        // default the builder starts with.
        timeout = LogFormatter.getIntOrDefault(SettingBuilder.getTimeout(builder), 15);
        // The three flags are copied unchanged; they need no fallback because a boolean field
        // cannot be null.
        autoRefresh = SettingBuilder.isAutoRefresh(builder);
        debugMode = SettingBuilder.isDebugMode(builder);
        enableLog = SettingBuilder.isEnableLog(builder);
        // The static accessors return raw Set and Map, so these assignments are unchecked. The
        // collections are neither copied nor checked for null.
        whiteList = SettingBuilder.getWhiteList(builder);
        extraParams = SettingBuilder.getExtraParams(builder);
        extraInfo = SettingBuilder.getExtraInfo(builder);
        extraData = SettingBuilder.getExtraData(builder);
    }

    /**
     * A null or empty appId, or a null whitelist, gives false; otherwise the result is the set's
     * contains.
     */
    public boolean isInWhiteList(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            return whiteList != null && whiteList.contains(appId);
        }
        return false;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public TabEnvironment getEnvironment() {
        return environment;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * Returns the same collection the builder held, so changes made through it are visible to
     * every holder of that reference.
     */
    public Set<String> getWhiteList() {
        return whiteList;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    /**
     * Builder is the concrete subclass type, so each setter returns self() and chained calls keep
     * the subclass's extra setters available.
     */
    public static abstract class SettingBuilder<Builder extends SettingBuilder<Builder, Setting>,
            Setting extends BaseSetting> {

        private String appId;

        private String userId;

        private String channel;

        private String version;

        private TabEnvironment environment;

        private int timeout;

        private boolean autoRefresh;

        private boolean debugMode;

        private boolean enableLog;

        private Set<String> whiteList;

        private Map<String, String> extraParams;

        private Map<String, String> extraInfo;

        private Map<String, String> extraData;

        /**
         * With these defaults an unset field still yields a complete setting. Builders left at
         * their defaults all share the same ToggleConstants collection instances.
         */
        public SettingBuilder() {
            this.appId = "";
            this.userId = "";
            this.channel = "";
            this.version = "";
            this.environment = ToggleConstants.defaultEnvironment;
            this.timeout = 15;
            this.autoRefresh = true;
            this.debugMode = false;
            this.enableLog = true;
            this.whiteList = ToggleConstants.ignoredKeys;
            this.extraParams = ToggleConstants.paramMap;
            this.extraInfo = ToggleConstants.extraMap;
            this.extraData = ToggleConstants.stringParams;
        }

        /**
         * Setters store values unchecked, including null and empty; normalisation happens only in
         * the BaseSetting constructor.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return self();
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return self();
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return self();
        }

        public Builder setVersion(String version) {
            this.version = version;
            return self();
        }

        public Builder setEnvironment(TabEnvironment environment) {
            this.environment = environment;
            return self();
        }

        /**
         * A zero or negative timeout is accepted here; what it becomes depends on
         * LogFormatter.getIntOrDefault.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return self();
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return self();
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return self();
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return self();
        }

        public Builder setWhiteList(Set<String> whiteList) {
            this.whiteList = whiteList;
            return self();
        }

        public Builder setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return self();
        }

        public Builder setExtraInfo(Map<String, String> extraInfo) {
            this.extraInfo = extraInfo;
            return self();
        }

        public Builder setExtraData(Map<String, String> extraData) {
            this.extraData = extraData;
            return self();
        }

        /**
         * Subclasses return this, so that the setters above can hand back the concrete builder
         * type.
         */
        public abstract Builder self();

        /**
         * The static accessors take the raw builder type, so BaseSetting can read the fields
         * without knowing the builder's type arguments.
         */
        public static String getAppId(SettingBuilder builder) {
            return builder.appId;
        }

        public static String getUserId(SettingBuilder builder) {
            return builder.userId;
        }

        public static String getChannel(SettingBuilder builder) {
            return builder.channel;
        }

        public static String getVersion(SettingBuilder builder) {
            return builder.version;
        }

        public static TabEnvironment getEnvironment(SettingBuilder builder) {
            return builder.environment;
        }

        public static int getTimeout(SettingBuilder builder) {
            return builder.timeout;
        }

        public static boolean isAutoRefresh(SettingBuilder builder) {
            return builder.autoRefresh;
        }

        public static boolean isDebugMode(SettingBuilder builder) {
            return builder.debugMode;
        }

        public static boolean isEnableLog(SettingBuilder builder) {
            return builder.enableLog;
        }

        public static Set getWhiteList(SettingBuilder builder) {
            return builder.whiteList;
        }

        public static Map getExtraParams(SettingBuilder builder) {
            return builder.extraParams;
        }

        public static Map getExtraInfo(SettingBuilder builder) {
            return builder.extraInfo;
        }

        public static Map getExtraData(SettingBuilder builder) {
            return builder.extraData;
        }
    }
}
