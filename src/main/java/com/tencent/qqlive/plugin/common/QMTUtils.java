/*
 * Static helpers for player plugins, none of which keep state. They fold boolean conditions, raise
 * a view, and check picture-in-picture and audio state. They also test whether an activity is on
 * top of the task stack and add the immutable PendingIntent flag on newer releases.
 */
package com.tencent.qqlive.plugin.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;

import java.util.List;

/**
 * 工具类
 */
public class QMTUtils {


    /**
     * 所有条件均满足
     */
    public static boolean isAllSatisfy(boolean result, boolean ...args) {
        // The caller evaluates every argument before this loop runs, so nothing is
        // short-circuited. With no extra arguments the first value is returned. For example,
        // isAllSatisfy(true, true, false) is false.
        for (boolean arg :args) {
            result = result && arg;
        }
        return result;
    }

    public static boolean isOneSatisfy(boolean result, boolean ...args) {
        for (boolean arg :args) {
            result = result || arg;
        }
        return result;
    }

    // 将layer view置于最前
    public static void bringLayoutToFront(View layout) {
        if (layout != null) {
            layout.bringToFront();
        }
    }

    /**
     * 接口传参判断是否来源于pip
     */
    public static boolean isPIP(Activity activity) {
        if (activity != null) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * 判断是否正在播放音频
     * @param context vmtContext
     * @return res
     */
    public static boolean isAudioPlaying(IVMTPluginContext context) {
        // isAudioPlaying().get() is read twice. The null check keeps the unboxing in the return
        // from throwing.
        if (context != null && (context.getPlayerInfo().isAudioPlaying().get() != null)) {
            return context.getPlayerInfo().isAudioPlaying().get();
        }
        return false;
    }

    /**
     * 判断目前栈顶的Activity是否是当前的orderedActivity
     */
    public static boolean isActivityOnTop(Activity orderedActivity) {
        if (orderedActivity == null) {
            return false;
        }

        String className = "";
        try {
            ActivityManager am = (ActivityManager) orderedActivity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                String packageName = orderedActivity.getPackageName();
                // Only the first task is inspected, and its top activity must belong to a package
                // whose name starts with this app's package name.
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                if (taskInfoList != null && taskInfoList.size() > 0) {
                    final ComponentName topActivity = taskInfoList.get(0).topActivity;
                    if (topActivity.getPackageName().startsWith(packageName)) {
                        className = taskInfoList.get(0).topActivity.getClassName();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // className stays empty when the service is missing, the list is empty, the package
        // differs or a call throws.
        return className.equals(orderedActivity.getComponentName().getClassName());

    }

    /**
     * Android12及以上添加FLAG_IMMUTABLE
     */
    public static int getFlagWithInMutable(int flags) {
        // S is API 31. For example, flags 0 becomes FLAG_IMMUTABLE there but stays 0 on API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
