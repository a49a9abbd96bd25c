/*
 * Supplies device identifiers through the OaidProvider contract, choosing a source by the type
 * fixed at construction. Type 0 calls named methods on the identity content provider at
 * IdentityUris.identityUri and reads the code, id, message and issupport keys from the returned
 * Bundle. Any other type invokes reflected methods on a static service instance that every
 * instance shares. register must run first, since every query reads the context it stores.
 * buildComponent separately wires a ConfigImpl object graph from that same context.
 */
package oaid;

import util.DeviceDiscoveryManager;

import app.network.MultiRoleHandler;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.t2_2;

import app.push.OaidProvider;
import app.push.VolumeUtils;

import app.holder.TaskHolder;

import app.callbacks.MultiModeCallback;

import app.executor.AudioVideoSwitcher;

import app.bridge.Logger2;

import request.MultiDispatcher;

import device.DeviceMonitor;

import config.ConfigImpl;
import config.TaskState;

import inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.a_2;

import java.lang.reflect.Method;

/**
 * Reads device identifiers either from the Nubia identity content provider (type 0)
 * or through a reflected service instance (any other type).
 */
public final class NubiaOaidProvider implements OaidProvider {

    /**
     * Set only by register and null until then; before that, type 0 queries fail inside their try
     * blocks and return null or false, and buildComponent throws.
     */
    public Context context;

    /**
     * Static, so every instance shares it; for nonzero types, isConnected treats this and
     * serviceInstance both being non-null as a live connection.
     */
    public static Class serviceClass;

    public static Object serviceInstance;

    /**
     * Invoked with the context as its single argument; getName returns null while this or
     * serviceInstance is null.
     */
    public static Method oaidMethod;

    public static Method aaidMethod;

    // 0 queries the identity content provider, any other value uses the reflected service
    public final int type;


    public NubiaOaidProvider(int type) {
        this.type = type;
    }

    private void hookB() {}

    private void hookC() {}

    private void hookD() {}

    private void hookE() {}


    @Override
    public boolean isSupported() {
        // Both branches return true, so support is reported whatever the type.
        switch (type) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public void init() {
        // Neither type does any setup here; state is read from the provider or the static fields
        // at query time.
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public String getName() {
        switch (type) {
            case 0:
                // Stays null if the provider cannot be reached:
                // acquireUnstableContentProviderClient returns null when no provider matches, and
                // the resulting exception is caught below.
                String id = null;
                Context extContext = context;
                Uri uri = IdentityUris.identityUri;
                try {
                    ContentProviderClient client = extContext.getContentResolver().acquireUnstableContentProviderClient(uri);
                    Bundle extra = client.call("getOAID", null, null);
                    client.close();
                    // A Bundle without a code reads as -1 and takes the failure branch.
                    int code = extra.getInt("code", -1);
                    if (code == 0) {
                        id = extra.getString("id");
                        new StringBuilder().append("NubiaLog succeed:").append(id);
                    } else {
                        // On a nonzero code, the provider's message text becomes the return value
                        // instead of an identifier.
                        id = extra.getString("message");
                        new StringBuilder().append("NubiaLog failed:").append(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return id;
            default:
                String oaid = null;
                if (serviceInstance != null && oaidMethod != null) {
                    Object[] objArr = {context};
                    try {
                        Object obj = oaidMethod.invoke(serviceInstance, objArr);
                        if (obj != null) {
                            // A non-String result throws ClassCastException here; the empty catch
                            // absorbs it and null is returned.
                            oaid = (String) obj;
                        }
                    } catch (Exception e) {
                    }
                }
                return oaid;
        }

    }

    @Override
    public String getVersion() {
        switch (type) {
            case 0:
                String aaid = null;
                // Computed before the try block, so it runs even when the provider is absent. It
                // becomes the argument of the getAAID call, whereas getName passes null.
                String packageName = VolumeUtils.getPackageName2(context);
                Context extContext = context;
                Uri uri = IdentityUris.identityUri;
                try {
                    ContentProviderClient client = extContext.getContentResolver().acquireUnstableContentProviderClient(uri);
                    Bundle extra = client.call("getAAID", packageName, null);
                    client.close();
                    int code = extra.getInt("code", -1);
                    if (code == 0) {
                        aaid = extra.getString("id");
                        new StringBuilder().append("NubiaLog succeed:").append(aaid);
                    } else {
                        aaid = extra.getString("message");
                        new StringBuilder().append("NubiaLog failed:").append(aaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return aaid;
            default:
                String oaid = null;
                // Same reflected path as getName, but through aaidMethod; the result is still
                // returned through the local named oaid.
                if (serviceInstance != null && aaidMethod != null) {
                    Object[] objArr = {context};
                    try {
                        Object obj = aaidMethod.invoke(serviceInstance, objArr);
                        if (obj != null) {
                            oaid = (String) obj;
                        }
                    } catch (Exception e) {
                    }
                }
                return oaid;
        }

    }

    @Override
    public boolean isConnected() {
        switch (type) {
            case 0:
                boolean supported = false;
                Context extContext = context;
                Uri uri = IdentityUris.identityUri;
                try {
                    ContentProviderClient client = extContext.getContentResolver().acquireUnstableContentProviderClient(uri);
                    Bundle extra = client.call("isSupport", null, null);
                    client.close();
                    int code = extra.getInt("code", -1);
                    if (code == 0) {
                        // When the call succeeds but omits issupport, the default true applies;
                        // every other outcome, including a caught exception, leaves false.
                        supported = extra.getBoolean("issupport", true);
                    } else {
                        extra.getString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return supported;
            default:
                // Only the class and instance are checked, not oaidMethod or aaidMethod, so this
                // can return true while getName still returns null.
                if (serviceClass != null && serviceInstance != null) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public void register(Context context, TaskHolder call) {
        switch (type) {
            case 0:
                this.context = context;
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public void release() {
        // Nothing is released, and the stored context stays set for later calls.
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    public ConfigImpl buildComponent() {
        if (this.context == null) {
            // The message reads "android.content.Context must be set".
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            // Objects are built in dependency order: roleHandler, made from the context, feeds the
            // logger, modeCallback and taskHolder, and later constructors take those in turn.
            ConfigImpl config = new ConfigImpl();
            config.taskState = a_2.a(TaskState.INSTANCE);
            MultiRoleHandler roleHandler = new MultiRoleHandler(this.context, 9);
            config.roleHandler = roleHandler;
            config.logger = a_2.a(new Logger2(24, roleHandler, new MultiDispatcher(roleHandler, 13)));
            config.modeCallback = new MultiModeCallback(config.roleHandler, 18);
            Provider provider4 = a_2.a(new com.tencent.ktsdkqmsp.sdk.b.c_2(config.roleHandler, 18));
            config.taskHolder = a_2.a(new TaskHolder(3, config.modeCallback, provider4));
            // monitorSwitcher is shared by media and discoveryManager, and taskHolder is passed
            // twice to several constructors.
            AudioVideoSwitcher monitorSwitcher = new AudioVideoSwitcher(20, config.roleHandler, config.taskHolder, new DeviceMonitor());
            androidx.media.a_2 media = new androidx.media.a_2(config.taskState, config.logger, monitorSwitcher, config.taskHolder, config.taskHolder);
            // Fields b through h are assigned directly rather than through a constructor.
            t2_2 widget = new t2_2();
            widget.b = config.roleHandler;
            widget.c = config.logger;
            widget.d = config.taskHolder;
            widget.e = monitorSwitcher;
            widget.f = config.taskState;
            widget.g = config.taskHolder;
            widget.h = config.taskHolder;
            DeviceDiscoveryManager discoveryManager = new DeviceDiscoveryManager(config.taskState, config.taskHolder, monitorSwitcher, config.taskHolder, 11);
            // The final switcher combines media, widget and discoveryManager; it is the last field
            // set before the config is returned.
            config.switcher = a_2.a(new AudioVideoSwitcher(17, media, widget, discoveryManager));
            return config;
        }
    }
}
