package scanner;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jmdns.JmDNS;
import javax.jmdns.impl.JmDNSImpl;

import app.dlna.AppUtils;
import discovery.DiscoveryHolder;
import discovery.KtcpmDnsDiscovery;
import discovery.ScanListener;
import projection.discovery.DirectLanDetector;
import scan.DeviceScanListener;

/**
 * Finds the TVs that run the casting app: by mDNS on the LAN (the "_ktcp-remote._tcp" service) and
 * by direct probes of known addresses. Found devices are kept by id and handed to the listener.
 */
public final class QQLiveScanner implements DeviceScanListener {
    public final ScanListener listener;
    public final ConcurrentHashMap<String, DeviceWrapper> devices = new ConcurrentHashMap<>();
    /**
     * Static, so only one mDNS start can be in flight across all scanners.
     */
    private static final AtomicBoolean sStarting = new AtomicBoolean(false);
    public DirectLanDetector detector;

    public QQLiveScanner(ScanListener listener) {
        this.listener = listener;
        CopyOnWriteArrayList deviceListeners = DiscoveryHolder.instance.deviceListeners;
        // The check keeps a scanner from being registered twice.
        if (!deviceListeners.contains(this)) {
            deviceListeners.add(this);
        }
    }

    /**
     * Starts the mDNS loop once; while it runs, a new search only restarts nothing.
     */
    public void search() {
        // Created once per scanner and not started here.
        if (detector == null) {
            detector = new DirectLanDetector(this);
        }
        KtcpmDnsDiscovery discovery = DiscoveryHolder.instance.discovery;
        // A non-null jmdns means the loop is already running. The flag stops a second start while
        // creation is still pending.
        if (discovery.jmdns != null || !sStarting.compareAndSet(false, true)) {
            return;
        }
        ThreadPoolUtils.execute(() -> {
            try {
                try {
                    // JmDNS.create blocks, so it runs on the pool thread, not on the caller's.
                    discovery.jmdns = (JmDNSImpl) JmDNS.create();
                } catch (Exception e) {
                    AppUtils.logError("QQLiveScanner", "mdns start fail:" + e);
                    listener.onScanError(DiscoveryType.LAN, -1);
                    // jmdns stays null after a failure, so a later search can try again.
                    return;
                }
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(discovery.loopTask);
            } finally {
                // Always cleared; after a successful start, the non-null jmdns keeps later
                // searches out.
                sStarting.set(false);
            }
        });
    }

    public void onDevicesFound(QQLiveScanType type, List<DeviceWrapper> found) {
        AppUtils.logInfo("QQLiveScanner", "found " + type + ":" + found);
        for (DeviceWrapper wrapper : found) {
            // Keyed by id, so a repeat replaces the earlier wrapper; the listener still receives
            // the whole batch.
            devices.put(wrapper.getId(), wrapper);
        }
        listener.onDeviceFound(found);
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onDeviceFound(DeviceInfo device) {
        ArrayList<DeviceWrapper> found = new ArrayList<>();
        found.add(new DeviceWrapper(1, 1, device));
        onDevicesFound(QQLiveScanType.LAN, found);
    }

    @Override
    public void onDeviceLost(Serializable device) {
        // A new wrapper is built only to get the id. A lost object that is not a DeviceInfo throws
        // ClassCastException.
        DeviceWrapper wrapper = new DeviceWrapper(1, 1, (DeviceInfo) device);
        devices.remove(wrapper.getId());
        ArrayList<DeviceWrapper> lost = new ArrayList<>();
        lost.add(wrapper);
        listener.onDeviceLost(lost);
    }

    @Override
    public void onScanCancel() {
        listener.onScanCancel();
    }

    @Override
    public void onScanFinish() {
        // DeviceScanner passes 2 when its search finishes.
        listener.onScanFinished(1);
    }
}
