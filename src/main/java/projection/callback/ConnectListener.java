/*
 * Receives projection connection events, one call per connect attempt and one per disconnect.
 * ConfigListener treats a null exception in onConnect as a successful connect.
 */
package projection.callback;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

public interface ConnectListener {
    /**
     * 连接成功/失败回调
     */
    void onConnect(DeviceWrapper device, TransmissionException exception);

    /**
     * 断开连接回调
     */
    void onDisconnect(DeviceWrapper device);
}
