/*
 * Forwards every scanner callback to each registered ScanListener, and posts analytics reports
 * under the ott_phone_search event for found devices and for scan errors. Each callback first
 * passes its arguments unchanged to the listeners. onDeviceFound then sorts each DeviceWrapper
 * into a DiscoveryType by search type and link type, and reportFound builds one report per device.
 * The per-type counters and scanStartTime are instance state shared across all calls, so report
 * indexes keep rising for as long as this object lives.
 */
package app.discovery;


import android.support.v4.media.session.CastSdkHelper;
import android.text.TextUtils;


import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import app.dlna.AppUtils;
import discovery.DeviceDiscoveryConfig;
import discovery.ScanListener;
import scanner.DeviceScanner;
import scanner.QQLiveScanner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceDiscovery implements ScanListener {
    /**
     * Holds ScanListener objects without a type parameter. Because the list is copy-on-write, each
     * dispatch loop iterates over a snapshot, so a listener added or removed during a callback
     * does not disturb the loop in progress and no ConcurrentModificationException is thrown.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public QQLiveScanner firstDiscovery;
    public DeviceScanner secondDiscovery;
    public long lastSearchTime;
    /**
     * Running indexes for reportFound. Each counter is read before it is incremented, so the first
     * device reported on a counter gets index 0 and the next gets 1.
     */
    public long wanCount = 0, nearWanCount = 0, lanCount = 0, dlnaCount = 0;
    public long scanStartTime;

    @Override
    public final void onDeviceFound(List devices) {
        AppUtils.logInfo("DeviceDiscovery", "onDeviceFound:" + devices);
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onDeviceFound(devices);
        }

        // Computed once per batch, so every device in this list is reported with the same
        // discovery_time.
        long elapsed = System.currentTimeMillis() - this.scanStartTime;
        Iterator deviceIterator = devices.iterator();
        DeviceWrapper wrapper;
        Object nextDevs;
        while (deviceIterator.hasNext()) {
            nextDevs = deviceIterator.next();
            wrapper = (DeviceWrapper) nextDevs;

            // Search type 2 is reported as DLNA and type 1 is split by link type below; a device
            // of any other search type still reaches the listeners but is never reported.
            if (wrapper.getSearchType() == 2) {

                DiscoveryType dlna = DiscoveryType.DLNA;
                // Post-increment, so with dlnaCount at 0 this device is reported with index 0 and
                // the counter becomes 1.
                long dlnaCt = this.dlnaCount++;
                reportFound(dlna, dlnaCt, elapsed, wrapper.getDevice());
            } else if (wrapper.getSearchType() == 1) {

                // A LAN link takes precedence. Only devices without one go on to the bound,
                // near-WAN and WAN checks, in that order, and a device matching none of them gets
                // no report.
                if (!wrapper.hasLinkTypeLan()) {
                    DiscoveryType vuBind, nearWan;
                    long nearWanCt, wanCt;

                    if (wrapper.isBind()) {
                        vuBind = DiscoveryType.VU_BIND;
                        nearWanCt = this.nearWanCount++;
                        reportFound(vuBind, nearWanCt, elapsed, wrapper.getDevice());
                    } else if (wrapper.hasLinkTypeNearWan()) {
                        nearWan = DiscoveryType.NEAR_WAN;
                        nearWanCt = this.nearWanCount++;
                        reportFound(nearWan, nearWanCt, elapsed, wrapper.getDevice());
                    } else if (wrapper.hasLinkTypeWan()) {
                        nearWan = DiscoveryType.WAN;
                        wanCt = this.wanCount++;
                        reportFound(nearWan, wanCt, elapsed, wrapper.getDevice());
                    }
                } else {
                    DiscoveryType lan = DiscoveryType.LAN;
                    long lanCt = this.lanCount++;
                    reportFound(lan, lanCt, elapsed, wrapper.getDevice());
                }
            }
        }
        // Runs once per found batch, after the listeners have been called and the reports posted.
        DeviceDiscoveryConfig.loadConfig();

    }

    @Override
    public final void onDeviceLost(List devices) {
        // Lost devices are only logged and forwarded; nothing is counted or reported.
        AppUtils.logInfo("DeviceDiscovery", "onDeviceLost:" + devices);
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onDeviceLost(devices);
        }
    }

    @Override
    public final void onScanCancel() {
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onScanCancel();
        }
    }

    @Override
    public final void onScanError(DiscoveryType type, int errorCode) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onScanError(type, errorCode);
        }

        // String.valueOf of an int is never empty, so only a null type skips the error report.
        String code = String.valueOf(errorCode);
        if (type != null && !TextUtils.isEmpty(code)) {
            Map params = new HashMap();
            params.put("discovery_type", type.type);
            params.put("errorCode", code);
            params.put("error_code", code);
            params.put("sub_event_type", "phone_discovery_error");
            // The map is filled here and the report call runs when the handler processes the
            // posted task, not inline.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> CastSdkHelper.report("ott_phone_search", (HashMap) params));
        }

    }

    @Override
    public final void onScanFinished(int result) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onScanFinished(result);
        }

    }

    @Override
    public final void onScanStarted(int scanType) {
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            ScanListener listener = (ScanListener)iterator.next();
            listener.onScanStarted(scanType);
        }

    }

    /**
     * One discovery report per found device: how it was found, its index among those found that
     * way, and the time since the scan started.
     */
    private static void reportFound(DiscoveryType type, long index, long elapsed, Object device) {
        HashMap<String, String> params = new HashMap<>();
        params.put("discovery_type", type.type);
        params.put("discovery_index", String.valueOf(index));
        params.put("discovery_time", String.valueOf(elapsed));
        params.put("device", String.valueOf(device));
        params.put("sub_event_type", "phone_discovery_device");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> CastSdkHelper.report("ott_phone_search", params));
    }
}
