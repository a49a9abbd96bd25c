/*
 * Client-side Binder proxy for a remote identifier service. Each call obtains a request parcel and
 * a reply parcel, writes the service interface token, and transacts with the matching code from
 * the stub. It then lets readException rethrow any remote failure, reads the result, and recycles
 * both parcels in a finally block. The binder field must be assigned before any call; the stub's
 * asInterface does that.
 */
package opendevice.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public final class OpenDeviceIdentifierProxy implements OpenDeviceIdentifier {

    /**
     * Every call goes through this binder, so a call made while it is still null throws
     * NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final boolean isLimited() throws RemoteException {
        boolean _result = false;
        final android.os.Parcel _data = android.os.Parcel.obtain();
        final android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            binder.transact(OpenDeviceIdentifierStub.TRANSACTION_isLimited, _data, _reply, 0);
            _reply.readException();
            // The service returns the flag as an int; any nonzero value means true.
            if((0 != _reply.readInt())) {
                _result = true;
            }
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    public final String getIdentifier() throws RemoteException {
        String _result = null;
        final android.os.Parcel _data = android.os.Parcel.obtain();
        final android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            binder.transact(OpenDeviceIdentifierStub.TRANSACTION_getIdentifier, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
