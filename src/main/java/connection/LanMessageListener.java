package connection;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;

/**
 * Hears the LAN transport's messages: how a send ended, and each reply of a receiver.
 */
public interface LanMessageListener {
    /**
     * status tells how the send of message to info ended.
     */
    void onSendResult(LanWssSendStatus status, DeviceInfo info, TmMessage message);

    /**
     * A reply from device; e carries the error when there is one.
     */
    void onMessage(DeviceInfo device, TmReplyMessage reply, TransmissionException e);
}
