/*
 * Runs on the async worker handler, either as the repeating mDNS scan loop (mode 0) or as a
 * one-shot stop (any other mode). Each loop pass first drops devices that were not resolved since
 * the previous pass. It then ages the rest and re-registers the listener, so that fresh resolves
 * reset their counters. Finally it reposts itself after 15 s unless scanCountdown has run out.
 * Loop and stop share the discovery's devices map, jmdns and loopTask.
 */
package discovery;

import android.os.Handler;

import app.dlna.AppUtils;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.impl.JmDNSImpl;

public final class DiscoveryTask implements Runnable {
    // 0 runs one loop of the scan, any other value stops the scan
    public final int mode;
    public final KtcpmDnsDiscovery discovery;

    public DiscoveryTask(KtcpmDnsDiscovery discovery, int mode) {
        this.mode = mode;
        this.discovery = discovery;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                Handler asyncWorkThreadPublicHandler = ThreadPoolUtils.getAsyncWorkThreadPublicHandler();
                // Removing the pending loop first keeps a queued pass from reposting itself after
                // the service is closed.
                asyncWorkThreadPublicHandler.removeCallbacks(this.discovery.loopTask);
                this.discovery.devices.clear();

                KtcpmDnsDiscovery.closeDnsService(this.discovery);
                this.discovery.listener.onScanCancel();
                AppUtils.logInfo("KtcpmDnsDiscovery", "=== stop end====");
                return;
            }
            case 0: {
                //ktcpm loop dns
                AppUtils.logInfo("KtcpmDnsDiscovery", "=== Loop ===");
                KtcpmDnsDiscovery serviceListener = this.discovery.instance;
                DiscoveryManager discoveryManager = this.discovery.listener;
                ArrayList<DeviceInfo> lostDevices = new ArrayList();
                ConcurrentHashMap<String, DeviceEntry> devices = this.discovery.devices;
                for (Map.Entry<String, DeviceEntry> entry : devices.entrySet()) {
                    DeviceEntry deviceEntry = entry.getValue();
                    // A count of 1 or more means the previous pass aged this entry and no resolve
                    // has reset it since, so a device is dropped after missing one 15 s window.
                    // Removing while iterating is allowed for ConcurrentHashMap.
                    if (deviceEntry.foundCount >= 1) {
                        AppUtils.logInfo("KtcpmDnsDiscovery", "checkDeviceTimeOut name:" + deviceEntry.device.name + " findNumber:" + deviceEntry.foundCount);
                        devices.remove(entry.getKey());
                        lostDevices.add(entry.getValue().device);
                    }
                }
                if (lostDevices.size() > 0) {
                    discoveryManager.devicesLost(lostDevices);
                }
                JmDNSImpl jmdns = this.discovery.jmdns;
                if (jmdns != null) {
                    for (DeviceEntry deviceEntry : devices.values()) {
                        ++deviceEntry.foundCount;
                    }
                    // Removing before adding keeps a single registration of this listener for the
                    // service type.
                    jmdns.removeServiceListener("_ktcp-remote._tcp.local.", serviceListener);
                    jmdns.addServiceListener("_ktcp-remote._tcp.local.", serviceListener);
                    int scanCountdown = this.discovery.scanCountdown;
                    // -1 means no limit. For example, a start value of 2 reposts twice (2 to 1,
                    // then 1 to 0), and the third pass closes jmdns and reports scanFinished.
                    if (scanCountdown <= 0 && scanCountdown != -1) {
                        AppUtils.logInfo("KtcpmDnsDiscovery", "Loop search terminal time:" + this.discovery.scanCountdown);
                        KtcpmDnsDiscovery.closeDnsService(this.discovery);
                        discoveryManager.scanFinished();
                    } else {
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(this.discovery.loopTask, 15000L);
                        int countdown = this.discovery.scanCountdown;
                        if (countdown != -1) {
                            this.discovery.scanCountdown = countdown - 1;
                        }
                    }
                } else {
                    // Nothing is reposted here, so the loop ends until loopTask is posted again.
                    AppUtils.logError("KtcpmDnsDiscovery", "Loop err,check jmdns");
                }
            }
        }
    }
}
