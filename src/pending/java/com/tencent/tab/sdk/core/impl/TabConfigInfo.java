/*
 * Wraps one configuration entry: the raw item, its key, its string value and a fallback default,
 * all built through ConfigInfoBuilder and fixed after construction. Typed getters parse the string
 * value on every call. The one-argument forms fall back to the caller's default, and the
 * no-argument forms fall back to mDefaultValue when it has the matching boxed type. Experiment and
 * condition ids are read from the item's nested data. Two thread-safe gates let callers fire a
 * callback only on first access and limit how often the entry is reported.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.SystemClock;

import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.pbdata.GrayPolicyInfo;
import com.tencent.tab.sdk.pbdata.RconfigItem;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonArray;
import json.JsonObject;

/**
 * 配置信息，存储数据、key、value，以及取值方法等
 */
public final class TabConfigInfo {

    /**
     * 默认 data version id
     */
    public static final long DEFAULT_DATA_VERSION = 0L;

    /**
     * Null starting values for ConfigInfoBuilder, so an entry built with no setters has null data,
     * key, value and default.
     */
    public static final RconfigItem DEFAULT_DATA = null;

    public static final String DEFAULT_KEY = null;

    public static final String DEFAULT_VALUE = null;

    public static final Object DEFAULT_DEFAULT_VALUE = null;

    /**
     * bytes 值处理使用的 charset
     */
    private static final String BYTES_CHARSET_NAME = "UTF-8";

    /**
     * 正则 匹配 true 字符串
     */
    private static final Pattern REGEX_PATTERN_TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /**
     * 正则 匹配 false 字符串
     */
    private static final Pattern REGEX_PATTERN_FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /**
     * 配置项数据
     */
    private final RconfigItem mData;

    /**
     * 配置项 key
     */
    private final String mKey;

    /**
     * 配置项取值
     */
    private final String mValue;

    /**
     * 默认值
     */
    private final Object mDefaultValue;

    /**
     * 是否是自动上报的
     */
    private boolean mIsAutoReport;

    /**
     * 上次上报时间，多线程，加 volatile
     */
    private volatile long mLastReportTime;

    /**
     * Set once by the first isNeedToCallBackGetInvoked caller that wins the lock; volatile so the
     * unlocked fast-path read sees that write.
     */
    private volatile boolean mIsHadCallBackGetInvoked;

    /**
     * Guards the check-and-set of mIsHadCallBackGetInvoked; it is kept apart from
     * mLastReportTimeLock so the callback gate and the report throttle never wait on each other.
     */
    private final Object mIsHadCallBackGetInvokedLock;

    private final Object mLastReportTimeLock;

    /**
     * Copies the builder's four fields; mIsAutoReport starts false and mLastReportTime starts at
     * 0, so the first throttled check depends only on elapsed time since boot.
     */
    private TabConfigInfo(ConfigInfoBuilder configInfoBuilder) {
        this.mData = configInfoBuilder.data;
        this.mKey = configInfoBuilder.key;
        this.mValue = configInfoBuilder.value;
        this.mDefaultValue = configInfoBuilder.defaultValue;
        mIsHadCallBackGetInvokedLock = new Object();
        mLastReportTimeLock = new Object();
    }

    /**
     * Each getDefault*Value helper uses mDefaultValue only when it is exactly the matching boxed
     * type, with no numeric widening: an Integer 5 default yields 5 from getDefaultIntValue but 0
     * from getDefaultLongValue.
     */
    private boolean getDefaultBooleanValue() {
        if (mDefaultValue instanceof Boolean) {
            return (boolean) mDefaultValue;
        } else {
            return false;
        }
    }

    /**
     * Falls back to the interface's shared constant rather than to null, as do the two JSON
     * helpers below.
     */
    private byte[] getDefaultBytesValue() {
        if (mDefaultValue instanceof byte[]) {
            return (byte[]) mDefaultValue;
        } else {
            return ITabConfigData.DEFAULT_VALUE_BYTES;
        }
    }

    private double getDefaultDoubleValue() {
        if (mDefaultValue instanceof Double) {
            return (double) mDefaultValue;
        } else {
            return 0;
        }
    }

    private float getDefaultFloatValue() {
        if (mDefaultValue instanceof Float) {
            return (float) mDefaultValue;
        } else {
            return 0;
        }
    }

    private int getDefaultIntValue() {
        if (mDefaultValue instanceof Integer) {
            return (int) mDefaultValue;
        } else {
            return 0;
        }
    }

    private JsonArray getDefaultJSONArrayValue() {
        if (mDefaultValue instanceof JsonArray) {
            return (JsonArray) mDefaultValue;
        } else {
            return ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
        }
    }

    private JsonObject getDefaultJSONObjectValue() {
        if (mDefaultValue instanceof JsonObject) {
            return (JsonObject) mDefaultValue;
        } else {
            return ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
        }
    }

    private long getDefaultLongValue() {
        if (mDefaultValue instanceof Long) {
            return (long) mDefaultValue;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses exact class comparison rather than instanceof; because the class is final, the two
        // give the same result.
        if (object == null || object.getClass() != TabConfigInfo.class) {
            return false;
        }

        TabConfigInfo other = (TabConfigInfo) object;

        // Only data, key and value take part; the default value, the auto-report flag and the
        // report bookkeeping are ignored, matching hashCode.
        if (!LogFormatter.equal(this.mData, other.mData)) {
            return false;
        } else if (!LogFormatter.equal(this.mKey, other.mKey)) {
            return false;
        } else if (!LogFormatter.equal(this.mValue, other.mValue)) {
            return false;
        }

        return true;
    }

    /**
     * 获取布尔值
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public boolean getBooleanValue(boolean defaultValue) {
        // A null value makes the matcher throw, which the catch turns into defaultValue. Matching
        // is whole-string and case-insensitive: "Yes" gives true, "off" and the empty string give
        // false, and "2" or " true" with a leading space match neither and give defaultValue.
        try {
            // true
            Matcher true_matcher = REGEX_PATTERN_TRUE.matcher(this.mValue);
            boolean mBooleanValue = true_matcher.matches();
            if (mBooleanValue) {
                return true;
            }

            // false
            Matcher false_matcher = REGEX_PATTERN_FALSE.matcher(this.mValue);
            boolean mBooleanValue2 = false_matcher.matches();
            if (mBooleanValue2) {
                return false;
            }
        } catch (Exception e) {
            // 解析失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 获取 byte[]
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public byte[] getBytesValue(byte[] defaultValue) {
        try {
            // Encodes as UTF-8; a null value throws, and defaultValue is returned instead.
            return this.mValue.getBytes(Charset.forName(BYTES_CHARSET_NAME));
        } catch (Exception e) {
            // 转换失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 获取实验 condition id
     *
     * @return condition id
     */
    public String getConditionId() {
        // Null when the item or its condition id is absent; otherwise the id is turned into text
        // with String.valueOf.
        if (this.mData != null && this.mData.condition_id != null) {
            return String.valueOf(this.mData.condition_id);
        }
        return null;
    }

    /**
     * 获取数据对象
     *
     * @return RconfigItem
     */
    public RconfigItem getData() {
        return this.mData;
    }

    /**
     * 获取 double 值
     *
     * @return double
     */
    public double getDoubleValue() {
        // Parses mValue on every call and falls back to mDefaultValue only if it is a Double;
        // otherwise the fallback is 0.
        return getDoubleValue(getDefaultDoubleValue());
    }

    /**
     * 获取实验 experiment id
     *
     * @return experiment id
     */
    public String getExperimentId() {
        // Walks item, experiment data and gray-policy id; any missing link yields null rather than
        // an exception.
        if (this.mData != null && this.mData.exp_data != null && this.mData.exp_data.sGrayPolicyId != null) {
            return String.valueOf(this.mData.exp_data.sGrayPolicyId);
        }
        return null;
    }

    /**
     * 获取实验 experiment name
     *
     * @return experiment name
     */
    public String getExperimentName() {
        if (this.mData != null && this.mData.exp_data != null) {
            return this.mData.exp_data.expName;
        }
        return null;
    }

    /**
     * 获取 float 值
     *
     * @return float
     */
    public float getFloatValue() {
        return getFloatValue(getDefaultFloatValue());
    }

    /**
     * 获取 int 值
     *
     * @return int
     */
    public int getIntValue() {
        return getIntValue(getDefaultIntValue());
    }

    /**
     * 获取 json array 值
     *
     * @return json array
     */
    public JsonArray getJSONArrayValue() {
        return getJSONArrayValue(getDefaultJSONArrayValue());
    }

    /**
     * 获取 json object 值
     *
     * @return json object
     */
    public JsonObject getJSONObjectValue() {
        return getJSONObjectValue(getDefaultJSONObjectValue());
    }

    /**
     * 获取 key 值
     *
     * @return Key
     */
    public String getKey() {
        return this.mKey;
    }

    /**
     * 获取 long 值
     *
     * @return long
     */
    public long getLongValue() {
        return getLongValue(getDefaultLongValue());
    }

    /**
     * 获取 String 值
     *
     * @return String
     */
    public String getStringValue() {
        return this.mValue;
    }

    /**
     * 获取 value 值，同 getStringValue
     *
     * @return String
     */
    public String getValue() {
        return this.mValue;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries get equal hash
        // codes.
        return LogFormatter.hash(this.mData, this.mKey, this.mValue);
    }

    /**
     * 是否是自动上报的配置项
     *
     * @return 是否是自动上报的
     */
    public boolean isAutoReport() {
        return this.mIsAutoReport;
    }

    /**
     * 是否需要回调
     *
     * @return 如果第一次则为 true，其他为false
     */
    public boolean isNeedToCallBackGetInvoked() {
        // Unlocked fast path: once the flag is set, later callers return false without taking the
        // lock.
        if (mIsHadCallBackGetInvoked) {
            return false;
        }

        // Re-checks under the lock, so that of several threads racing on the first call exactly
        // one sets the flag and returns true.
        synchronized (mIsHadCallBackGetInvokedLock) {
            if (!mIsHadCallBackGetInvoked) {
                mIsHadCallBackGetInvoked = true;
                return true;
            }
        }

        return false;
    }

    /**
     * 判断当前是否需要上报
     *
     * @param needReportInterval 上报间隔
     * @return 是否满足判断条件
     */
    public boolean isNeedToReport(long needReportInterval) {
        // <= 0 直接上报
        if (needReportInterval <= 0) {
            // A zero or negative interval turns throttling off: every call reports and still
            // records the time.
            mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }

        // 换算成毫秒，减少之后的运算
        needReportInterval *= 1000;
        // needReportInterval arrives in seconds and was scaled to milliseconds above, to compare
        // with elapsedRealtime. Example: an interval of 60 gives 60000 ms; with the last report at
        // 100000 and now at 130000, the difference of 30000 is under 60000, so no report.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mLastReportTime < needReportInterval) {
            return false;
        }

        // 符合上报条件的加锁
        synchronized (mLastReportTimeLock) {
            // 再进行一次判断
            if (currentTime - mLastReportTime < needReportInterval) {
                return false;
            }
            // The locked re-check uses the same currentTime. When several threads pass the
            // unlocked test together, only the first to lock records a new time; the rest then see
            // a difference below the interval and return false.
            mLastReportTime = SystemClock.elapsedRealtime();
        }
        return true;
    }

    /**
     * 设置是否是自动上报的配置项
     *
     * @param autoReport 是否是自动上报的
     */
    public void setAutoReport(boolean autoReport) {
        this.mIsAutoReport = autoReport;
    }

    @Override
    public String toString() {
        // mData appears only as null or the literal word value, never its contents.
        return new StringBuilder()
            .append("TabConfigInfo {")
            .append("  mData = ")
            .append(this.mData == null ? "null" : "value")
            .append(", mKey = ")
            .append(this.mKey)
            .append(", mValue = ")
            .append(this.mValue)
            .append("  }")
            .toString();
    }


    /**
     * 获取 double
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public double getDoubleValue(double defaultValue) {
        try {
            return Double.parseDouble(this.mValue);
        } catch (Exception e) {
            // 解析失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 获取 float
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public float getFloatValue(float defaultValue) {
        try {
            return Float.parseFloat(this.mValue);
        } catch (Exception e) {
            // 解析失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 获取 int
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public int getIntValue(int defaultValue) {
        try {
            // Integer.parseInt accepts no decimal point or surrounding spaces, so "1.5" or " 7"
            // fall back to defaultValue.
            return Integer.parseInt(this.mValue);
        } catch (Exception e) {
            // 解析失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 获取 json array
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public JsonArray getJSONArrayValue(JsonArray defaultValue) {
        try {
            // Any exception from the JsonArray constructor, such as for text that is not a JSON
            // array, returns defaultValue.
            return new JsonArray(this.mValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取 json object
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public JsonObject getJSONObjectValue(JsonObject defaultValue) {
        try {
            return new JsonObject(this.mValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取 long
     *
     * @param defaultValue defaultValue
     * @return value
     */
    @Deprecated
    public long getLongValue(long defaultValue) {
        try {
            return Long.parseLong(this.mValue);
        } catch (Exception e) {
            // 解析失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * Uses mDefaultValue only if it is a byte array; otherwise it uses the interface's shared
     * bytes constant.
     */
    public byte[] getBytesValue() {
        return getBytesValue(getDefaultBytesValue());
    }

    /**
     * Falls back to false unless mDefaultValue is a Boolean.
     */
    public boolean getBooleanValue() {
        return getBooleanValue(getDefaultBooleanValue());
    }

    /**
     * Every field starts at the null constants above, and each setter returns the builder for
     * chaining. build may be called repeatedly; each call makes a new entry from the current
     * fields.
     */
    public static class ConfigInfoBuilder {

        private RconfigItem data = DEFAULT_DATA;

        private String key = DEFAULT_KEY;

        private String value = DEFAULT_VALUE;

        private Object defaultValue = DEFAULT_DEFAULT_VALUE;

        public ConfigInfoBuilder() {
        }

        public TabConfigInfo build() {
            return new TabConfigInfo(this);
        }

        public ConfigInfoBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public ConfigInfoBuilder setData(RconfigItem data) {
            this.data = data;
            return this;
        }

        public ConfigInfoBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public ConfigInfoBuilder setDefaultValue(Object defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }


    }

}
