/*
 * Marker interface for the device ID service, adding nothing beyond IInterface.
 */
package velriro;

import android.os.IInterface;

public interface IDeviceIdService extends IInterface {
}
