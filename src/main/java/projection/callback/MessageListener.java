package projection.callback;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * message is an untyped Object, so check exception before using it.
 */
public interface MessageListener {
    /**
     * 设备返回信息
     *
     * @param deviceWrapper 设备
     * @param message       消息
     * @param exception     异常
     */
    void onMessage(DeviceWrapper deviceWrapper, Object message, TransmissionException exception);
}
