/*
 * Receives bind callbacks for several device ID services and gives each connected interface to the
 * object it was built for. The kind code and target are fixed in the constructor. On connect, the
 * switch turns the raw IBinder into a typed interface, either the same-process object or a new
 * proxy around the binder. It stores that interface on the target, then signals a listener, a
 * result notifier or a thread waiting on a lock. On disconnect, the same kind chooses which stored
 * interface to clear or which failure to report.
 */
package velriro;

import did.BinderStub;
import did.IDidAidlInterface;
import did.ProxyBinder;
import did.ServiceBinder;

import heytap.IOpenID;
import heytap.OpenIdHolder;
import heytap.OpenIdProxy;
import heytap.OpenIdStub;

import app.bridge.Logger2;

import app.holder.TaskHolder;

import util.DeviceDiscoveryManager;

import zui.DeviceidInterfaceProxy;
import zui.DeviceidInterfaceStub;
import zui.IDeviceidInterface;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class OaidServiceConnection implements ServiceConnection {
    // 0: Samsung, 1: Asus, 2: ZUI, anything else: Heytap
    public final int kind;
    /**
     * Its runtime type must match kind: DeviceDiscoveryManager for 0 and 2, ServiceBinder for 1,
     * OpenIdHolder for any other value; a mismatch throws ClassCastException in the callbacks.
     */
    public final Object target;

    public OaidServiceConnection(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        IDeviceIdService iDeviceIdService;
        IDeviceIdService iDeviceIdService2;
        IDeviceidInterface iDeviceidInterface;
        IDeviceidInterface iDeviceidInterface2;
        IOpenID iOpenID;
        IOpenID iOpenID2;
        IDidAidlInterface iDidAidlInterface;
        IDidAidlInterface iDidAidlInterface2;
        // Each branch uses the same pattern: a null binder stores null, and otherwise the local
        // interface is used when present.
        switch (this.kind) {
            case 0:
                // Locks this connection, not the target, so it only orders callbacks that run on
                // this same object.
                synchronized (this) {
                    DeviceDiscoveryManager deviceDiscoveryManager = (DeviceDiscoveryManager) this.target;
                    int i = DeviceIdServiceStub.transactionBase;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                        // queryLocalInterface returns an object only when the service lives in
                        // this process; otherwise a proxy is made to marshal calls through the
                        // binder.
                        if (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceIdService)) {
                            DeviceIdServiceProxy deviceIdServiceProxy = new DeviceIdServiceProxy();
                            deviceIdServiceProxy.remote = iBinder;
                            iDeviceIdService2 = deviceIdServiceProxy;
                        } else {
                            iDeviceIdService2 = (IDeviceIdService) queryLocalInterface;
                        }
                        iDeviceIdService = iDeviceIdService2;
                    } else {
                        iDeviceIdService = null;
                    }
                    // The service goes into the manager's extras field, while the listener is read
                    // from builder; case 2 uses these two fields the other way round.
                    deviceDiscoveryManager.extras = iDeviceIdService;
                    Logger2 logger2 = (Logger2) ((DeviceDiscoveryManager) this.target).builder;
                    if (logger2 != null) {
                        TaskHolder taskHolder = (TaskHolder) logger2.taskHolder;
                        if (taskHolder != null) {
                            // The three IDs are read only after the service reference is stored,
                            // so the getters can reach the new interface.
                            taskHolder.onTaskExecuted(logger2.getOaid(), logger2.getVaid(), logger2.getAaid());
                        }
                    }
                }
                return;
            case 1:
                ServiceBinder serviceBinder = (ServiceBinder) this.target;
                int i2 = BinderStub.defaultCode;
                if (iBinder != null) {
                    IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof IDidAidlInterface)) {
                        ProxyBinder proxyBinder = new ProxyBinder();
                        proxyBinder.binder = iBinder;
                        iDidAidlInterface2 = proxyBinder;
                    } else {
                        iDidAidlInterface2 = (IDidAidlInterface) queryLocalInterface2;
                    }
                    iDidAidlInterface = iDidAidlInterface2;
                } else {
                    iDidAidlInterface = null;
                }
                // The interface is stored before notifyResult(true), so whatever that call wakes
                // already sees it.
                serviceBinder.binder = iDidAidlInterface;
                serviceBinder.notifyResult(true);
                return;
            case 2:
                synchronized (this) {
                    DeviceDiscoveryManager deviceDiscoveryManager2 = (DeviceDiscoveryManager) this.target;
                    int i3 = DeviceidInterfaceStub.transactionBase;
                    if (iBinder != null) {
                        IInterface queryLocalInterface3 = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                        if (queryLocalInterface3 == null || !(queryLocalInterface3 instanceof IDeviceidInterface)) {
                            DeviceidInterfaceProxy deviceidInterfaceProxy = new DeviceidInterfaceProxy();
                            deviceidInterfaceProxy.remote = iBinder;
                            iDeviceidInterface2 = deviceidInterfaceProxy;
                        } else {
                            iDeviceidInterface2 = (IDeviceidInterface) queryLocalInterface3;
                        }
                        iDeviceidInterface = iDeviceidInterface2;
                    } else {
                        iDeviceidInterface = null;
                    }
                    // The interface goes into builder here, and the listener is read from extras.
                    deviceDiscoveryManager2.builder = iDeviceidInterface;
                    Logger2 logger22 = (Logger2) ((DeviceDiscoveryManager) this.target).extras;
                    if (logger22 != null) {
                        // Skipped when no listener is attached; the stored interface stays in
                        // place either way.
                        logger22.notifyServiceConnected();
                    }
                }
                return;
            default:
                OpenIdHolder openIdHolder = (OpenIdHolder) this.target;
                int i4 = OpenIdStub.transactionCode;
                if (iBinder != null) {
                    IInterface queryLocalInterface4 = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface4 == null || !(queryLocalInterface4 instanceof IOpenID)) {
                        OpenIdProxy openIdProxy = new OpenIdProxy();
                        openIdProxy.binder = iBinder;
                        iOpenID2 = openIdProxy;
                    } else {
                        iOpenID2 = (IOpenID) queryLocalInterface4;
                    }
                    iOpenID = iOpenID2;
                } else {
                    iOpenID = null;
                }
                // Assigned before the lock is taken; a waiter that wakes must take the same lock,
                // so it sees this value.
                openIdHolder.openId = iOpenID;
                // notify wakes only one thread waiting on this lock, and does nothing if none is
                // waiting yet.
                synchronized (((OpenIdHolder) this.target).lock) {
                    ((OpenIdHolder) this.target).lock.notify();
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            // Clears only the stored service reference; no listener is told.
            case 0:
                ((DeviceDiscoveryManager) this.target).extras = null;
                return;
            // Reports failure through the same notifier that connect used with true.
            case 1:
                ((ServiceBinder) this.target).notifyResult(false);
                return;
            // Clears builder, the field that case 2 set on connect.
            case 2:
                ((DeviceDiscoveryManager) this.target).builder = null;
                return;
            // Waiters are not woken here; they find openId null only on their next check.
            default:
                ((OpenIdHolder) this.target).openId = null;
                return;
        }
    }
}
