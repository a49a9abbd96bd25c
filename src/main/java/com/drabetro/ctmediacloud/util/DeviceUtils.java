/*
 * Reads device facts: default display width and height, a scale of 2 or 3 taken from display
 * density, and an identifier. getDeviceId tries the Wi-Fi MAC from getMacAddress, then the
 * telephony IMEI and SIM serial, then getUUID, which generates a random UUID and saves it through
 * XmlUtils when none is stored. The static DEVICEID field can hold an identifier across calls.
 */
package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

/**
 * 设备工具类
 * @Package com.drabetro.ctmediacloud.util
 */
public class DeviceUtils {
	/**
	 * Read first by getDeviceId and written only at its end; it stays null until then.
	 */
	private static String DEVICEID;
	/**
	 * 获取屏幕高度
	 * @param mContext 上下文环境
	 * @return int 屏幕高度
	 */
	public static int getScreenHeight(Context mContext) {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int mScreenHeight = wm.getDefaultDisplay().getHeight();
		return mScreenHeight;
	}

	/**
	 * 获取屏幕宽度
	 * @param mContext 上下文环境
	 * @return int 屏幕宽度
	 */
	public static int getScreenWidth(Context mContext) {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int mScreenWidth = wm.getDefaultDisplay().getWidth();
		return mScreenWidth;
	}

	public static String getDeviceId(Context context) {
		if (DEVICEID != null) {
			return DEVICEID;
		}
		StringBuilder deviceId = new StringBuilder();
		try {
			// 依次尝试 wifi mac地址、IMEI、SIM卡序列号、本地保存的UUID
			String macAddress = getMacAddress(context);
			if (StringUtils.isEmpty(macAddress)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// A SecurityException or other failure here or in the SIM read jumps to the catch
				// block, which falls back to getUUID.
				String imei = tm.getDeviceId();
				if (!StringUtils.isEmpty(imei)) {
					deviceId.append(imei);
					return deviceId.toString();
				}
				String simSerialNumber = tm.getSimSerialNumber();
				if (!StringUtils.isEmpty(simSerialNumber)) {
					deviceId.append(simSerialNumber);
					return deviceId.toString();
				}
				macAddress = getUUID(context);
				if (!StringUtils.isEmpty(macAddress)) {
					deviceId.append(macAddress);
					return deviceId.toString();
				}
			} else {
				deviceId.append(macAddress);
				return deviceId.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceId.append(getUUID(context));
		}
		// Reached after the catch block, or if every source above came back empty; the early
		// returns above leave DEVICEID null, so those identifiers are read again on each call.
		DEVICEID = deviceId.toString();
		return DEVICEID;
	}

	/**
	 * 读取WiFi Mac地址
	 * @param mContext
	 * @return MAC地址，读取失败时为null
	 */
	public static String getMacAddress(Context mContext) {
		String MACAddress = null;
		// Reads the first line of the wlan0 address file through a shell process; no output or an
		// IOException leaves the result null, which sends getDeviceId on to telephony.
		String Mac_Address = "cat /sys/class/net/wlan0/address";
		try {
			Process mProcess = Runtime.getRuntime().exec(Mac_Address);
			InputStreamReader mInputStreamReader = new InputStreamReader(mProcess.getInputStream());
			LineNumberReader mLineNumberReader = new LineNumberReader(mInputStreamReader);
			String mMacline = mLineNumberReader.readLine();
			if (mMacline != null) {
				MACAddress = mMacline.trim();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return MACAddress;
	}

	public static String getUUID(Context context) {
		XmlUtils xml = XmlUtils.getInstance(context);
		String value = xml.getKeyStringValue("UUID", "");
		if (StringUtils.isEmpty(value)) {
			value = UUID.randomUUID().toString();
			xml.saveKey("UUID", value);
		}
		return value;
	}

	public static int getImageShowScale(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = 0;
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Example: densityDpi 400 gives 2, while 420 or 480 gives 3.
		if (dm.densityDpi < 401) {
			width = 2;
		} else {
			width = 3;
		}
		return width;
	}
}
