package discovery;

import android.os.Handler;

import app.dlna.AppUtils;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.impl.JmDNSImpl;

/**
 * Runnable for both the periodic mDNS loop and stopping the scan.
 */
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
                // Cancels the pending loop before clearing state so a queued loop does not run
                // against a closed service.
                Handler asyncWorkThreadPublicHandler = ThreadPoolUtils.getAsyncWorkThreadPublicHandler();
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
                KtcpmDnsDiscovery ktcpmDnsDiscovery = this.discovery;
                KtcpmDnsDiscovery discoveryTask = ktcpmDnsDiscovery.instance;
                DiscoveryManager discoveryManager = ktcpmDnsDiscovery.listener;
                ArrayList<DeviceInfo> list = new ArrayList();
                ConcurrentHashMap<String, DeviceEntry> discoveryTaskConcurrentHashMap = ktcpmDnsDiscovery.devices;
                // An entry still at 1 or more was not resolved since the last loop (resolve resets
                // it to 0), so it is reported lost.
                for (Map.Entry<String, DeviceEntry> entry : discoveryTaskConcurrentHashMap.entrySet()) {
                    DeviceEntry discoveryTaskEntry = entry.getValue();
                    if (discoveryTaskEntry.foundCount >= 1) {
                        AppUtils.logInfo("KtcpmDnsDiscovery", "checkDeviceTimeOut name:" + discoveryTaskEntry.device.name + " findNumber:" + discoveryTaskEntry.foundCount);
                        // Removing during iteration is allowed on ConcurrentHashMap.
                        discoveryTaskConcurrentHashMap.remove(entry.getKey());
                        list.add(entry.getValue().device);
                    }
                }
                if (list.size() > 0) {
                    discoveryManager.devicesLost(list);
                }
                JmDNSImpl ktcpmDnsDiscoveryJmdns = ktcpmDnsDiscovery.jmdns;
                if (ktcpmDnsDiscoveryJmdns != null) {
                    // Marks every survivor as unseen; a resolve before the next loop resets it.
                    for (DeviceEntry deviceEntryLoop : discoveryTaskConcurrentHashMap.values()) {
                        ++deviceEntryLoop.foundCount;
                    }
                    // Removing then adding the listener restarts the browse for the service type.
                    ktcpmDnsDiscoveryJmdns.removeServiceListener("_ktcp-remote._tcp.local.", discoveryTask);
                    ktcpmDnsDiscoveryJmdns.addServiceListener("_ktcp-remote._tcp.local.", discoveryTask);
                    int scanCountdownLoop = ktcpmDnsDiscovery.scanCountdown;
                    // -1 means scan forever; otherwise the loop stops when the countdown reaches
                    // 0.
                    if (scanCountdownLoop <= 0 && scanCountdownLoop != -1) {
                        AppUtils.logInfo("KtcpmDnsDiscovery", "Loop search terminal time:" + ktcpmDnsDiscovery.scanCountdown);
                        KtcpmDnsDiscovery.closeDnsService(ktcpmDnsDiscovery);
                        discoveryManager.scanFinished();
                    } else {
                        // Next loop in 15 seconds, e.g. a countdown of 2 gives three loops before
                        // the scan ends.
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(ktcpmDnsDiscovery.loopTask, 15000L);
                        int n_3 = ktcpmDnsDiscovery.scanCountdown;
                        if (n_3 != -1) {
                            ktcpmDnsDiscovery.scanCountdown = n_3 - 1;
                        }
                    }
                } else {
                    AppUtils.logError("KtcpmDnsDiscovery", "Loop err,check jmdns");
                }
            }
        }
    }
}
