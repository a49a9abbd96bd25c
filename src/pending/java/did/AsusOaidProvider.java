/*
 * Reads device identifiers from a vendor system service over Binder and reports them to a
 * TaskHolder. register builds a ServiceBinder with an OaidServiceConnection and starts binding;
 * the ServiceBinder and this provider then point at each other. After a successful bind,
 * ServiceBinder.onBindResult(true) calls loadIds. loadIds reads the OAID, the VAID and a
 * limit-tracking flag through raw transactions on the ProxyBinder, marks the provider bound, and
 * passes the three values to saveToken. register must run before init or release, because both use
 * connection.
 */
package did;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.holder.TaskHolder;
import app.push.OaidProvider;
import velriro.OaidServiceConnection;

/**
 * 华硕
 */
public final class AsusOaidProvider implements OaidProvider, IInterface {
    /**
     * Set by register; init calls it directly, so it must not be null by then.
     */
    public ServiceBinder connection;
    public String oaid;
    public String vaid;
    /**
     * Receives saveToken(limited, vaid, oaid) after loadIds, or saveToken(false, null, null) from
     * ServiceBinder when binding fails.
     */
    public TaskHolder listener;
    /**
     * Written only by isLimitTrackingEnabled; an Exception during that call sets it true.
     */
    public boolean limited;
    /**
     * Set once loadIds has run; release unbinds only when this is true.
     */
    public boolean bound;

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void register(Context context, TaskHolder listener) {
        this.listener = listener;
        ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.bindingActive = false;
        serviceBinder.connection = new OaidServiceConnection(serviceBinder, 1);
        serviceBinder.context = context;
        connection = serviceBinder;
        serviceBinder.bind(this);
    }

    @Override
    public final String getName() {
        // Returns the OAID string: null before loadIds runs, and an empty string if the read
        // failed or returned null.
        return this.oaid;
    }

    @Override
    public final String getVersion() {
        return this.vaid;
    }

    @Override
    public final void release() {
        if (bound) {
            ServiceBinder serviceBinder = connection;
            if (serviceBinder != null) {
                Context context = serviceBinder.context;
                OaidServiceConnection serviceConnection = serviceBinder.connection;
                try {
                    // bindingActive is cleared before unbinding, so a second release does nothing.
                    if (serviceBinder.bindingActive && serviceConnection != null && context != null) {
                        serviceBinder.bindingActive = false;
                        context.unbindService(serviceConnection);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return limited;
    }

    @Override
    public final void init() {
        // Rebinds through the ServiceBinder created by register.
        this.connection.bind(this);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    public final void loadIds(IDidAidlInterface iDidAidlInterface) {
        // Each read is guarded separately, so a failure in one still lets the others run.
        // Afterwards bound is set and the listener is notified even if every read failed.
        try {
            loadOaid(iDidAidlInterface);
        } catch (Exception e) {
        }
        try {
            loadVaid(iDidAidlInterface);
        } catch (Exception e2) {
        }
        try {
            isLimitTrackingEnabled(iDidAidlInterface);
        } catch (Exception e3) {
        }
        this.bound = true;
        TaskHolder holder = this.listener;
        if (holder != null) {
            holder.saveToken(this.limited, this.vaid, this.oaid);
        }
    }

    private void loadOaid(IDidAidlInterface iDidAidlInterface) {
        String str;
        // A non-ProxyBinder argument throws ClassCastException here, which loadIds swallows.
        ProxyBinder proxy = (ProxyBinder) iDidAidlInterface;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Writes the interface descriptor that the service checks before handling the call.
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // Flags 0 make this a synchronous call that waits for the reply; transaction 3 returns
            // the OAID string.
            proxy.binder.transact(3, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, which sends control to the
            // catch and yields an empty string.
            reply.readException();
            str = reply.readString();
        } catch (Throwable th) {
            str = "";
        } finally {
            // The finally block returns both parcels to the pool on every path.
            reply.recycle();
            data.recycle();
        }
        this.oaid = str;
        // Normalises a null reply string, so oaid is never null after this method.
        if (str == null) {
            this.oaid = "";
        }
    }

    private void loadVaid(IDidAidlInterface iDidAidlInterface) {
        String str;
        ProxyBinder proxy = (ProxyBinder) iDidAidlInterface;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // Same exchange as loadOaid, but with transaction 5, and the string goes to vaid.
            proxy.binder.transact(5, data, reply, 0);
            reply.readException();
            str = reply.readString();
        } catch (Throwable th) {
            str = "";
        } finally {
            reply.recycle();
            data.recycle();
        }
        this.vaid = str;
        if (str == null) {
            this.vaid = "";
        }
    }

    private void isLimitTrackingEnabled(IDidAidlInterface iDidAidlInterface) {
        boolean limitTracking = false;
        ProxyBinder proxy = (ProxyBinder) iDidAidlInterface;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // Transaction 1 replies with an int; any nonzero value means limited. For example, a
            // reply of 1 gives true and 0 gives false.
            proxy.binder.transact(1, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                limitTracking = true;
            }
        } catch (Exception e) {
            // An Exception here counts as limited tracking, whereas the string reads fall back to
            // an empty string.
            limitTracking = true;
        } catch (Throwable th) {
            // Errors free the parcels and propagate; the catch (Exception) blocks in loadIds do
            // not stop them.
            reply.recycle();
            data.recycle();
            throw th;
        }
        // There is no finally block, so the normal and Exception paths free the parcels here.
        reply.recycle();
        data.recycle();
        this.limited = limitTracking;
    }
}
