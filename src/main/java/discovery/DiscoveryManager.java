package discovery;

import android.os.Handler;

import app.holder.TaskHolder;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import event.EventDispatcher;
import scan.DeviceScanListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands what the mDNS discovery finds on the LAN to the registered device listeners.
 */
public final class DiscoveryManager {
    /**
     * Copy-on-write lists, so listeners may be added or removed while a loop below runs; each
     * element must be a DeviceScanListener.
     */
    public CopyOnWriteArrayList deviceListeners;
    public CopyOnWriteArrayList scanListeners;
    public CopyOnWriteArrayList taskListeners;
    public KtcpmDnsDiscovery discovery;
    public EventDispatcher dispatcher;
    public TaskHolder taskHolder;

    public final void deviceFound(DeviceInfo device) {
        for (Object listener : deviceListeners) {
            ((DeviceScanListener) listener).onDeviceFound(device);
        }
    }

    public final void deviceLost(DeviceInfo device) {
        for (Object listener : deviceListeners) {
            ((DeviceScanListener) listener).onDeviceLost(device);
        }
    }

    /**
     * Every lost device is told to every listener in turn; an empty list tells nobody.
     */
    public final void devicesLost(List<DeviceInfo> devices) {
        for (DeviceInfo device : devices) {
            deviceLost(device);
        }
    }

    public final void scanFinished() {
        for (Object listener : deviceListeners) {
            ((DeviceScanListener) listener).onScanFinish();
        }
    }

    public final void onScanCancel() {
        for (Object listener : deviceListeners) {
            ((DeviceScanListener) listener).onScanCancel();
        }
    }

    /**
     * A dropped LAN link may mean the TV has moved: the mDNS loop runs again at once instead of at
     * its next turn.
     */
    public final void onDisconnected() {
        // Nothing is rescheduled while jmdns is null.
        if (discovery.jmdns != null) {
            Handler handler = ThreadPoolUtils.getAsyncWorkThreadPublicHandler();
            // Removing first keeps a single pending run of the loop rather than queueing a second
            // one.
            handler.removeCallbacks(discovery.loopTask);
            handler.post(discovery.loopTask);
        }
    }
}
