package com.tencent.qqlive.plugin.castscreen.core;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

import app.dlna.AppUtils;
import projection.callback.MessageListener;

/**
 * 设备返回消息的监听：只记录日志
 */
public class MessageListenerImpl implements MessageListener {
    @Override
    public void onMessage(DeviceWrapper deviceWrapper, Object message, TransmissionException exception) {
        // Any of the three may be null. String concatenation prints null instead of throwing.
        AppUtils.logInfo("CastScreen:Message", "onMessage:" + message + " device:" + deviceWrapper + " e:" + exception);
    }
}
