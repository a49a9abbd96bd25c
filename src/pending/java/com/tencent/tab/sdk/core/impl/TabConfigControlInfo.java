/*
 * Mutable holder for server control settings: the control data, the report-enable flag, the roll
 * interval and the report interval. The constructor calls init, which writes the same defaults as
 * reset: no data, reporting off, roll interval 600 and report interval 60. set and reset are
 * synchronized, so their four writes happen under the instance lock. equals and hashCode cover all
 * four fields.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.pbdata.ControlData;

final class TabConfigControlInfo {
    /**
     * Because the default is null, a fresh or reset instance returns null from getData.
     */
    public static final ControlData DEFAULT_DATA = null;
    private ControlData mData;
    private boolean mEnableReport;
    private int mRollInterval;
    private int mReportInterval;

    /**
     * 构造函数
     */
    public TabConfigControlInfo() {
        init();
    }

    /**
     * 获取远程的控制信息
     *
     * @return 远程的控制信息
     */
    public ControlData getData() {
        return mData;
    }

    /**
     * 获取上报时间间隔
     *
     * @return 上报时间间隔
     */
    public int getReportInterval() {
        return mReportInterval;
    }

    /**
     * 获取Roll时间间隔
     *
     * @return Roll时间间隔
     */
    public int getRollInterval() {
        return mRollInterval;
    }


    /**
     * 是否启用上报
     *
     * @return true，启用上报，false，禁用上报
     */
    public boolean isEnableReport() {
        return mEnableReport;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TabConfigControlInfo serverControlInfo = (TabConfigControlInfo) object;
        // Two instances are equal only when the flag, both intervals and the data all match.
        return mEnableReport == serverControlInfo.mEnableReport && mRollInterval == serverControlInfo.mRollInterval && mReportInterval == serverControlInfo.mReportInterval && ObjectUtils.isEqual(mData, serverControlInfo.mData);
    }

    /**
     * 设置远程的控制信息
     *
     * @param data           远程的控制信息
     * @param enableReport   是否启用上报
     * @param rollInterval   Roll时间间隔
     * @param reportInterval 上报时间间隔
     */
    public synchronized void set(ControlData data, boolean enableReport, int rollInterval, int reportInterval) {
        mData = data;
        mEnableReport = enableReport;
        mRollInterval = rollInterval;
        mReportInterval = reportInterval;
    }

    /**
     * 重置远程的控制信息到默认值
     */
    public synchronized void reset() {
        mData = DEFAULT_DATA;
        mEnableReport = false;
        // 10 * 60 = 600, the same roll default that init passes to set.
        mRollInterval = 10 * 60;
        mReportInterval = 60;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(mData, mEnableReport, mRollInterval, mReportInterval);
    }

    @Override
    public String toString() {
        // Prints only "value" or "null" for the data, never its contents.
        return "TabConfigControlInfo {" + "  mData = " + (mData != null ? "value" : "null") + ", mEnableReport = " + mEnableReport + ", mRollInterval = " + mRollInterval + ", mReportInterval = " + mReportInterval + "  }";
    }

    /**
     * 设置默认值
     */
    public void init() {
        set(DEFAULT_DATA, false, 10 * 60, 60);
    }
}
