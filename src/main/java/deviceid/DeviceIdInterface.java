/*
 * Binder interface type for the device-ID service, with no methods of its own.
 */
package deviceid;

import android.os.IInterface;

public interface DeviceIdInterface extends IInterface {
}
