/*
 * Keeps a process-wide stack of open activities so that screens can be looked up, finished one by
 * one or all at once, and the app can be exited. The stack lives in the companion object, so every
 * AppManager instance reads and changes the same stack. addActivity creates the stack, and the
 * other methods that use `!!` throw until it has been called once.
 */
package com.drabetro.zett.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.drabetro.zett.activity.MainJavaActivity
import java.util.Stack

class AppManager private constructor() {
    /**
     * Creates the shared stack on first use, then pushes the activity so it becomes the one
     * currentActivity returns.
     */
    fun addActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    fun currentActivity(): Activity {
        // lastElement throws NoSuchElementException on an empty stack, and `!!` throws if no
        // activity was ever added.
        return activityStack!!.lastElement()
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            if (activityStack != null) {
                activityStack!!.remove(activity)
                activity.finish()
            }
        }
    }

    fun finishAllActivity() {
        if (!activityStack!!.isEmpty()) {
            // Calls finish on each stacked activity that is not already finishing, then empties
            // the whole stack in one step.
            for (i in 0 until activityStack!!.size) {
                val screenManager = activityStack!!
                if (null != screenManager[i]) {
                    val screenManagerAct = activityStack!!
                    val activity = screenManagerAct[i]
                    if (!activity.isFinishing) activity.finish()
                }
            }
            activityStack!!.clear()
        }
    }

    fun finishAllActivityExcludeMain() {
        if (!activityStack!!.isEmpty()) {
            val iterator = activityStack!!.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException;
            // MainJavaActivity instances and activities already finishing stay on the stack.
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity is MainJavaActivity) continue
                if (!activity.isFinishing) {
                    activity.finish()
                    iterator.remove()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun AppExit(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        // On API levels above ECLAIR_MR1 it sends the user to the home screen and then kills the
        // process; older levels use restartPackage instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK is required when the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            System.exit(0)
        } else {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.restartPackage(context.packageName)
        }
    }

    companion object {
        /**
         * Null until the first addActivity call.
         */
        var activityStack: Stack<Activity>? = null
        @Volatile private lateinit var instance: AppManager
        val appManager: AppManager
            @JvmName("appManagerInstance") get() {
                // A new instance is built under the class lock on every read, which is harmless
                // because all of its state lives in this companion.
                synchronized(AppManager::class.java) { instance = AppManager() }
                return instance
            }

        fun getAppManager(): AppManager = appManager
    }
}
