/*
 * Binds and unbinds Android services while recording which ServiceConnection objects it bound, so
 * that unbinding can be matched to a tracked connection. Connections of type
 * UntrackedServiceConnection bypass the record entirely. bind refuses targets in a stopped
 * package, records the connection before calling bindService, and withdraws the record if binding
 * throws or returns false. unbind drops the record whether or not the platform call succeeds.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import parcel.Checks;
import parcel.UntrackedServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.PackageManagerWrapper;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance = null;
    public static final Object lock = new Object();
    // Service connections bound through this tracker, each mapped to itself.
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /** Obtains singleton instance of the class. */
    public static ConnectionTracker getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check under the lock stops two threads from both
        // creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker instance2 = instance;
        Checks.checkNotNull(instance2);
        return instance2;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Untracked or unknown connections go straight to unbindService, and the listed
        // exceptions, such as those from unbinding a connection that is not bound, are swallowed.
        if (serviceConnection instanceof UntrackedServiceConnection || !connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        }
        try {
            context.unbindService((ServiceConnection) connections.get(serviceConnection));
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        } finally {
            // The record is dropped in every case, including when unbindService throws.
            connections.remove(serviceConnection);
        }
    }

    public final boolean bind(
            Context context,
            String callerName,
            Intent intent,
            ServiceConnection serviceConnection,
            int flags,
            Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found is ignored, and binding proceeds as usual.
            try {
                // 0x200000 marks an application in the stopped state
                if ((PackageManagerWrapper.of(context).context.getPackageManager()
                        .getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            ServiceConnection existing = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
            // The map keys by equals, so a warning appears only when a distinct but equal
            // connection is already recorded. The same instance bound twice passes silently.
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                                serviceConnection, callerName, intent.getAction()));
            }
            try {
                // The executor overload of bindService exists only from API 29, so on older
                // versions the executor is ignored.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                // The record is withdrawn before the error propagates, so a failed bind leaves
                // nothing tracked for unbind.
                connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, flags);
            }
        }
        return bound;
    }
}
