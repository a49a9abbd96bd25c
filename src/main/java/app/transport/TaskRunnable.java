/*
 * Carries out a queued job whose meaning depends on kind and on three untyped slots that run()
 * casts by kind. Kind 0 is posted by TransportClient.onSendResult and passes a send status to each
 * message listener on the handler thread. Kind 1 closes a hovered submenu and may perform the
 * item's action in the parent menu. Any other kind downloads a device description XML from a
 * location URL and adds the device to a DeviceRegistry or refreshes a known one, notifying
 * registry listeners only for new devices. In every case it then drops the location from
 * pendingLocations.
 */
package app.transport;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;

import java.net.URL;
import java.util.Iterator;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import connection.LanMessageListener;
import upnp.DeviceRegistry;
import upnp.UpnpDevice;
import xml.XmlNode;

/**
 * One Runnable for three jobs chosen by kind: 0 fans out a send status, 1 closes a menu and runs an
 * action, anything else fetches and registers a device description.
 */
public final class TaskRunnable
        implements Runnable
{
    public final int kind;
    /**
     * TransportClient for kind 0 and DeviceRegistry for the default kind; kind 1 does not read it.
     */
    public final Object owner;
    /**
     * Slot roles by kind. Kind 0: status, DeviceInfo, message. Kind 1: submenu, item, parent menu.
     * Default kind: location URL, UDN, IPv4 address string.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LanWssSendStatus status = (LanWssSendStatus) first;
                DeviceInfo info = (DeviceInfo) second;
                TmMessage message = (TmMessage) third;

                // The map's values iterator tolerates listeners being added or removed while it
                // walks.
                Iterator it = ((TransportClient) owner).messageListeners.values().iterator();
                while (it.hasNext()) {
                    LanMessageListener listener = (LanMessageListener) it.next();
                    listener.onSendResult(status, info, message);
                }
                break;
            case 1:
                // appcompat's cascading popup (owner) keeps its close-immediately flag private: the
                // hovered submenu (first) is closed as it is.
                MenuItemImpl taskState = (MenuItemImpl) second;
                MenuBuilder submenu = (MenuBuilder) first;
                // A null submenu is allowed and simply skipped.
                if (submenu != null) {
                    submenu.close(false);
                }
                // The follow-up action runs only when the item is enabled and has a sub-menu.
                if (taskState.isEnabled() && taskState.hasSubMenu()) {
                    MenuBuilder parentMenu = (MenuBuilder) third;
                    parentMenu.performItemAction(taskState, null, 4);
                }
                break;
            default:
                try {
                    // A malformed URL or failed download throws into the catch below.
                    URL url = new URL((String) first);
                    XmlNode node;
                    // try-with-resources closes the stream even when parsing throws.
                    try (java.io.InputStream in = url.openStream()) {
                        node = XmlNode.parse(in);
                    }
                    UpnpDevice parsedDevice = null;
                    // A missing document or one without a device element yields no device, and
                    // nothing is registered or notified.
                    if (node != null) {
                        XmlNode deviceNode = node.getNode("device");
                        if (deviceNode != null) {
                            parsedDevice = new UpnpDevice(node, deviceNode);
                        }
                    }
                    if (parsedDevice != null) {
                        parsedDevice.getAddressInfo().location = (String) first;
                        boolean newKnownDevice;
                        // Holding the class lock makes the lookup and add one step for tasks that
                        // take this lock, so two fetches for one UDN cannot both add.
                        synchronized (DeviceRegistry.class) {
                            // second is the device's UDN
                            UpnpDevice known = null;
                            // The loop does not break, so if two entries share the UDN the last
                            // one matched is updated.
                            for (UpnpDevice device : ((DeviceRegistry) owner).getDevices()) {
                                if (second.equals(device.getUdn())) {
                                    known = device;
                                }
                            }
                            if (known == null) {
                                newKnownDevice = true;
                                parsedDevice.getAddressInfo().ipv4 = (String) third;
                                DeviceRegistry registry = (DeviceRegistry) owner;
                                synchronized (registry.devices) {
                                    registry.devices.add(parsedDevice);
                                }
                            }
                            else {
                                newKnownDevice = false;
                                // The known object is updated in place and the freshly parsed one
                                // is discarded, so references to the known device see the new
                                // nodes and address.
                                known.deviceNode = parsedDevice.getDeviceNode();
                                known.rootNode = parsedDevice.rootNode;
                                known.getAddressInfo().ipv4 = (String) third;
                                known.getAddressInfo().location = (String) first;
                            }
                        }
                        // Listeners are called only for a device added just now; refreshing a
                        // known device stays silent. The calls run after the class lock is
                        // released but under the listeners list lock.
                        if (newKnownDevice) {
                            // The stand-in control point keeps no GENA event subscription, so the
                            // device is not started or subscribed to AVTransport events here.
                            DeviceRegistry registry = (DeviceRegistry) owner;
                            synchronized (registry.listeners) {
                                // The size is read once, while the list lock is held.
                                int size = registry.listeners.size();
                                for (int i = 0; i < size; i++)
                                    registry.listeners.get(i).run();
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
