/*
 * Tracks the app's activities: a stack holds each created activity until it is destroyed, and four
 * counters count start, resume, pause and stop callbacks. The visibility queries compare those
 * counters. The finish and lookup methods walk the stack, whose last element is the newest living
 * activity. The instance sees only events that arrive after it is registered with
 * registerActivityLifecycleCallbacks. The static isForeground asks the system ActivityManager and
 * does not use this state.
 */
package com.drabetro.zett.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.main.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity 生命周期监听接口实现类
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * 堆栈式管理 (先进后出)
     */
    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Counters only grow; the queries compare them, so 3 resumes and 2 pauses mean one activity is
     * currently resumed.
     */
    private int mResumed = 0;

    private int mPaused = 0;

    private int mStarted = 0;

    private int mStopped = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        //将当前的 activity 加如到堆栈中
        mActivityStack.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mResumed++;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        mPaused++;
    }

    @Override
    public void onActivityStopped( @NonNull final Activity activity) {
        mStopped++;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        /* 通过 Activity 的引用将其删除堆栈 */
        mActivityStack.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    /**
     * 通过此方法可以获取到应用的前后台状态
     */
    public synchronized boolean isApplicationVisible() {
        // Two starts and one stop give 2 > 1, so some activity is still started; equal counts mean
        // none is.
        return mStarted > mStopped;
    }

    public synchronized boolean isApplicationInForeground() {
        return mResumed > mPaused;
    }

    public synchronized boolean isApplicationInBackground() {
        // Holds exactly when isApplicationVisible is false, as long as stops never outnumber
        // starts.
        return mStarted == mStopped;
    }

    /**
     * 结束所有的 Activity
     */
    public synchronized void finishAllActivity() {
        int len = mActivityStack.size();
        // Finishes entries by index from oldest to newest. finish only requests destruction, so
        // the later onActivityDestroyed removals find the stack already cleared.
        for (int i = 0; i < len; i++) {
            if (mActivityStack.get(i) != null) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * 从当前 Activity 回到主页面
     */
    public synchronized void backToMainActivity() {
        // The newest stacked activity serves as both intent context and starter;
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing MainActivity in its task.
        Intent intent = new Intent(getCurrentActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 结束指定的 Activity 以外的所有的 Activity
     */
    public synchronized void finishTargetActivity(@NonNull Class<? extends Activity> cls) {
        for (Iterator<Activity> iterator = mActivityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity != null) {
                // Compares exact classes, so a subclass of cls is finished too; iterator.remove
                // drops entries during the loop without a ConcurrentModificationException.
                if (activity.getClass() != cls) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 获取主页面 Activity
     *
     * @return 返回主页面 Activity
     */
    @Nullable
    public synchronized Activity getMainActivity() {
        // Scans from the oldest entry, so the earliest MainActivity still alive is returned.
        for (Activity activity : mActivityStack) {
            if (activity != null) {
                if (activity.getClass() == MainActivity.class) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前的 Activity (堆栈中最后一个的压入的)
     *
     * @return 返回当前 Activity
     */
    @Nullable
    public synchronized Activity getCurrentActivity() {
        // The last element is the most recently created activity not yet destroyed, which need not
        // be the one on screen.
        return !mActivityStack.empty() ? mActivityStack.lastElement() : null;
    }


    public String getCurrentActivityName() {
        Activity activity = getCurrentActivity();
        // Gives an empty string, not null, when the stack is empty.
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    /**
     * 获取堆栈实例
     */
    public synchronized Stack<Activity> getActivityStack() {
        // Returns the live stack itself, so changes made through it affect every method here.
        return mActivityStack;
    }

    /**
     * 通过 ActivityManager 判断指定的 Activity 是否在前台显示
     *
     * @param context            上下文
     * @param activityClassName：指定的 Activity 名全路径
     * @return true：在前台显示， false：已被回收或回退到后台
     */
    public static boolean isForeground(Context context, String activityClassName) {
        // 判断传入的参数如果为空直接返回
        if (context == null || TextUtils.isEmpty(activityClassName)) {
            return false;
        }
        // 获取 ActivityManager
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取 Activity 栈的信息 ActivityManager.getRunningTasks(1) 方法的参数：
        // maxNum：它能获取的最大数，如果小于等于0，则什么都获取不到，如果为1时则只能获取栈顶的 Activity
        List<ActivityManager.RunningTaskInfo> stackInfo = manager.getRunningTasks(1);
        // Only the top task is requested, so true means the named activity heads that task; the
        // name must be fully qualified because it is matched against getClassName.
        if (stackInfo != null && stackInfo.size() > 0
                && activityClassName.equals(stackInfo.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }
}
