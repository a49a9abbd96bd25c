/*
 * Handles send outcomes and incoming replies from the LAN transport for one LanPlayerManager.
 * onSendResult wraps the sent message in a reply carrying the send status ordinal as code. A
 * successful send whose reply PlayUtils accepts triggers a sync through the global dispatcher,
 * while a failed send becomes a synthetic error reply fed into onMessage. onMessage drops replies
 * for other devices, hands successful command replies to TmMessageProcessor while a dispatcher is
 * set, and then reports to the app callback if one exists.
 */
package lan.player;

import android.text.TextUtils;

import app.dlna.AppUtils;

import app.transport.DispatcherHolder;

import util.PlayUtils;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.lanvenex.transmissionsdk.utils.TransportType;

import connection.LanMessageListener;

import lan.LanDevice;


import transport.dispatch.TmMessageProcessor;


public final class MessageListener implements LanMessageListener {

    public final LanPlayerManager player;

    public MessageListener(LanPlayerManager player) {
        this.player = player;
    }

    @Override
    public void onSendResult(LanWssSendStatus status, DeviceInfo info, TmMessage message) {
        TmReplyMessage reply = new TmReplyMessage(message);
        reply.head.code = status.ordinal();
        if (status == LanWssSendStatus.SUCCESS && PlayUtils.isSuccessReply(reply)) {
            // 发送成功
            DispatcherHolder.DISPATCHER.sendSync(0, TransportType.LAN);
            return;
        }

        // A successful send whose reply PlayUtils rejects produces neither a sync nor a callback.
        if (status != LanWssSendStatus.SUCCESS) {
            // The error code is offset from the status ordinal, e.g. ordinal 2 gives 210002, and
            // the same code goes into the reply head and the exception.
            int code = status.ordinal() + 210000;
            reply.head.code = code;
            reply.head.msg = "send error";
            onMessage(info, reply, new TransmissionException(code, "send error"));
        }
    }

    @Override
    public void onMessage(DeviceInfo device, TmReplyMessage reply, TransmissionException e) {
        if (LanPlayerManager.isDifferentDevice(player, device))
            return;

        AppUtils.logInfo("QQLiveLANPlayerManager", "onMessage:" + reply.toString() + " transmissionException:" + e);

        // Only successful replies that carry a command are forwarded to the search module, and
        // only while a dispatcher is set.
        if (reply.head != null && !TextUtils.isEmpty(reply.head.cmd) && e == null && player.dispatcher != null) {
            // 抛给搜索模块
            LanDevice lanDevice = new LanDevice(12);
            if (device != null) {
                device.getId();
            }
            TmMessageProcessor.dispatchMessage(lanDevice, reply, TransportType.LAN);
        }

        projection.callback.MessageListener callback = player.messageCallback;
        if (callback != null) {
            com.lanvenex.icsdk.common.TransmissionException exception = null;
            if (e != null)
                exception = new com.lanvenex.icsdk.common.TransmissionException(e.getErrCode(), e.getMessage());
            // The callback gets the player's stored DeviceWrapper rather than the device argument,
            // with the exception converted to the callback's own type.
            callback.onMessage(player.device, reply, exception);
        }
    }
}
