/*
 * Abstract Binder base for the device ID service, with a zero transaction base.
 */
package velriro;

import android.os.Binder;

public abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {
    public static final int transactionBase = 0;
}
