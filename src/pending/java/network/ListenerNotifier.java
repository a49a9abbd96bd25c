/*
 * A Runnable that NetworkMonitor posts when a connection changes; it walks the monitor's listener
 * list while holding that list's monitor.
 */
package network;

import projection.auth.NetworkChangeHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerNotifier implements Runnable {

    public final int mode;

    public final NetworkMonitor owner;

    /**
     * The two-argument form, used when a connection is lost, selects mode 0. The type arguments of
     * both constructors are not stored.
     */
    public ListenerNotifier(NetworkMonitor networkMonitor, int previousType) {
        mode = 0;
        owner = networkMonitor;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                synchronized (owner.listeners) {
                    // no callback is invoked; each listener is only dereferenced
                    for (NetworkChangeHandler networkChangeHandler :
                            (CopyOnWriteArrayList<NetworkChangeHandler>) owner.listeners) {
                        networkChangeHandler.getClass();
                    }
                }
                return;
            // Mode 1, from the three-argument constructor used on a type switch, runs the same
            // walk as mode 0.
            default:
                synchronized (owner.listeners) {
                    for (NetworkChangeHandler networkChangeHandler :
                            (CopyOnWriteArrayList<NetworkChangeHandler>) owner.listeners) {
                        networkChangeHandler.getClass();
                    }
                }
                return;
        }
    }

    public ListenerNotifier(NetworkMonitor networkMonitor, int previousType, int type) {
        mode = 1;
        owner = networkMonitor;
    }
}
