/*
 * Keeps the splash list in MMKV as one JSON string and hands it back unparsed.
 */
package com.drabetro.zett.utils.cache;

import com.drabetro.zett.login.bean.Splash;
import com.drabetro.zett.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashCache {

    private static final String CACHE_KEY_SPLASH = "cache_key_splash";

    private SplashCache() {

    }

    public static boolean setSplashes(MMKV mmkv, List<Splash> splashes) {
        // Null wipes every key in the passed MMKV instance, not only the splash key, and reports
        // false.
        if (splashes == null) {
            mmkv.clear();
            return false;
        }
        return mmkv.encode(CACHE_KEY_SPLASH, GsonUtils.toJsonFromList(splashes));
    }

    /**
     * Returns the raw JSON, or null if unset; parsing is left to the caller.
     */
    public static String getSplashes(MMKV mmkv) {
        return mmkv.decodeString(CACHE_KEY_SPLASH);
    }

}
