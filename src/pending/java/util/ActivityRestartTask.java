/*
 * Runnable that either restarts an activity or re-attaches a captcha dialog's window, chosen by
 * mode. Mode 0 calls recreate(), except on API 26 and 27, where it invokes a reflected relaunch
 * method with the activity's token. Around that call it registers a lifecycle listener and posts
 * tasks to a shared handler, and any failure falls back to recreate(). Other modes re-add a
 * showing panel-type dialog window as an application window.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.drabetro.zett.app.TitanApp;

import java.lang.reflect.Method;

public final class ActivityRestartTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public ActivityRestartTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 restarts the activity; every other value takes the default branch.
        switch (mode) {
            case 0:
                if (activity.isFinishing()) return;
                Handler h = ActivityRestartReflector.mainHandler;
                Method m = ActivityRestartReflector.relaunchMethod;
                // From API 28 on, plain recreate() is used and no reflected member is touched.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // Uses plain recreate() when, on 26 or 27, the relaunch method was not resolved,
                // or when neither stop method was resolved; e.g. API 26 with m null gives !(false
                // || false), which is true.
                if (!((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) || (m != null)) || (null == ActivityRestartReflector.stopMethod && null == ActivityRestartReflector.legacyStopMethod)) {
                    activity.recreate();
                    return;
                }
                try {
                    Object t, r;
                    // The token and thread object are the receiver and first argument of the
                    // reflected call, so both must be non-null.
                    if ((null == (t = ActivityRestartReflector.tokenField.get(activity))) || (null == (r = ActivityRestartReflector.activityThreadField.get(activity)))) {
                        activity.recreate();
                        return;
                    }
                    Application app = activity.getApplication();
                    ActivityLifecycleListener l = new ActivityLifecycleListener(activity);
                    // The listener is registered before the relaunch so that it is in place for
                    // the lifecycle callbacks the restart causes.
                    app.registerActivityLifecycleCallbacks(l);
                    // Posted before the relaunch, so the handler runs it after the current
                    // message, carrying the token.
                    h.post(new DeliveryTask(0, l, t));
                    boolean isOreo = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    try {
                        // On 8.0/8.1 the relaunch is requested through reflection instead of recreate()
                        if (isOreo) m.invoke(r, t, null, null, 0, false, null, null, false, false);
                        else activity.recreate();
                    } catch (Throwable e) {
                        // The same follow-up task is queued on failure as on success before the
                        // error is rethrown to the outer catch.
                        h.post(new DeliveryTask(app, l, 1, false));
                        throw e;
                    }
                    h.post(new DeliveryTask(app, l, 1, false));
                    return;
                } catch (Throwable ignored) { }
                activity.recreate();
                break;
            default:
                TitanApp instance = TitanApp.instance;
                // Destroyed activities are skipped as well, because their window manager is used
                // below.
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                Dialog dialog = TitanApp.getCaptchaDialog();
                if (dialog != null) {
                    if (dialog.isShowing() && null != dialog.getWindow()) {
                        View view = dialog.getWindow().getDecorView();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // 1000: panel window attached to the loading window; 2: regular application window
                        if (lp.type == 1000) {
                            WindowManager wm = activity.getWindowManager();
                            int type = lp.type;
                            IBinder token = lp.token;
                            try {
                                // The view is removed before its params change, and re-added with
                                // type 2 and a null token so it becomes an application window
                                // rather than a panel on its parent.
                                wm.removeViewImmediate(view);
                                lp.type = 2;
                                lp.token = null;
                                wm.addView(view, lp);
                                Log.d("captcha", "raised captcha window above loading");
                            } catch (RuntimeException ex) {
                                Log.e("captcha", "raise captcha window failed", ex);
                                // On failure the original type and token are restored, and the
                                // view is re-added only if removal left it detached, so an
                                // attached window is not added twice.
                                lp.type = type;
                                lp.token = token;
                                if (view.getParent() == null) {
                                    try {
                                        wm.addView(view, lp);
                                    } catch (RuntimeException ex2) {
                                        Log.e("captcha", "restore captcha window failed", ex2);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
