/*
 * Builds account display strings from string resources, filling in the cloud name, which is the
 * short name from the cached splash settings or the app_name resource when that is absent.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;

public class AccountStringUtils {

    public static String getCloudAccount(Context context) {
        return context.getString(R.string.account);
    }


    public static String getCloudAccountOther(Context context, int strResid) {
        // The resource must hold one format placeholder; the cloud name is its only argument, so a
        // pattern like "Log in to %s" becomes "Log in to " plus the short name.
        return String.format(context.getString(strResid), getCloudName(context));
    }

    private static String getCloudName(Context mContext) {
        SplashStartEntity splashStartEntity = AppData.getInstance()
                .getSplashStartEntity(mContext);
        String name = mContext.getString(R.string.app_name);
        // Falls back to app_name when the splash entity, its supersetting, or the short name is
        // null or empty.
        if (splashStartEntity != null && splashStartEntity.getSupersetting() != null && !StringUtils.isEmpty(splashStartEntity.getSupersetting().getShortname())) {
            name = splashStartEntity.getSupersetting().getShortname();
        }
        return name;
    }
}
