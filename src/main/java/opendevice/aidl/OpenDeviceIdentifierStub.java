/*
 * Holds the transaction codes and a factory that turns an IBinder into an OpenDeviceIdentifier.
 * The factory returns the local object when one is registered in this process and otherwise wraps
 * the binder in a proxy.
 */
package opendevice.aidl;

import android.os.Binder;

public abstract class OpenDeviceIdentifierStub extends Binder implements OpenDeviceIdentifier {

    /**
     * These codes must match the service side: getIdentifier is the first call code and isLimited
     * the next.
     */
    static final int TRANSACTION_getIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_isLimited = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    public static OpenDeviceIdentifier asInterface(android.os.IBinder binder) {
        if((binder == null)) {
            return null;
        }
        android.os.IInterface iin = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if(((iin != null) && (iin instanceof OpenDeviceIdentifier))) {
            return ((OpenDeviceIdentifier)iin);
        }
        OpenDeviceIdentifierProxy proxy = new OpenDeviceIdentifierProxy();
        proxy.binder = binder;
        return proxy;
    }
}
