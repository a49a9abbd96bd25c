/*
 * Relays each incoming message to whatever listener the given ProjectionHelper holds in its
 * messageListener field at delivery time, and drops the message when that field is null.
 */
package app.projection;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import projection.callback.MessageListener;

/**
 * 将消息转发给 {@link ProjectionHelper} 当前的消息监听器
 */
public final class MessageDispatcher implements MessageListener {

    public final ProjectionHelper helper;

    public MessageDispatcher(ProjectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMessage(DeviceWrapper deviceWrapper, Object content, TransmissionException syncTransports) {
        // The field is copied once so the null check and the call use the same reference, even if
        // the helper's listener is swapped meanwhile.
        MessageListener listener = helper.messageListener;
        if (listener != null) {
            listener.onMessage(deviceWrapper, content, syncTransports);
        }
    }

}
