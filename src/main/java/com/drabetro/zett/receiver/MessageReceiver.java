/*
 * Receives callbacks from the XG push SDK and logs what they report under the "xg.test" tag. A
 * clicked notification is the one case that does more than log: its activity name is posted to the
 * "push_message_click" LiveEventBus channel. Clicked results and pass-through text messages both
 * parse their custom content as JSON and log the value under "key" when there is one. The account
 * and attribute callbacks have empty bodies. Every handler that checks an error code treats 0 as
 * success.
 */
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

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Left empty, like the other account and attribute result callbacks, so those outcomes are not
     * logged.
     */
    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteAccountResult(Context context, int errorCode, String operateName) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteAttributeResult(Context context, int errorCode, String operateName) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onDeleteTagResult(Context context, int errorCode, String tagName) {
        // A null context ends the call before anything is logged. tagName is not checked, and a
        // null tag prints as "null".
        if (context == null) {
            return;
        }
        // The failure text is built first and replaced only when errorCode is 0. Any nonzero code,
        // negative ones included, is therefore logged as a failure with its number.
        String message = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        if (errorCode == 0) {
            message = "\"" + tagName + "\"删除成功";
        }
        Log.d("xg.test", message);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onNotificationClickedResult(Context context, XGPushClickedResult clickedResult) {
        String message;
        if (context == null || clickedResult == null) {
            return;
        }
        // Action types are compared with the SDK's NotificationAction values. A type that is
        // neither clicked nor delete leaves an empty message, which is still logged at the end.
        if (clickedResult.getActionType() == NotificationAction.clicked.getType()) {
            message = "通知被打开 :" + clickedResult;
            // Only a click is posted to the bus; a cleared notification is only logged.
            LiveEventBus.get("push_message_click").post(clickedResult.getActivityName());
        } else if (clickedResult.getActionType() == NotificationAction.delete.getType()) {
            message = "通知被清除 :" + clickedResult;
        } else {
            message = "";
        }
        // 获取自定义key-value
        String customContent = clickedResult.getCustomContent();
        // Empty or missing custom content skips parsing. Malformed JSON raises JSONException,
        // which is printed and does not stop the final log. A "key" that is absent or JSON null is
        // skipped by isNull.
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
        Log.d("xg.test", message);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onNotificationShowedResult(Context context, XGPushShowedResult showedResult) {
        if (context == null || showedResult == null) {
            return;
        }
        showedResult.getMsgId();
        showedResult.getTitle();
        showedResult.getContent();
        showedResult.getNotificationActionType();
        showedResult.getActivity();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        showedResult.toString();
        // The SDK's result is written out through its toString, followed by the push channel that
        // delivered it.
        Log.d("xg.test", "您有1条新消息, 通知被展示 ， " + showedResult.toString() + ", PushChannel:" + showedResult.getPushChannel());
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {
        // This handler has no null checks and ignores errorCode for branching. It logs the code,
        // operation and data at info level as they arrive.
        Log.i("xg.test", "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: " + data);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
        if (context == null || registerResult == null) {
            return;
        }
        // On failure the whole registration result is concatenated through its toString. On
        // success only the token is logged, joined by TextUtil.concatTwo.
        String message = registerResult + "注册失败，错误码：" + errorCode;
        if (errorCode == 0) {
            message = TextUtil.concatTwo("注册成功1. token：", registerResult.getToken());
        }
        Log.d("xg.test", message);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetAccountResult(Context context, int errorCode, String operateName) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetAttributeResult(Context context, int errorCode, String operateName) {
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String message = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        if (errorCode == 0) {
            message = "\"" + tagName + "\"设置成功";
        }
        Log.d("xg.test", message);
    }

    /**
     * 监听透传消息
     */
    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onTextMessage(Context context, XGPushTextMessage textMessage) {
        // textMessage is dereferenced here with no null check, so it must not be null. The context
        // is not used.
        String message = "收到消息:" + textMessage.toString();
        // 获取自定义key-value
        String customContent = textMessage.getCustomContent();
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
        Log.d("xg.test", message);
    }

    @Override // com.tencent.android.tpush.XGPushBaseReceiver
    public final void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        // A nonzero code is appended directly after the failure text, so code 2 logs that text
        // followed by 2.
        String message = errorCode == 0 ? "反注册成功" : "反注册失败" + errorCode;
        Log.d("xg.test", message);
    }
}
