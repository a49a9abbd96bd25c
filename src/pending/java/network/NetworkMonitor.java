/*
 * Watches network connectivity changes and reports them to listeners on the main thread through a
 * Handler bound to the main looper.
 */
package network;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.datepicker.o;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    public final Context context;
    public final Handler handler;
    public final CopyOnWriteArrayList listeners;

    public static volatile NetworkMonitor instance;
    public NetworkInfo networkInfo;
    public String lastAddress;
    public long lastUpdate;

    public final void onNetworkChanged(NetworkInfo oldInfo, NetworkInfo newInfo) {
        Handler handler = this.handler;
        // A change from connected to connected with a different type posts a three-argument
        // ListenerNotifier. A change from connected to disconnected, where newInfo is null or not
        // connected, posts a two-argument one.
        if (oldInfo != null && oldInfo.isConnected()) {
            if (newInfo != null && newInfo.isConnected()) {
                if (oldInfo.getType() != newInfo.getType()) {
                    int previousType = oldInfo.getType();
                    int type = newInfo.getType();
                    handler.post(new ListenerNotifier(this, previousType, type));
                }
            } else {
                int previousType = oldInfo.getType();
                handler.post(new ListenerNotifier(this, previousType));
            }
        } else if (newInfo != null && newInfo.isConnected()) {
            int type = newInfo.getType();
            handler.post(new o(type, 5, this));
        }
    }

    public NetworkMonitor(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new CopyOnWriteArrayList();
    }
}
