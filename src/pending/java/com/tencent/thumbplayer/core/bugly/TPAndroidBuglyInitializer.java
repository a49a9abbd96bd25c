/*
 * Stores the player's version string in a private shared-preferences file named by
 * KEY_BUGLY_SDK_INFO, under the TP_BUGLY_APPID key, when native code invokes the static entry
 * point.
 */
package com.tencent.thumbplayer.core.bugly;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.thumbplayer.api.manager.TPMgr;
import com.tencent.thumbplayer.core.utils.TPApplicationContext;
import com.tencent.thumbplayer.core.utils.TPMethodCalledByNative;
import com.tencent.thumbplayer.core.utils.TPNativeLog;

class TPAndroidBuglyInitializer {
    private static final String TAG = "TPAndroidBuglyInitializer";

    private static final String TP_BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    private static final String KEY_BUGLY_SDK_INFO = "BuglySdkInfos";

    public TPAndroidBuglyInitializer() {}

    /**
     * Marked as called from native code; returns without writing anything when no application
     * context is available, logging at level 4.
     */
    @TPMethodCalledByNative
    private static void initBugly() {
        Context context = TPApplicationContext.getContext();
        if (context == null) {
            TPNativeLog.printLog(4, TAG, "init failed, context is null");
            return;
        }

        SharedPreferences sharedPreferences =
                context.getApplicationContext().getSharedPreferences(KEY_BUGLY_SDK_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TP_BUGLY_APPID, TPMgr.getThumbPlayerVersion());
        // apply() commits in memory and writes to disk asynchronously without reporting failure,
        // so the caller never learns whether the write succeeded.
        editor.apply();
    }
}
