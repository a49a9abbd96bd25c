// Stand-in for TPNS com.tencent.android.tpush.XGPushBaseReceiver: the app's push receiver (declared in the
// manifest for XGPushManager.ACTION_PUSH_MESSAGE and ACTION_FEEDBACK) gets what the push service
// broadcasts to it and hands each kind to its callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, (XGPushTextMessage) intent.getSerializableExtra(XGPushManager.EXTRA_MESSAGE));
        } else if (XGPushManager.ACTION_FEEDBACK.equals(action)) {
            int errorCode = intent.getIntExtra(XGPushManager.EXTRA_ERRORCODE, 0);
            // Only register, shown and clicked feedback reach a callback here; TPNS also calls
            // onUnregisterResult and the tag, account and attribute results.
            switch (intent.getIntExtra(XGPushManager.EXTRA_FEEDBACK, 0)) {
                case XGPushManager.FEEDBACK_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(XGPushManager.EXTRA_OTHER_PUSH_TOKEN),
                            intent.getIntExtra(XGPushManager.EXTRA_PUSH_CHANNEL, XGPushManager.PUSH_CHANNEL_TPNS)));
                    break;
                case XGPushManager.FEEDBACK_NOTIFICATION_SHOWED:
                    onNotificationShowedResult(context, (XGPushShowedResult) intent.getSerializableExtra(XGPushManager.EXTRA_MESSAGE));
                    break;
                case XGPushManager.FEEDBACK_NOTIFICATION_ACTION:
                    onNotificationClickedResult(context, (XGPushClickedResult) intent.getSerializableExtra(XGPushManager.EXTRA_MESSAGE));
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
