/*
 * Returns the versionName that the app's own package declares.
 */
package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {
	
	public static String getAppCodeName(Context mContext) {
		String versionName = "";
		try {
			PackageInfo pi = mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Only a null versionName is replaced; if the package lookup throws, the initial empty
		// string is returned instead of "1.0.0".
		if (versionName == null) {
			versionName = "1.0.0";
		}
		return versionName;
	}
}
