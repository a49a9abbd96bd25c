package com.drabetro.zett.receiver;

import util.TextUtil;

import android.content.Context;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push callbacks only write to the "xg.test" log. The one exception is a notification click, which
 * also posts to the event bus.
 */
public class MessageReceiver extends XGPushBaseReceiver {
    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteAccountResult(Context context, int i, String str) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteAttributeResult(Context context, int i, String str) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteTagResult(Context context, int i, String str) {
        if (context == null) {
            return;
        }
        // Error code 0 means success and replaces the failure text. Any other code is printed in
        // the message.
        String str2 = "\"" + str + "\"删除失败,错误码：" + i;
        if (i == 0) {
            str2 = "\"" + str + "\"删除成功";
        }
        Log.d("xg.test", str2);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onNotificationClickedResult(Context context, XGPushClickedResult xGPushClickedResult) {
        String str;
        // Both the context and the result must be present, or the callback does nothing.
        if (context == null || xGPushClickedResult == null) {
            return;
        }
        // Only an open click posts the target activity name on "push_message_click". A cleared
        // notification is only logged.
        if (xGPushClickedResult.getActionType() == NotificationAction.clicked.getType()) {
            str = "通知被打开 :" + xGPushClickedResult;
            LiveEventBus.get("push_message_click").post(xGPushClickedResult.getActivityName());
        } else if (xGPushClickedResult.getActionType() == NotificationAction.delete.getType()) {
            str = "通知被清除 :" + xGPushClickedResult;
        } else {
            // Any other action type logs an empty line.
            str = "";
        }
        // 获取自定义key-value
        String customContent = xGPushClickedResult.getCustomContent();
        // A null or empty payload is not parsed. Malformed JSON is printed and the callback
        // carries on, so it never throws.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject json = new JSONObject(customContent);
                if (!json.isNull("key")) {
                    String value = json.getString("key");
                    Log.d("xg.test", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("xg.test", str);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onNotificationShowedResult(Context context, XGPushShowedResult xGPushShowedResult) {
        if (context == null || xGPushShowedResult == null) {
            return;
        }
        xGPushShowedResult.getMsgId();
        xGPushShowedResult.getTitle();
        xGPushShowedResult.getContent();
        xGPushShowedResult.getNotificationActionType();
        xGPushShowedResult.getActivity();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        xGPushShowedResult.toString();
        Log.d("xg.test", "您有1条新消息, 通知被展示 ， " + xGPushShowedResult.toString() + ", PushChannel:" + xGPushShowedResult.getPushChannel());
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onQueryTagsResult(Context context, int i, String str, String str2) {
        Log.i("xg.test", "action - onQueryTagsResult, errorCode:" + i + ", operateName:" + str2 + ", data: " + str);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onRegisterResult(Context context, int i, XGPushRegisterResult xGPushRegisterResult) {
        if (context == null || xGPushRegisterResult == null) {
            return;
        }
        // Error code 0 means success and logs the token. Any other code logs the failure.
        String str = xGPushRegisterResult + "注册失败，错误码：" + i;
        if (i == 0) {
            str = TextUtil.concatTwo("注册成功1. token：", xGPushRegisterResult.getToken());
        }
        Log.d("xg.test", str);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetAccountResult(Context context, int i, String str) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetAttributeResult(Context context, int i, String str) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetTagResult(Context context, int i, String str) {
        if (context == null) {
            return;
        }
        String str2 = "\"" + str + "\"设置失败,错误码：" + i;
        if (i == 0) {
            str2 = "\"" + str + "\"设置成功";
        }
        Log.d("xg.test", str2);
    }

    /**
     * 监听透传消息
     */
    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage) {
        // Unlike the other callbacks, this one has no null check on the context or the message.
        String str = "收到消息:" + xGPushTextMessage.toString();
        // 获取自定义key-value
        String customContent = xGPushTextMessage.getCustomContent();
        // A null or empty payload is not parsed. A JSONException is caught and printed.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject json = new JSONObject(customContent);
                if (!json.isNull("key")) {
                    String value = json.getString("key");
                    Log.d("xg.test", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("xg.test", str);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onUnregisterResult(Context context, int i) {
        if (context == null) {
            return;
        }
        // Code 0 means success. Any other code goes into the failure text.
        String c = i == 0 ? "反注册成功" : "反注册失败" + i;
        Log.d("xg.test", c);
    }
}
