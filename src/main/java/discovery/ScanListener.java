/*
 * Callbacks for a device scan; implementers must supply onDeviceFound, while every other event
 * defaults to doing nothing.
 */
package discovery;

import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public interface ScanListener
{
	/**
	 * 扫描开始
	 */
	default void onScanStarted(int sessionId)
	{
	}

	/**
	 * 发现设备
	 */
	void onDeviceFound(List deviceList);

	/**
	 * 设备丢失
	 */
	default void onDeviceLost(List lostDeviceList)
	{
	}

	/**
	 * 扫描结束
	 */
	default void onScanFinished(int sessionId)
	{
	}

	default void onScanCancel()
	{
	}

	default void onScanError(DiscoveryType type, int code)
	{
	}
}
