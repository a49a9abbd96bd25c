package connection;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * Hears the LAN transport's connections to TVs open (with the error, if the attempt failed) and
 * close.
 */
public interface ConnectionListener {
    /**
     * Called after each connection attempt; exception carries the error when the attempt failed.
     */
    void onConnected(DeviceInfo deviceInfo, TransmissionException exception);

    void onDisconnected(DeviceInfo deviceInfo);
}
