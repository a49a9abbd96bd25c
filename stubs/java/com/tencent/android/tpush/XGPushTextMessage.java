// Stand-in for TPNS (Tencent Push Notification Service) com.tencent.android.tpush.XGPushTextMessage:
// a pass-through ("text") message as the push service hands it to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushTextMessage implements Serializable {
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(long msgId, String title, String content, String customContent) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [msgId=" + msgId + ", title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
