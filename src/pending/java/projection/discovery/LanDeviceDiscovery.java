/*
 * Converts LAN discovery callbacks into DeviceWrapper lists for the held a_2 listener, after
 * adding itself once to the shared DiscoveryHolder listener list. onDeviceFound reads the
 * "projection" and "cast" business versions of a single device, then either drops it or picks the
 * wrapper's second argument, 4 or 1. onDevicesFound wraps every device with 1 and does no
 * filtering. onScanStopped passes LAN and -1000 to the listener. Scan start and cancel only assign
 * a local variable.
 */
package projection.discovery;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import androidx.media.a_2;

import discovery.DiscoveryHolder;
import scanning.DiscoveryListener;
import app.dlna.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanDeviceDiscovery implements DiscoveryListener {
    public final a_2 listener;

    public LanDeviceDiscovery(a_2 listener) {
        this.listener = listener;
        CopyOnWriteArrayList listeners = DiscoveryHolder.INSTANCE.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void onScanStart() {
        QQLiveScanType type = QQLiveScanType.WAN;
    }

    @Override
    public final void onDeviceFound(DeviceInfo deviceInfo) {
        // A missing business counts as version 0.
        int projectionVersion = 0;
        Business business = deviceInfo.businesses.get("projection");
        if (business != null) {
            projectionVersion = business.version;
        }
        int castVersion = 0;
        business = deviceInfo.businesses.get("cast");
        if (business != null) {
            castVersion = business.version;
        }
        // The device is dropped only when projection is negative and cast is not positive. For
        // example, (-1, 0) returns here, (-1, 2) continues, and (0, 0) continues because 0 is not
        // negative.
        if (projectionVersion < 0 && castVersion <= 0) {
            AppUtils.logInfo("QQLiveLanDeviceDiscovery", "projectionVersion:" + projectionVersion + " castVersion:" + castVersion + " close,return");
            return;
        }
        DeviceWrapper wrapper = null;
        // Here projection can only be 0 or 1 with cast exactly 0. For example, (1, 0) gets 4 but
        // only when a guid is present. (1, -1) falls through to 1.
        if (projectionVersion <= 1 && castVersion == 0) {
            if (TextUtils.isEmpty(deviceInfo.guid)) {
                AppUtils.logInfo("QQLiveLanDeviceDiscovery", deviceInfo.name + " old projection,no guid,return");
                return;
            } else {
                wrapper = new DeviceWrapper(1, 4, deviceInfo);
            }
        }
        // Every other combination gets 1. Examples are a projection version of 2 or above, or any
        // cast version other than 0.
        if (wrapper == null) {
            wrapper = new DeviceWrapper(1, 1, deviceInfo);
        }
        ArrayList<DeviceWrapper> list = new ArrayList<>();
        list.add(wrapper);
        this.listener.i(QQLiveScanType.LAN, list);
    }

    @Override
    public final void onDevicesFound(Serializable serializable) {
        ArrayList<DeviceInfo> deviceList = new ArrayList<>();
        // Any other Serializable, including null, yields an empty list, which is still passed on.
        // An ArrayList element that isn't a DeviceInfo throws ClassCastException in the loop
        // below.
        if (serializable instanceof DeviceInfo) {
            deviceList.add((DeviceInfo) serializable);
        } else if (serializable instanceof ArrayList) {
            deviceList.addAll((Collection) serializable);
        }
        ArrayList<DeviceWrapper> wrapperList = new ArrayList<>();
        for (DeviceInfo deviceInfo : deviceList) {
            wrapperList.add(new DeviceWrapper(1, 1, deviceInfo));
        }
        QQLiveScanType type = QQLiveScanType.WAN;
        listener.d(wrapperList);
    }

    @Override
    public final void onScanCancel(){
        QQLiveScanType type = QQLiveScanType.WAN;

    }

    @Override
    public final void onScanStopped() {
        this.listener.c(QQLiveScanType.LAN, -1000);
    }

}
