/*
 * Runs startup setup on the Application in a fixed order. It writes one SharedPreferences entry,
 * sets up MMKV storage under the app's files directory, starts Beacon reporting with logging off,
 * and only then hands the application to ZenneNiaCoreInitTask. The MMKV step stops early, leaving
 * MMKV uninitialized, if the files directory can't be resolved.
 */
package com.tencent.tab.sdk.core.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.tabbeacon.event.open.BeaconConfig;
import com.tencent.tabbeacon.event.open.BeaconReport;

import java.io.File;

import nativelib.NativeLibraryLoader;

public final class ZenneNiaInitTask {

    private static final String BUGLY_SDK_INFO_FOLDED_NAME = "BuglySdkInfos";
    private static final String BUGLY_SDK_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String STORAGE_FOLDER_NAME = "mmkv";

    public static void init(@NonNull Application application) {
        // Runs before the core init, so the third-party setup is done before the application is
        // stored for context lookups.
        initImpl(application);

        // core sdk init task
        ZenneNiaCoreInitTask.init(application);
    }

    private static void initBeaconReport(Application application) {
        BeaconConfig beaconConfig = BeaconConfig.builder().build();
        BeaconReport beaconReport = BeaconReport.getInstance();
        // Logging is switched off before start() is called.
        beaconReport.setLogAble(false);
        beaconReport.start(application, "YOUR_BEACON_APP_KEY", beaconConfig);
    }

    private static void initBuglySDK(Application application) {
        // Stores the string under the constant key in a private preferences file; apply() writes
        // to disk asynchronously.
        application.getSharedPreferences(BUGLY_SDK_INFO_FOLDED_NAME, Context.MODE_PRIVATE).edit()
                .putString(BUGLY_SDK_APP_ID, "3.1.0.7").apply();
    }

    private static void initImpl(Application application) {
        initBuglySDK(application);
        initMMKV(application);
        initBeaconReport(application);
    }

    private static void initMMKV(Application application) {
        String filesDir;
        File file = application.getFilesDir();
        // A null files directory or an empty path means MMKV.initialize is never called.
        if (file == null) {
            return;
        }
        filesDir = file.getAbsolutePath();
        if (TextUtils.isEmpty(filesDir)) {
            return;
        }
        // For example, a files directory ending in "/files" gives a storage root ending in
        // "/files/mmkv".
        String mmkvRootDir = filesDir + File.separator + STORAGE_FOLDER_NAME;
        // MMKV calls this loader to load its native library by name.
        final MMKV.LibLoader tmpLibLoader = new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String name) {
                // Any exception from the argument checks or the load is caught and dropped, so
                // loadLibrary always returns normally.
                try {
                    NativeLibraryLoader nativeLibraryLoader = new NativeLibraryLoader(10);
                    if (application == null) {
                        throw new IllegalArgumentException("Given context is null");
                    }
                    if (name == null || name.length() == 0) {
                        throw new IllegalArgumentException("Given library is either null or empty");
                    }
                    NativeLibraryLoader.log("Beginning load of %s...", name);
                    nativeLibraryLoader.load(application, name);
                } catch (Exception ignored) {
                }
            }
        };
        MMKV.initialize(application, mmkvRootDir, tmpLibLoader, MMKVLogLevel.LevelInfo);
    }

}
