/*
 * Application that creates one lifecycle tracker at start-up and registers it to receive later
 * activity events, exposes it to callers, and can end the app.
 */
package com.drabetro.zett.base;

import android.app.Application;

import com.drabetro.zett.app.ActivityLifecycleCallbacksImpl;

public class BaseApp extends Application {


    private ActivityLifecycleCallbacksImpl mActivityLifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityLifecycleCallbacks = new ActivityLifecycleCallbacksImpl();
        initLifecycle();
    }


    /**
     * Activity 生命周期集中处理类注册
     */
    private void initLifecycle() {
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public ActivityLifecycleCallbacksImpl getActivityLifecycleCallbacks() {
        return mActivityLifecycleCallbacks;
    }


    public void exitApp() {
        mActivityLifecycleCallbacks.finishAllActivity();
        // All tracked activities are asked to finish before the process is terminated with status
        // 0.
        System.exit(0);
    }
}
