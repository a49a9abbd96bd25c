/*
 * Binder interface type that the proxy and stub below share; it declares no methods of its own.
 */
package opendevice.aidl;

public interface OpenDeviceIdentifier extends android.os.IInterface {
}
