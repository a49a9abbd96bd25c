/*
 * Loads a native library when the class is first used, then offers two entry points. init checks
 * its arguments, marks AppContextHolder as active and initialized, installs a callback on
 * ReportConfig, starts SdkCore and schedules a delayed task, returning a status code. fetchOaid
 * picks an identifier provider by the device manufacturer, attaches it to a TaskHolder that
 * carries the caller's collector, and reports through that holder either at once or by starting an
 * asynchronous fetch. State is shared through static fields of AppContextHolder, SdkCore,
 * TaskHolder and NubiaOaidProvider rather than through instances.
 */
package com.tencent.ktsdkqmsp.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import asus.AsusOaidProvider;

import app.callbacks.MultiModeCallback;

import parcel.EventCollector;

import com.tencent.ktsdkbeacon.event.open.BeaconReport;
import com.tencent.ktsdkqmsp.sdk.base.ManufacturerType;
import com.tencent.ktsdkqmsp.sdk.core.SdkCore;
import com.tencent.ktsdkqmsp.sdk.report.ReportConfig;

import request.MultiDispatcher;

import env.SdkEnv;

import app.network.MultiRoleHandler;

import holder.AppContextHolder;

import idprovider.NubiaOaidProvider;

import app.holder.TaskHolder;

import provider.OaidProvider;

import app.task.TaskRunnable;

import shared.Logger2;

import switcher.AudioVideoSwitcher;

import util.CryptoUtil;
import util.LogUtil;

public abstract class SdkInitializer {
    /**
     * Set to 0 by the static initializer below and not changed anywhere in this class.
     */
    public static final int status;

    static {
        status = 0;
        // If the library load fails, the fallback calls BeaconReport's no-arg static getSoPath
        // through reflection and loads the path it returns; each step has its own catch, so a
        // failed lookup leaves soPath null, the second load is skipped, and no failure escapes
        // class initialization.
        try {
            System.loadLibrary("");
        } catch (Throwable th) {
            th.printStackTrace();
            String soPath = null;
            try {
                soPath = (String) BeaconReport.class.getDeclaredMethod("getSoPath", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            try {
                // TextUtils.isEmpty is true for both a null and an empty path, so either one skips
                // System.load.
                if (!TextUtils.isEmpty(soPath)) {
                    System.load(soPath);
                }
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 on success, 1 when context or protocolVersion is null or any of the three other
     * strings is null or empty, 2 when a previous call already set the initialized flag, and 3
     * when any later step throws an Exception. LogUtil.debug is assigned before the checks, so
     * even a rejected call changes it.
     */
    public static int init(Context context, String protocolVersion, String clientId, String clientType, String sdkVersion, boolean isDebug) {
        Context appContext = AppContextHolder.context;
        LogUtil.debug = isDebug;
        byte[] tag = AppContextHolder.logTag;
        try {
            if (context == null || protocolVersion == null || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientType) || TextUtils.isEmpty(sdkVersion)) {
                LogUtil.error(CryptoUtil.decode(tag), CryptoUtil.decode(CryptoUtil.paramErrorMessage));
                return 1;
            }
            // A repeat call returns 2 before touching any state, so the first call's values stay
            // in place.
            if (AppContextHolder.initialized) {
                LogUtil.warn(CryptoUtil.decode(tag), CryptoUtil.decode(AppContextHolder.alreadyInitMessage));
                return 2;
            }

            // Both flags are set before AppContextHolder.init runs; if init or any step after it
            // throws, the catch below still runs reset and returns 3.
            AppContextHolder.active = true;
            AppContextHolder.initialized = true;
            AppContextHolder.init(context, protocolVersion, clientId, clientType, sdkVersion);

            ReportConfig reportConfig = ReportConfig.getInstance();
            reportConfig.callback = new MultiModeCallback(reportConfig, 10);

            SdkCore sdkCore = SdkCore.getInstance();
            // started only goes from false to true here; a core that is already started is left as
            // it is.
            if (!sdkCore.started) {
                sdkCore.started = true;
            }

            SdkCore.getInstance();
            // The TaskRunnable with mode 9 is posted on SdkCore's static handler to run 15000 ms,
            // that is 15 seconds, after init; the getInstance call just above is made first and
            // its result is not used.
            SdkCore.handler.postDelayed(new TaskRunnable(9), 15000L);

            SdkEnv.reportState(2, 4);
            return 0;
        } catch (Exception e) {
            // Any Exception after the argument checks ends here: state (2, 5) is reported instead
            // of (2, 4), AppContextHolder.reset is called, and 3 is returned.
            SdkEnv.reportState(2, 5);
            AppContextHolder.reset();
            e.printStackTrace();
            return 3;
        }
    }

    /**
     * Every failure path calls taskHolder.onResult(false, null, null): an unsupported
     * manufacturer, no provider chosen, a throwing attach, or a throwing read or async start. A
     * synchronous provider reports isSupported, getOaid and getAaid at once; an asynchronous one
     * only has fetchAsync started.
     */
    public static void fetchOaid(EventCollector callback) {
        TaskHolder taskHolder = new TaskHolder(18);
        // provider starts null, so a manufacturer that matches no case in the switch reaches the
        // final else and gets a failed result.
        taskHolder.provider = null;
        taskHolder.callback = callback;

        ManufacturerType manufacturer = ManufacturerType.fromName(Build.MANUFACTURER);
        // UNSUPPORT returns early, before any provider is built or attached.
        if (manufacturer == ManufacturerType.UNSUPPORT) {
            taskHolder.onResult(false, null, null);
            return;
        }

        switch (manufacturer) {
            case XIAOMI:
            case BLACKSHARK:
                // This case loads an implementation class by name, creates an instance and looks
                // up its getOAID and getAAID methods, storing all of them in static fields of
                // NubiaOaidProvider; a failure is caught and dropped, so the provider is still
                // attached with whichever fields were set before it.
                NubiaOaidProvider xiaomiProvider = new NubiaOaidProvider(2);
                try {
                    NubiaOaidProvider.providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
                    Object newInstance = NubiaOaidProvider.providerClass.newInstance();
                    NubiaOaidProvider.providerInstance = newInstance;
                    NubiaOaidProvider.getOaidMethod = NubiaOaidProvider.providerClass.getMethod("getOAID", Context.class);
                    NubiaOaidProvider.getAaidMethod = NubiaOaidProvider.providerClass.getMethod("getAAID", Context.class);
                } catch (Exception e) {
                    e.toString();
                }
                taskHolder.provider = xiaomiProvider;
                break;
            case HUA_WEI:
                coil.disk.HuaweiOaidProvider huaweiProvider = new coil.disk.HuaweiOaidProvider();
                huaweiProvider.oaid = null;
                huaweiProvider.gotOaid = false;
                taskHolder.provider = huaweiProvider;
                break;
            case ZTE:
            case FREEMEOS:
            case SSUIOS:
                taskHolder.provider = new AudioVideoSwitcher(26, false);
                break;
            case NUBIA:
                taskHolder.provider = new NubiaOaidProvider(0);
                break;
            case OPPO:
            case ONEPLUS:
                Logger2 oppoProvider = new Logger2(27, false);
                oppoProvider.connection = null;
                oppoProvider.value = null;
                taskHolder.provider = oppoProvider;
                break;
            case VIVO:
                taskHolder.provider = new MultiRoleHandler(20, false);
                break;
            case MEIZU:
            case ALPS:
                taskHolder.provider = new MultiDispatcher(23);
                break;
            case LENOVO:
            case MOTO:
                taskHolder.provider = new Logger2(21, false);
                break;
            case ASUS:
                AsusOaidProvider asusProvider = new AsusOaidProvider();
                asusProvider.oaid = "";
                asusProvider.aaid = "";
                asusProvider.bound = false;
                asusProvider.supported = false;
                taskHolder.provider = asusProvider;
                break;
            case SAMSUNG:
                taskHolder.provider = new Logger2(8, false);
                break;
        }

        // Every provider assigned above must implement OaidProvider, since this cast is outside
        // any try and a ClassCastException would leave fetchOaid without calling onResult.
        OaidProvider oaidProvider = (OaidProvider) taskHolder.provider;
        if (oaidProvider != null) {
            try {
                // attach receives the static TaskHolder.context, not the context stored by init,
                // together with the holder that forwards results to the caller's collector.
                oaidProvider.attach(TaskHolder.context, taskHolder);
            } catch (Exception e) {
                taskHolder.onResult(false, null, null);
                return;
            }
            // isSync is called outside the try, so an exception from it leaves fetchOaid instead
            // of being reported as a failed result.
            boolean sync = ((OaidProvider) taskHolder.provider).isSync();
            try {
                if (sync) {
                    taskHolder.onResult(((OaidProvider) taskHolder.provider).isSupported(), ((OaidProvider) taskHolder.provider).getOaid(), ((OaidProvider) taskHolder.provider).getAaid());
                } else {
                    ((OaidProvider) taskHolder.provider).fetchAsync();
                }
            } catch (Exception e) {
                taskHolder.onResult(false, null, null);
            }
        } else {
            taskHolder.onResult(false, null, null);
        }
    }

    /**
     * Implemented in the native library loaded by the static initializer; if neither load
     * succeeded, calling it throws UnsatisfiedLinkError.
     */
    public static native String a(Context context, int type, Activity activity, String data);
}
