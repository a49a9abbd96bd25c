/*
 * Stores the logged-in user object as JSON and the token refresh time as a long, each under its
 * own key in a caller-supplied MMKV instance. Reads hand back the raw stored values without
 * parsing.
 */
package com.drabetro.zett.utils.cache;

import com.drabetro.zett.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

/**
 * 用户信息和token的本地缓存
 */
public class UserCache {

    private static final String CACHE_KEY_USER_INFO = "cache_key_user_info";
    private static final String CACHE_KEY_TOKEN_REFRESHDATE = "cache_key_token_refreshdate";

    private UserCache() {

    }

    /**
     * A null user is refused with false and leaves any stored info in place; clearing goes through
     * clearUserInfo instead.
     */
    public static boolean setLoginUserInfo(MMKV mmkv, Object loginUserInfo) {
        if (loginUserInfo == null) {
            return false;
        }
        return mmkv.encode(CACHE_KEY_USER_INFO, GsonUtils.toJsonFromBean(loginUserInfo));
    }

    public static void clearUserInfo(MMKV mmkv) {
        mmkv.remove(CACHE_KEY_USER_INFO);
    }

    public static String getLoginUserInfo(MMKV mmkv) {
        return mmkv.decodeString(CACHE_KEY_USER_INFO);
    }

    /**
     * When nothing has been stored, MMKV's decodeLong yields 0.
     */
    public static long getTokenRefreshDate(MMKV mmkv) {
        return mmkv.decodeLong(CACHE_KEY_TOKEN_REFRESHDATE);
    }

    public static boolean setTokenRefreshDate(MMKV mmkv, long date) {
        return mmkv.encode(CACHE_KEY_TOKEN_REFRESHDATE, date);
    }
}
