/*
 * Client-side Binder proxy for a remote device ID service. Each call writes the interface
 * descriptor and any arguments into a pooled Parcel, sends a blocking transaction through the held
 * IBinder, and reads back a string, returning null when a RemoteException is thrown.
 */
package velriro;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements IDeviceIdService {
    /**
     * Must be set before either call, since both methods use it without a null check.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final String getId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // Flags 0 makes this a two-way call, so it blocks until the remote side has filled the
            // reply.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception written by the remote side before any result is read; such
            // runtime exceptions are not caught below.
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both parcels go back to the pool on every path, including the null return.
            reply.recycle();
            data.recycle();
        }
    }

    public final String queryIdForPackage(String packageName) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            data.writeString(packageName);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
