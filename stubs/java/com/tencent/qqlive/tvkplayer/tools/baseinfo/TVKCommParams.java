package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;

/**
 * Stand-in for TVKCommParams of the TVK player SDK (not served by any registry): the SDK's holder of
 * the application context. The SDK is given it at init, which the app never runs here, so the
 * running application answers.
 */
public class TVKCommParams {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return applicationContext;
    }
}
