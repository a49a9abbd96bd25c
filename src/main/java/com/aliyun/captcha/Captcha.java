package com.aliyun.captcha;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.ErrorLogger;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;

/**
 * Captcha class responsible for verification
 */
public class Captcha {

    public static final String USER_ID_KEY = "userId";
    public static final String SCENE_ID_KEY = "SceneId";
    public static final String USER_USER_ID_KEY = "userUserId";
    public static final String TRACE_ID_KEY = "traceId";
    Application mContext;
    private WeakReference<Activity> weakActivity;
    private CaptchaWebViewDialog dialog = null;
    private boolean isDialogShowing = false;
    private VerificationCallback callback;
    private boolean isCallBack;
    private Queue<DialogRequest> dialogQueue = new LinkedList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only onActivityDestroyed acts. The other lifecycle events are ignored.
     */
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        private int activityReferences = 0;
        private boolean isActivityChangingConfigurations = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            xLogger.d("onActivityDestroyed" + activity.getClass());
            // Only the activity from the latest Activity-context verify call triggers release.
            // Destruction of any other activity is ignored.
            if (weakActivity != null && weakActivity.get() != null && weakActivity.get() == activity) {
                xLogger.d("onActivityDestroyed ==" + activity.getClass());
                release();
            }
        }
    };

    /**
     * Callback interface for the verification result.
     */
    public interface VerificationCallback {
        /**
         * @param message This callback method is called when the verification is successful.
         */
        void onSuccess(String message);

        /**
         * This callback method is called when the verification fails, either due to an error or cancellation.
         *
         * @param error error message
         */
        void onFailure(String error);
    }

    /**
     * Static entries let CaptchaTask and DismissListener reach the private handlers.
     */
    public static void runNextDialog(Captcha captcha) {
        captcha.processNextDialog();
    }

    public static void dismissCurrentDialog(Captcha captcha) {
        captcha.innerDismissDialog();
    }

    public static void onDialogDismissed(Captcha captcha, DialogInterface dialog) {
        captcha.handleDialogDismissed(dialog);
    }

    /**
     * Show the next queued dialog request, unless a dialog is already showing.
     */
    private void processNextDialog() {
        // One dialog at a time. Further requests wait in the queue until the dismiss handler posts
        // the next task.
        if (isDialogShowing) return;
        synchronized (dialogQueue) {
            if (dialogQueue.isEmpty()) {
                return;
            }
            DialogRequest request = dialogQueue.poll();
            if (request != null) {
                showDialog(request.context, request.params, request.options, request.callback);
            }
        }
    }

    /**
     * Create and show the captcha dialog, reporting the result to the callback.
     */
    private void showDialog(Context context, Map<String, String> params, Map<String, Object> options, VerificationCallback callback) {
        // These flags are set before the dialog exists so its callbacks and dismissal see this
        // request's state. A false isCallBack lets the dismiss handler report a cancel if no
        // result was delivered.
        isDialogShowing = true;
        this.callback = callback;
        isCallBack = false;
        dialog = new CaptchaWebViewDialog(context, params, options, new CaptchaWebViewDialog.CaptchaCompletionListener() {
            @Override
            public void onCaptchaCompleted(String message) {
                // The close is posted to the main looper, so isDialogShowing is still true when
                // the success check below runs.
                Captcha.this.verifyResult(true);
                // Results arriving after dismissal are dropped. In that case the dismiss handler's
                // 1005 cancel is the only report.
                if (callback != null && isDialogShowing) {
                    callback.onSuccess(message);
                    isCallBack = true;
                }
            }

            @Override
            public void onCaptchaError(String error) {
                if (callback != null && isDialogShowing) {
                    callback.onFailure(error);
                    isCallBack = true;
                }
            }

        });

        this.dialog.setOnDismissListener(new DismissListener(this, 0));
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        // If show throws, the state is reset and code 1004 is reported. The queue is not advanced
        // from here.
        try {
            dialog.show();
        } catch (Exception e) {
            xLogger.i("e:" + e.toString() + " callback:");
            isDialogShowing = false;
            dialog = null;
            if (callback != null) {
                callback.onFailure(generateResult("1004", "Z1004", "Dialog show error:" + e.getMessage(), null));
            }
        }
    }

    /**
     * Generate result JSON string.
     *
     * @param code    The result code.
     * @param retCode The return code.
     * @param message The result message.
     * @param output  The certify id, added when not null.
     * @return The result JSON string, or null if it cannot be built.
     */
    public static String generateResult(String code, String retCode, String message, String output) {
        // For example, ("1005", "Z1005", "user cancel", null) yields an object with code, retCode
        // and message. certifyId is added only for a non-null output.
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("retCode", retCode);
            result.put("message", message);
            if (output != null) {
                result.put("certifyId", output);
            }
        } catch (JSONException e) {
            ErrorLogger.throwRuntime(e);
            return null;
        }
        return result.toString();
    }

    /**
     * Finds the Application through ActivityThread by reflection, so the singleton needs no
     * context argument. The result is cached, and any reflection failure returns null.
     */
    private Application getApplication() {
        try {
            if (mContext != null) {
                return mContext;
            }
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object currentThread = activityThread.getMethod("currentActivityThread").invoke(null);
            mContext = (Application) activityThread.getMethod("getApplication").invoke(currentThread);
            return mContext;
        } catch (Exception e) {
            return null;
        }
    }

    public static Captcha getCaptcha() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs once, on the first getCaptcha(). The lifecycle callback stays registered on the
     * Application for the life of the process.
     */
    private Captcha() {
        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Helper class for the singleton instance
     */
    public static class SingletonHolder {
        /**
         * The holder class defers construction to first use, and JVM class initialisation makes it
         * happen only once.
         */
        private static final Captcha INSTANCE = new Captcha();

        private SingletonHolder() {
        }
    }

    /**
     * Helper class for storing dialog request parameters
     */
    public static class DialogRequest {
        Context context;
        Map<String, String> params;
        Map<String, Object> options;
        VerificationCallback callback;

        public DialogRequest(Context context, Map<String, String> params, Map<String, Object> options, VerificationCallback callback) {
            this.context = context;
            this.params = params;
            this.options = options;
            this.callback = callback;
        }
    }

    /**
     * Check if the params map contains the required keys and the values are non-empty strings.
     *
     * @param params the Map object to be checked
     * @return true if the params map contains the required keys and the values are non-empty strings, otherwise false
     */
    private boolean areKeysWithNonEmptyValuesPresent(Map<String, String> params) {
        String[] keys = {USER_ID_KEY, SCENE_ID_KEY, USER_USER_ID_KEY, TRACE_ID_KEY};
        for (String key : keys) {
            // Values made only of whitespace count as empty. For example, "  " fails the check.
            if (!params.containsKey(key) || params.get(key) == null || params.get(key).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the UI thread to dismiss the current dialog.
     */
    private void innerDismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            xLogger.e("dialog.isShowing():" + dialog.isShowing());
            dialog.dismiss();
        } else {
            xLogger.e("dialog is hide");
        }
    }

    /**
     * Handles the event when a dismiss listener is triggered for the dialog.
     *
     * @param dialog The dialog interface that has been dismissed.
     */
    private void handleDialogDismissed(DialogInterface dialog) {
        xLogger.i("onDismissListener");

        // The flag is cleared before the next task is posted, otherwise processNextDialog would
        // return early. The 1005 cancel is sent only when no success or failure was delivered.
        isDialogShowing = false;
        if (!isCallBack && callback != null) {
            isCallBack = true;
            callback.onFailure(generateResult("1005", "Z1005", "user cancel", null));
        }
        handler.post(new CaptchaTask(this, 0));
    }

    /**
     * Dismiss the current dialog
     */
    public void dismissDialog() {
        // The dismissal is posted so it runs on the main thread, whatever thread calls this.
        handler.post(new CaptchaTask(this, 1));

    }

    /**
     * Release the current dialog and all pending dialog requests
     */
    public void release() {
        // The reference is dropped without dismissing the dialog. Queued requests are discarded
        // without their callbacks, and pending posted show or dismiss tasks are removed.
        if (dialog != null) {
            dialog = null;
        }
        dialogQueue.clear();
        isDialogShowing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Verify the captcha with the specified parameters.
     *
     * @param context  in app context
     * @param params   the request parameters; userId, SceneId, userUserId and traceId are required.
     * @param options  : Options for initializing and configuring Captcha:
     *                 - cancelable: controls user outside popwindow close and backbutton close.
     *                 - customUri: default captcha_index.html
     * @param callback for verification
     */
    public void verify(Context context, Map<String, String> params, Map<String, Object> options, VerificationCallback callback) {
        // callback is used without a null check on every rejection path, so it must be non-null.
        if (params == null) {
            callback.onFailure(generateResult("1003", "Z1003", "params Can't be null.", null));
            return;
        }
        if (areKeysWithNonEmptyValuesPresent(params)) {
            // Only Activity contexts are accepted. The weak reference ties release to that
            // activity's destruction.
            if (context instanceof Activity) {
                weakActivity = new WeakReference<>((Activity) context);
                synchronized (dialogQueue) {
                    DialogRequest dialogRequest = new DialogRequest(context, params, options, callback);
                    dialogQueue.add(dialogRequest);
                    // Posting lets verify be called from any thread. A request queued behind a
                    // showing dialog waits there.
                    handler.post(new CaptchaTask(this, 0));
                }
            } else {
                xLogger.e("Context is not an instance of Activity");
                callback.onFailure(generateResult("1002", "Z1002", "Context is not an instance of Activity", null));
            }
        } else {
            callback.onFailure(generateResult("1003", "Z1003", "Invalid parameters: " + USER_ID_KEY + "|" + SCENE_ID_KEY + "|" + USER_USER_ID_KEY + "|" + TRACE_ID_KEY + "  must be non-empty strings.", null));
        }
    }

    /**
     * Verify the captcha with the specified parameters.
     *
     * @param context  in app context
     * @param params   the request parameters; userId, SceneId, userUserId and traceId are required.
     * @param callback for verification
     */
    public void verify(Context context, Map<String, String> params, VerificationCallback callback) {
        // Null options mean the bundled page is loaded and the Dialog's default cancel behaviour
        // applies.
        verify(context, params, null, callback);
    }

    /**
     * Verify the result of a captcha request.
     *
     * @param result the result of the captcha request
     */
    public void verifyResult(boolean result) {
        // Only the current dialog receives the result. Before any dialog exists, or after release,
        // it is only logged.
        if (dialog != null) {
            dialog.verifyResult(result);
        } else {
            xLogger.e("Dialog is not initialized.");
        }
    }


}
