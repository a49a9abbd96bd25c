// Stand-in for TPNS com.tencent.android.tpush.XGPushManager. Push is a remote service: there is no push
// server here, so the app side keeps only what its callers use (onActivityStarted/onActivityStoped from
// BaseActivity, MAX_TAG_SIZE and onOtherPushRegister from the vendor-channel glue), and the service side
// is a few methods that act as the push service would: deliverTextMessage, showNotification and
// clickNotification broadcast to the app's receivers (the manifest's XGPushBaseReceiver), and a click
// opens the notification's target with the click result, which onActivityStarted hands back.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.net.URISyntaxException;

public class XGPushManager {
    public static final int MAX_TAG_SIZE = 1000;

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    static final String EXTRA_FEEDBACK = "TPUSH.FEEDBACK";
    static final String EXTRA_ERRORCODE = "TPUSH.ERRORCODE";
    static final String EXTRA_PUSH_CHANNEL = "PUSH.CHANNEL";
    static final String EXTRA_OTHER_PUSH_TOKEN = "other_push_token";
    static final String EXTRA_MESSAGE = "TPUSH.MESSAGE";
    static final String EXTRA_CLICKED = "TPUSH.CLICKED";
    static final int FEEDBACK_REGISTER = 1;
    static final int FEEDBACK_NOTIFICATION_SHOWED = 5;
    static final int FEEDBACK_NOTIFICATION_ACTION = 6;
    static final int PUSH_CHANNEL_TPNS = 100;

    /** Returns the click that opened this activity from a notification (once), else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CLICKED)) {
            return null;
        }
        XGPushClickedResult result = (XGPushClickedResult) intent.getSerializableExtra(EXTRA_CLICKED);
        intent.removeExtra(EXTRA_CLICKED);
        return result;
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** A vendor channel's registration result (TPUSH.FEEDBACK register intent) goes to the app's receivers. */
    private static void onOtherPushRegister(Context context, Intent intent) {
        intent.setAction(ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // ---- the push service's side ----

    public static void deliverTextMessage(Context context, XGPushTextMessage message) {
        context.sendBroadcast(new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message));
    }

    public static void showNotification(Context context, XGPushShowedResult notification) {
        feedback(context, FEEDBACK_NOTIFICATION_SHOWED, notification);
    }

    /** The user clicks a shown notification: the receivers hear of it and its target opens. */
    public static void clickNotification(Context context, XGPushShowedResult notification) throws URISyntaxException {
        XGPushClickedResult clicked = new XGPushClickedResult(notification, NotificationAction.clicked);
        feedback(context, FEEDBACK_NOTIFICATION_ACTION, clicked);
        String target = notification.getActivity();
        Intent open;
        if (notification.getNotificationActionType() == XGPushShowedResult.NOTIFICATION_ACTION_URL) {
            open = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else if (notification.getNotificationActionType() == XGPushShowedResult.NOTIFICATION_ACTION_INTENT) {
            open = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
        } else if (target == null || target.isEmpty()) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            open = new Intent().setClassName(context, target);
        }
        open.putExtra(EXTRA_CLICKED, clicked).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    private static void feedback(Context context, int type, Serializable message) {
        context.sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(EXTRA_FEEDBACK, type).putExtra(EXTRA_ERRORCODE, 0).putExtra(EXTRA_MESSAGE, message));
    }
}
