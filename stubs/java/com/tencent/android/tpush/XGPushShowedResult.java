// Stand-in for TPNS com.tencent.android.tpush.XGPushShowedResult: a notification the push service
// showed. notificationActionType says what a click opens: activity (a class name), url or intent (a URI).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
    public static final int NOTIFICATION_ACTION_ACTIVITY = 1;
    public static final int NOTIFICATION_ACTION_URL = 2;
    public static final int NOTIFICATION_ACTION_INTENT = 3;

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activity;
    private final int notificationActionType;
    private final int pushChannel;

    public XGPushShowedResult(long msgId, String title, String content, String customContent, String activity, int notificationActionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activity = activity;
        this.notificationActionType = notificationActionType;
        this.pushChannel = XGPushManager.PUSH_CHANNEL_TPNS;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content + ", customContent=" + customContent
                + ", activity=" + activity + ", notificationActionType=" + notificationActionType + "]";
    }
}
