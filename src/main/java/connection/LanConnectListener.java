package connection;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * Hears the LAN transport's connection to a receiver: the result of a connect and a drop.
 */
public interface LanConnectListener {
    /**
     * Called once a connect ends; e carries the error if it failed.
     */
    void onConnectResult(DeviceInfo info, TransmissionException e);

    void onDisconnected(DeviceInfo info);
}
