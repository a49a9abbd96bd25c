/*
 * Chooses, stores and applies the app language, which is either simplified Chinese or Russian.
 * getCurrentLanguage returns the code saved in MMKV, or derives one from the system locale when
 * none is saved. applyLanguage maps that code to a Locale and updates the context's resources.
 * setLanguage saves a new code, applies it, posts a language_update event and copies the
 * configuration onto the application resources.
 */
package com.drabetro.zett.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.drabetro.zett.utils.cache.CacheStore;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public abstract class LanguageUtils {

    /** 中文语言标志 */
    public static final String CHINESE_TAG;

    /** RUSSIAN语言标志 */
    public static final String RUSSIAN_LANGUAGE;
    public static String getCurrentLanguage() {
        // The returned instance is discarded; only the call itself happens before MMKV is read.
        CacheStore.getInstance();
        String language = MMKV.mmkvWithID("cache_id_language").decodeString("cache_key_language");
        if (TextUtils.isEmpty(language)) {
            LocaleList localeList = LocaleList.getDefault();
            Locale locale = localeList.get(0);
            String systemLanguage = locale.getLanguage();

            // Locale.getLanguage returns only the language part, so a Chinese system locale gives
            // zh and maps to CHINESE_TAG. Every other system language falls back to Russian.
            if ("zh".equals(systemLanguage) || "zh-cn".equals(systemLanguage) || "zh-CN".equals(systemLanguage)) {
                language = CHINESE_TAG;
            } else {
                language = RUSSIAN_LANGUAGE;
            }
        }

        return language;
    }

    /** 初始化语言 */
    public static void applyLanguage(Context context) {
        String language = getCurrentLanguage();
        // 获取当前语言
        Resources resources = context.getResources();
        // 获取资源描述
        Configuration configuration = new Configuration(resources.getConfiguration());
        // 设置语言类型
        if ("zh".equals(language) || "zh-cn".equals(language)
                || "zh-CN".equals(language)) {
            // CHINESE_TAG is zh-CN and matches here. Any other stored code, including ru, selects
            // RUSSIAN.
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            configuration.setLocale(RUSSIAN);
        }
        // 刷新语言
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** 修改语言类型 */
    public static void setLanguage(Context context, String language) {
        CacheStore.getInstance();
        // 保存语言状态
        MMKV.mmkvWithID("cache_id_language").encode("cache_key_language", language);
        // 刷新语言
        applyLanguage(context);
        // 发送语言修改事件
        LiveEventBus.get("language_update").post(null);
        // 刷新环境上下文
        Resources resources = context.getApplicationContext().getResources();
        // Copies the updated configuration from the given context onto the application resources,
        // so later lookups through the application context use the same language.
        resources.updateConfiguration(context.getResources().getConfiguration(), resources.getDisplayMetrics());
    }
    static {
        // Example: SIMPLIFIED_CHINESE has language zh and country CN, so CHINESE_TAG becomes
        // zh-CN, and RUSSIAN_LANGUAGE becomes ru.
        Locale russian = new Locale("ru");
        RUSSIAN = russian;
        Locale chinese = java.util.Locale.SIMPLIFIED_CHINESE;
        CHINESE_TAG = chinese.getLanguage() + "-" + chinese.getCountry();
        RUSSIAN_LANGUAGE = russian.getLanguage();
    }

    /** 俄罗斯语 */
    public static final Locale RUSSIAN;
}
