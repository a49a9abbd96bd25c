/*
 * Holds one toggle as built by ToggleInfoBuilder: the raw ToggleInfo data, its key and a status,
 * with all three fixed after build. It also carries three pieces of mutable per-instance state: an
 * auto-report flag, a one-shot flag for the get callback, and the time of the last report used to
 * throttle reporting. Equality and hashing use only data, key and status, so two instances with
 * different report state still compare equal. The two check methods use a volatile fast path, then
 * re-check under their own lock.
 */
package com.tencent.tab.sdk.core.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.pbdata.GrayPolicyInfo;
import com.tencent.tab.sdk.pbdata.ToggleInfo;
import com.tencent.tab.sdk.pbdata.ToggleStatus;

public final class TabToggleInfo {

    public static final ToggleInfo DEFAULT_DATA = null;
    public static final long DEFAULT_DATA_VERSION = 0;

    public static final String DEFAULT_KEY = "default";
    /**
     * These defaults seed ToggleInfoBuilder, so an unconfigured build yields key "default", status
     * off and null data.
     */
    public static final ToggleStatus DEFAULT_STATUS = ToggleStatus.TOGGLE_STATUS_OFF;
    @Nullable private final ToggleInfo mData;
    @NonNull private final Object mIsHadCallBackGetInvokedLock;
    @NonNull private final Object mLastReportTimeLock;

    @NonNull private final String mKey;
    @NonNull private final ToggleStatus mStatus;

    /**
     * Plain field read and written without a lock, unlike the two volatile fields below.
     */
    private boolean mIsAutoReport;
    /**
     * Goes from false to true at most once, inside isNeedToCallBackGetInvoked.
     */
    private volatile boolean mIsHadCallBackGetInvoked;
    /**
     * Milliseconds from SystemClock.elapsedRealtime(); it starts at 0, so the first timed check
     * passes once uptime exceeds the interval.
     */
    private volatile long mLastReportTime;

    private TabToggleInfo(ToggleInfoBuilder builder) {
        mData = builder.data;
        mKey = builder.key;
        mStatus = builder.status;

        mIsHadCallBackGetInvokedLock = new Object();
        mLastReportTimeLock = new Object();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TabToggleInfo.class != o.getClass()) {
            return false;
        }
        TabToggleInfo that = (TabToggleInfo)o;
        // The report fields are left out here and in hashCode, which keeps the two consistent.
        return ObjectUtils.isEqual(mData, that.mData) && ObjectUtils.isEqual(mKey, that.mKey)
                && mStatus == that.mStatus;
    }

    @Nullable
    public ToggleInfo getData() {
        return mData;
    }

    @Nullable
    public String getExperimentId() {
        // A null at any level of data, exp_data or sGrayPolicyId gives null; otherwise the id is
        // turned to text with String.valueOf.
        return mData != null && mData.exp_data != null && mData.exp_data.sGrayPolicyId != null ? String.valueOf(mData.exp_data.sGrayPolicyId) : null;
    }

    @Nullable
    public String getExperimentName() {
        return mData != null && mData.exp_data != null ? mData.exp_data.expName : null;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @Nullable
    public String getStatus() {
        // Reads the status inside the raw data, not mStatus, and returns its enum ordinal as text;
        // for example, the enum's second constant gives "1".
        return mData == null || mData.status == null ? null : String.valueOf(mData.status.ordinal());
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(mData, mKey, mStatus);
    }

    public boolean isAutoReport() {
        return mIsAutoReport;
    }

    public void setAutoReport(boolean autoReport) {
        mIsAutoReport = autoReport;
    }

    /**
     * Returns true to exactly one caller over the object's life. The unlocked volatile read skips
     * the lock once the flag is set, and the locked re-check stops two racing threads from both
     * getting true.
     */
    public boolean isNeedToCallBackGetInvoked() {
        if (mIsHadCallBackGetInvoked) {
            return false;
        }

        synchronized (mIsHadCallBackGetInvokedLock) {
            if (mIsHadCallBackGetInvoked) {
                return false;
            }
            mIsHadCallBackGetInvoked = true;
            return true;
        }
    }

    public boolean isNeedToReport(long duration) {
        // duration : 上报时间间隔，单位：秒
        if (duration <= 0) {
            // A zero or negative interval never throttles, but still records the time.
            mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }
        // Converts the interval from seconds to milliseconds; for example, 60 becomes 60000. With
        // the last report at 100000 ms, a call at 130000 gives a gap of 30000 and returns false,
        // and a call at 160000 passes.
        long durationInMills = duration * 1000;
        long currentTimeInMills = SystemClock.elapsedRealtime();
        if ((currentTimeInMills - mLastReportTime) < durationInMills) {
            return false;
        }
        synchronized (mLastReportTimeLock) {
            // Re-checked under the lock with the time taken before locking. If another thread has
            // just advanced mLastReportTime, the gap becomes small or negative and this caller
            // gets false.
            if ((currentTimeInMills - mLastReportTime) < durationInMills) {
                return false;
            }
            mLastReportTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * Uses the status given to the builder, not the status inside the raw data.
     */
    public boolean isOnStatus() {
        return ToggleStatus.TOGGLE_STATUS_ON == mStatus;
    }

    @Override
    public String toString() {
        // Prints only whether data is present, not its contents.
        return "TabToggleInfo {"
                + "  " + "mData = " + (mData == null ? "null" : "value") 
                + ", " + "mKey = " + mKey 
                + ", " + "mStatus = " + mStatus + "  "
                + "}";
    }

    /**
     * Each field starts at the class defaults, so build() works even when no setter was called.
     */
    public static class ToggleInfoBuilder {

        @Nullable private ToggleInfo data = DEFAULT_DATA;

        @NonNull private String key = DEFAULT_KEY;

        @NonNull private ToggleStatus status = DEFAULT_STATUS;

        @NonNull
        public TabToggleInfo build() {
            return new TabToggleInfo(this);
        }

        /**
         * 设置开关的原始数据信息
         *
         * @param data 开关的原始数据信息
         * @return 当前ToggleInfoBuilder实例
         */
        @NonNull
        public ToggleInfoBuilder setData(@NonNull ToggleInfo data) {
            this.data = data;
            return this;
        }

        /**
         * 设置开关的key
         *
         * @param key 开关的名称
         * @return 当前ToggleInfoBuilder实例
         */
        @NonNull
        public ToggleInfoBuilder setKey(@NonNull String key) {
            this.key = key;
            return this;
        }

        /**
         * 设置开关状态
         *
         * @param status 开关状态
         * @return 当前ToggleInfoBuilder实例
         */
        @NonNull
        public ToggleInfoBuilder setStatus(@NonNull ToggleStatus status) {
            this.status = status;
            return this;
        }

    }

}
