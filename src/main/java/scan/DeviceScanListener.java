package scan;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.Serializable;

/**
 * Hears the LAN device scan: devices found and lost, and the scan's start, cancel and end.
 */
public interface DeviceScanListener {
    void onScanStart();

    void onDeviceFound(DeviceInfo device);

    /**
     * A lost device arrives as Serializable, not DeviceInfo, so cast it before use.
     */
    void onDeviceLost(Serializable device);

    void onScanCancel();

    void onScanFinish();
}
