/*
 * Exposes an IBinder as an IDidAidlInterface; asBinder returns it unchanged.
 */
package did;

import android.os.IBinder;

public final class ProxyBinder implements IDidAidlInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
