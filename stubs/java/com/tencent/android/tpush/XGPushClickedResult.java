// Stand-in for TPNS com.tencent.android.tpush.XGPushClickedResult: what the user did with a shown
// notification (actionType: NotificationAction.clicked or .delete).
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
    private final XGPushShowedResult notification;
    private final long actionType;

    public XGPushClickedResult(XGPushShowedResult notification, NotificationAction action) {
        this.notification = notification;
        this.actionType = action.getType();
    }

    public String getCustomContent() {
        return notification.getCustomContent();
    }

    public String getActivityName() {
        return notification.getActivity();
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + notification.getMsgId() + ", title=" + notification.getTitle() + ", customContent=" + getCustomContent()
                + ", activityName=" + getActivityName() + ", actionType=" + actionType + "]";
    }
}
