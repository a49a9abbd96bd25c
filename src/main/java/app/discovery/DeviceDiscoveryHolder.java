/*
 * Holds one shared DeviceDiscovery, created when this class is initialized.
 */
package app.discovery;

public abstract class DeviceDiscoveryHolder {
    public static final DeviceDiscovery discovery = new DeviceDiscovery();
}
