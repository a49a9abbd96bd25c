/*
 * Client-side Binder proxy that asks a remote device-ID service for identifiers. Each call writes
 * the interface token and any arguments into a request parcel. It then sends a numbered
 * transaction over the held binder, rethrows any exception the reply reports, and reads back one
 * string.
 */
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements DeviceIdInterface {
    /**
     * Must be set before either method is called, since both transact on it directly.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final String getIdByKey(String key) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            data.writeString(key);
            // Transaction code 5 selects the keyed lookup. Flags 0 make the call synchronous, so
            // the reply is filled when transact returns.
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            // A failed transport gives null instead of an exception, so callers must handle null.
            return null;
        } finally {
            // Both parcels are recycled on every path, including the null return.
            reply.recycle();
            data.recycle();
        }
    }

    public final String getDeviceId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
