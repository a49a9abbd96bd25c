package scan;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.Serializable;

/**
 * Hears a LAN device scan: its start, end or cancel, and each device found or lost.
 */
public interface DeviceScanListener {
    void onScanStart();

    void onDeviceFound(DeviceInfo found);

    void onDeviceLost(Serializable device);

    void onScanCancel();

    void onScanFinish();
}
