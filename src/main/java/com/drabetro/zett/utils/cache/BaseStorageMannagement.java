/*
 * Gives subclasses one named MMKV store for each data area: splash, user info, language, config,
 * common and network. Each getter calls MMKV.mmkvWithID with a fixed ID every time, so a given ID
 * always opens the same persisted store. Changing an ID string leaves the data saved under the old
 * ID unreachable.
 */
package com.drabetro.zett.utils.cache;

import com.tencent.mmkv.MMKV;

/**
 * 管理{com.tencent.mmkv.MMKV}实例
 * 在需要使用{com.tencent.mmkv.MMKV}的Manager类中继承该类
 */
public class BaseStorageMannagement {

    public static final String CACHE_ID_SPLASH = "cache_id_splash";
    public static final String CACHE_ID_USER_INFO = "cache_id_user_info";
    public static final String CACHE_ID_LANGUAGE = "cache_id_language";
    public static final String CACHE_ID_CONFIG = "cache_id_config";
    public static final String CACHE_ID_COMMON = "cache_id_common";
    public static final String CACHE_ID_NETWORK = "cache_id_network";

    public MMKV getMMKV2Splash(){
        return MMKV.mmkvWithID(CACHE_ID_SPLASH);
    }

    public MMKV getMMKV2User() {
        return MMKV.mmkvWithID(CACHE_ID_USER_INFO);
    }

    public MMKV getMMKV2Language(){
        return MMKV.mmkvWithID(CACHE_ID_LANGUAGE);
    }

    public MMKV getMMKV2Config(){
        return MMKV.mmkvWithID(CACHE_ID_CONFIG);
    }

    public MMKV getMMKV2Common(){
        return MMKV.mmkvWithID(CACHE_ID_COMMON);
    }

    public MMKV getMMKV2Network(){
        return MMKV.mmkvWithID(CACHE_ID_NETWORK);
    }

    /**
     * Wipes every key in the user-info store, not only the login record. The method is
     * synchronized on the instance, so concurrent calls on one instance run one at a time.
     */
    public synchronized void clearUser() {
        getMMKV2User().clear();
    }
}
