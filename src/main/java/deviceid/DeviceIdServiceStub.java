/*
 * Abstract Binder base for the device-ID interface, holding one zero constant.
 */
package deviceid;

import android.os.Binder;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
