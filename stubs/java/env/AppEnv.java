/*
 * Stand-in for the TVK player engine's environment holder (not served), under the name the tree
 * gives it: the application context, as the SDK's TVKCommParams stand-in finds it.
 */
package env;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

public final class AppEnv {
    public static Context context() {
        return TVKCommParams.getApplicationContext();
    }
}
