package common;

import android.app.Activity;
import android.app.Dialog;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.drabetro.zett.app.TitanApp;

/**
 * Posted by CaptchaCoordinator once the captcha shows (mode 1): moves the captcha dialog's window
 * from a panel window over the loading dialog to an application window, so it is not hidden under
 * the loading. The same job is mode 1 of util.ActivityRestartTask, a merged class that waits in
 * pending with util.DeliveryTask.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityRunnable(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The task runs later, so the activity may have finished in the meantime; its window
        // manager is not touched then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = TitanApp.getCaptchaDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return;
        }
        View view = dialog.getWindow().getDecorView();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 1000: panel window attached to the loading window; 2: regular application window
        if (lp.type != 1000) {
            // Any other type means nothing needs raising, so a second run does nothing.
            return;
        }
        WindowManager wm = activity.getWindowManager();
        // Saved so the old window can be restored if re-adding fails.
        int type = lp.type;
        IBinder token = lp.token;
        try {
            // The type of an attached window is not changed in place, so the view is removed and
            // added again.
            wm.removeViewImmediate(view);
            lp.type = 2;
            // Cleared so the activity's window manager supplies the activity token instead of the
            // loading window's.
            lp.token = null;
            wm.addView(view, lp);
            Log.d("captcha", "raised captcha window above loading");
        } catch (RuntimeException ex) {
            Log.e("captcha", "raise captcha window failed", ex);
            lp.type = type;
            lp.token = token;
            // If removal worked but addView failed, the view is detached; it is put back with the
            // old params so the captcha does not vanish.
            if (view.getParent() == null) {
                try {
                    wm.addView(view, lp);
                } catch (RuntimeException restoreError) {
                    Log.e("captcha", "restore captcha window failed", restoreError);
                }
            }
        }
    }
}
