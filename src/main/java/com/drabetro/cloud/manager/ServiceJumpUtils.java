package com.drabetro.cloud.manager;

import android.app.Activity;
import android.content.Intent;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.activities.LinkActivity;

/**
 * Opens a service of the services page: its web address (from), titled with its name.
 */
public class ServiceJumpUtils {

    /** local: the service's own screen in the app (not in the tree: its address opens instead). */
    public static void jump(Activity activity, String title, String from, String local, boolean countIntegarl) {
        // With no address nothing opens, even when local is set.
        if (StringUtils.isEmpty(from)) {
            return;
        }
        // local is not read. countIntegarl goes to the web screen as "isCountIntegarl".
        activity.startActivity(new Intent(activity, LinkActivity.class).putExtra("url", from).putExtra("title", title)
                .putExtra("isCountIntegarl", countIntegarl));
    }

    public static void jumpToService(Activity activity, String title, String from, String local, boolean countIntegarl) {
        jump(activity, title, from, local, countIntegarl);
    }
}
