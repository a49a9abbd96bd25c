/*
 * Holds toggle control values: the control data, a report flag, and the roll and report intervals.
 * The defaults are null data, reporting off, a roll interval of 600 and a report interval of 60.
 * set is the only writer and updates all four values together under the object's lock, and equals
 * and hashCode compare all four.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.Nullable;

import com.tencent.tab.sdk.pbdata.ControlData;

final class TabToggleControlInfo {

	// 默认控制信息
	public static final ControlData DEFAULT_DATA = null;
	
	private ControlData data;
	
	// 是否需要上报
	private boolean enableReport;
	
	// 拉取新配置的间隔时间
	private int rollInterval;
	
	// 上报间隔时间
	private int reportInterval;
	
	public TabToggleControlInfo() {
		reset();
	}
	
	public synchronized void set(@Nullable ControlData data, boolean shouldReport, int rollInterval, int reportInterval) {
		this.data = data;
		enableReport = shouldReport;
		this.rollInterval = rollInterval;
		this.reportInterval = reportInterval;
	}
	
	@Nullable
	public ControlData getData() {
		return data;
	}
	
	public int getReportInterval() {
		return reportInterval;
	}
	
	public int getRollInterval() {
		return rollInterval;
	}
	
	public boolean isEnableReport() {
		return enableReport;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null
				|| (obj.getClass() != TabToggleControlInfo.class))
			return false;
		final TabToggleControlInfo other = (TabToggleControlInfo) obj;
		return (enableReport == other.enableReport)
				&& (rollInterval == other.rollInterval)
				&& (reportInterval == other.reportInterval)
				&& ObjectUtils.isEqual(data, other.data);
	}
	
	@Override
	public int hashCode() {
		return ObjectUtils.hash(data, enableReport, rollInterval, reportInterval);
	}
	
	/**
	 * Sets the same values as resetToDefault, but takes the lock only inside set.
	 */
	public void reset() {
		set(DEFAULT_DATA, false, 600, 60);
	}
	
	public synchronized void resetToDefault() {
		this.set(DEFAULT_DATA, false, 600, 60);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TabToggleControlInfo { ");
		
		builder.append(" mData = ");
		// Prints only whether data is present, not its content.
		builder.append((data == null) ? "null" : "value");
		
		builder.append(", mEnableReport = ");
		builder.append(enableReport);
		
		builder.append(", mRollInterval = ");
		builder.append(rollInterval);
		
		builder.append(", mReportInterval = ");
		builder.append(reportInterval);
		
		builder.append("  }");
		return builder.toString();
	}
}
