package app.transport;

import app.network.Endpoint;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;

import app.dlna.DeviceListUpdater;

import java.net.URL;
import java.util.Iterator;

import parsing.ParserProvider;
import app.mine.HandlerSet;
import support.ComponentApi;
import q.ConfigImpl;
import q.TaskState;
import request.MultiDispatcher;
import transmission.SendStatusListener;
import connection.LanMessageListener;
import upnp.DeviceRegistry;
import upnp.RemoteDevice;
import xml.XmlNode;

/**
 * One Runnable for three jobs chosen by i: 0 fans out a send status, 1 closes a menu and runs an
 * action, anything else fetches and registers a device description.
 */
public final class TaskRunnable
        implements Runnable
{
    public final int i;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object o1, Object o2, Object o3, Object o4, int i) {
        this.i = i;
        owner = o1;
        first = o2;
        second = o3;
        third = o4;
    }

    @Override
    public final void run() {
        switch (i) {
            case 0:
                LanWssSendStatus status = (LanWssSendStatus) first;
                DeviceInfo info = (DeviceInfo) second;
                TmMessage m = (TmMessage) third;

                // Relays the status to every listener stored in the client's devices map.
                Iterator it = ((TransportClient) owner).devices.values().iterator();
                while (it.hasNext()) {
                    LanMessageListener l = (LanMessageListener) it.next();
                    l.onSendResult(status, info, m);
                }
                break;
            case 1:
                ComponentApi componentApi = (ComponentApi) ((request.MultiDispatcher) owner).target;
                TaskState taskState = (TaskState) second;
                HandlerSet handlerSet = (HandlerSet) first;
                if (handlerSet != null) {
                    // closeImmediately stays true only for the duration of this close call.
                    componentApi.closeImmediately = true;
                    handlerSet.menu.close(false);
                    componentApi.closeImmediately = false;
                }
                // The follow-up action runs only when the task is enabled and has a sub-menu.
                if (taskState.isEnabled() && taskState.hasSubMenu()) {
                    ConfigImpl p = (ConfigImpl) third;
                    p.performAction(taskState, null, 4);
                }
                break;
            default:
                try {
                    URL url = new URL((String) first);
                    XmlNode node = ParserProvider.getParser().parse(url);
                    RemoteDevice d = null;
                    if (node != null) {
                        XmlNode deviceNode = node.root.getNode("device");
                        if (deviceNode != null) {
                            d = new RemoteDevice(node, deviceNode);
                        }
                    }
                    if (d != null) {
                        d.info().location = (String) first;
                        boolean newKnownDevice;
                        // The class-wide lock makes the lookup and the insert one step, so two
                        // tasks for the same id cannot both add a device.
                        synchronized (DeviceRegistry.class) {
                            RemoteDevice known = ((DeviceRegistry) owner).findDevice((String) second);
                            if (known == null) {
                                newKnownDevice = true;
                                d.info().endpoint = (Endpoint) third;
                                DeviceRegistry var = (DeviceRegistry) owner;
                                synchronized (var.devices) {
                                    var.devices.add(d);
                                }
                            }
                            else {
                                newKnownDevice = false;
                                // An existing entry is updated in place, keeping its identity, and
                                // it is not started or subscribed again.
                                known.deviceNode = d.getDeviceNode();
                                known.rootNode = d.rootNode;
                                known.info().endpoint = (Endpoint) third;
                                known.info().location = (String) first;
                            }
                        }
                        // Starting, subscribing and notifying listeners happen outside the class
                        // lock and only for a newly added device.
                        if (newKnownDevice) {
                            d.start();
                            d.subscribe("urn:schemas-upnp-org:service:AVTransport:1");

                            DeviceRegistry var = (DeviceRegistry) owner;
                            synchronized (var.listeners) {
                                int size = var.listeners.size();
                                for (int i = 0; i < size; i++)
                                    ((DeviceListUpdater) var.listeners.get(i)).update();
                            }
                        }
                    }
                }
                catch (Throwable t) {
                    // failures are ignored; the location is released below either way
                }

                ((DeviceRegistry) owner).pendingLocations.remove((String) first);
                break;
        }
    }
}
