/*
 * Connects directly to a device at a given address and reports a successful connection to the
 * QQLiveScanner as a LAN device. The constructor adds this instance as a "get_lan_info" monitor
 * and as a transport connection listener, then posts a WanWssRetryTask with argument 2 to the WAN
 * client manager's handler. The static directDetect builds a DeviceInfo from a wrapper's name and
 * guid plus the given address and port, and posts it to the transport client. The transport later
 * calls onConnected or onDisconnected on the registered instance.
 */
package projection.discovery;

import android.os.Handler;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.WanWssRetryTask;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

import scanner.QQLiveScanner;

import connection.ConnectionListener;
import util.DeliveryTask;
import transport.dispatch.TmMessageProcessor;
import app.transport.TransportClient;
import app.dlna.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class DirectLanDetector implements ConnectionListener {
    public final QQLiveScanner listener;

    public DirectLanDetector(QQLiveScanner listener) {
        this.listener = listener;
        // Register for "get_lan_info" responses
        ConcurrentHashMap listenerMap = TmMessageProcessor.monitors;
        // Locking the shared map makes the get, add and put sequence atomic against other code
        // that locks the same map, so concurrent registrations can't drop each other's entries.
        synchronized (listenerMap) {
            LinkedList list = (LinkedList) listenerMap.get("get_lan_info");
            if (list == null) {
                list = new LinkedList();
            }
            // The put runs only when this instance is added, which also stores a freshly created
            // list. A second construction with the same instance leaves the list unchanged.
            if (!list.contains(this)) {
                list.add(this);
                listenerMap.put("get_lan_info", list);
            }
        }
        // The instance is both key and value, so registering it again replaces its entry instead
        // of adding a duplicate.
        TransportClient.getInstance().connectionListeners.put(this, this);
        WanWssClientManager manager = WanWssClientManager.getInstance();
        manager.handler.post(new WanWssRetryTask(manager, 2));
    }

    public static void directDetect(DeviceWrapper deviceWrapper, String address, int port) {
        AppUtils.logInfo("DirectGetLanDevice", "directDetect: wrapper=" + deviceWrapper + "\uff0cIP=" + address + ", port=" + port);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.ipAddr = address;
        deviceInfo.port = port;
        deviceInfo.name = deviceWrapper.getName();
        deviceInfo.guid = deviceWrapper.getGuid();
        // The transport client is itself a Handler, so the DeliveryTask runs on that client's own
        // thread.
        Handler handler = TransportClient.getInstance();
        handler.post(new DeliveryTask(handler, deviceInfo, 5, false));
    }

    @Override
    public final void onDisconnected(DeviceInfo deviceInfo) {
        AppUtils.logInfo("DirectGetLanDevice", "onDisconnected:" + deviceInfo);
    }

    @Override
    public final void onConnected(DeviceInfo deviceInfo, TransmissionException exception) {
        AppUtils.logInfo("DirectGetLanDevice", "onConnected:" + deviceInfo + " Exception:" + exception);
        // Only an error-free connection reaches the scanner; a failed one is just logged.
        if (exception == null) {
            DeviceWrapper wrapper = new DeviceWrapper(1, 1, deviceInfo);
            ArrayList<DeviceWrapper> list = new ArrayList<>();
            list.add(wrapper);
            listener.onDevicesFound(QQLiveScanType.LAN, list);
        }
    }
}
