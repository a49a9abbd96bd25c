package com.drabetro.ctmediacloud.util;

import android.util.Log;

/**
 * @function Log日志输出管理类
 */
public class LogUtil {

	/**
	 * All output uses this one tag; the caller's tag is only prefixed to the message, so filter on
	 * "OpenDrabetro".
	 */
	private static final String TAG = "OpenDrabetro";

	/**
	 * Nothing is logged unless isDebug is true, so every caller must pass the flag explicitly.
	 */
	public static void d(String tag, String content, boolean isDebug) {
		if (isDebug) {
			Log.d(TAG, tag + " " + content);
		}
	}

	public static void w(String tag, String content, boolean isDebug) {
		if (isDebug) {
			Log.w(TAG, tag + " " + content);
		}
	}
}
