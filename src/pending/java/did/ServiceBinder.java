/*
 * Binds to the vendor identifier service through an explicit Intent and routes the outcome back to
 * its AsusOaidProvider: a successful bind leads to loadIds, and any failure sends an empty token
 * to the listener.
 */
package did;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.holder.TaskHolder;
import velriro.OaidServiceConnection;

public final class ServiceBinder {
    public Context context;
    public OaidServiceConnection connection;
    /**
     * Holds the return value of bindService; release unbinds only while this is true.
     */
    public boolean bindingActive;
    public AsusOaidProvider client;
    /**
     * Must hold the service interface before onBindResult(true) runs, since it is passed straight
     * to loadIds.
     */
    public IDidAidlInterface binder;

    public final void bind(AsusOaidProvider adapter) {
        try {
            this.client = adapter;
            Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
            // An explicit component limits the bind to that one service class in that package.
            intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed.
            this.bindingActive = context.bindService(intent, this.connection, 1);
            // A false return means no connection will arrive, so the listener is told at once with
            // saveToken(false, null, null).
            if (!this.bindingActive) {
                TaskHolder holder = this.client.listener;
                if (holder != null) {
                    holder.saveToken(false, null, null);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while binding, such as a SecurityException, are reported through
            // the same failure path.
            onBindResult(false);
        }
    }

    /**
     * When connected is true, loadIds reads the identifiers, and any exception it throws is
     * swallowed; when false, the listener gets an empty token.
     */
    public final void onBindResult(boolean connected) {
        if (connected) {
            try {
                this.client.loadIds(this.binder);
                return;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
        TaskHolder holder = this.client.listener;
        if (holder != null) {
            holder.saveToken(false, null, null);
        }
    }
}
