/*
 * Stores the chosen language string under a single key in the MMKV store the caller passes, and
 * returns the caller's default when no language has been saved.
 */
package com.drabetro.zett.utils.cache;

import com.tencent.mmkv.MMKV;

public class LanguageCache {
    private static final String CACHE_KEY_LANGUAGE ="cache_key_language";
    private LanguageCache(){

    }
    public static String getLanguage(MMKV mmkv,String defaultValue) {
        return mmkv.decodeString(CACHE_KEY_LANGUAGE,defaultValue);
    }

    public static boolean setLanguage(MMKV mmkv, String language) {
        return mmkv.encode(CACHE_KEY_LANGUAGE,language);
    }

}
