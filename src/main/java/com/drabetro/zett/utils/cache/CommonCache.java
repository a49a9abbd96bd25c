/*
 * Static read and write helpers for small app flags and per-language history lists, kept in
 * whichever MMKV store the caller passes in. Flags are stored as plain booleans. The two history
 * lists are stored as JSON strings from GsonUtils and returned unparsed. The history key is chosen
 * on each call from LanguageManager.getLanguage(), so switching language changes which list is
 * read and written, and the other list stays stored.
 */
package com.drabetro.zett.utils.cache;

import android.text.TextUtils;

import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.LanguageManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class CommonCache {
    private static final String CACHE_KEY_APP_AGREEMENT = "cache_key_app_agreement";
    private static final String CACHE_KEY_APP_SCORECHANGE ="cache_key_app_scorechange";
    private static final String CACHE_KEY_SHOW_GUIDE = "cache_key_show_guide";

    /**
     * The CH keys serve only LANGUAGE_ZH; every other language shares the RU keys.
     */
    private static final String CACHE_KEY_HISTORY_CH = "cache_key_history_ch";
    private static final String CACHE_KEY_HISTORY_RU = "cache_key_history_ru";

    private static final String CACHE_KEY_HISTORY_TRANSLATE_CH = "cache_key_history_translate_ch";
    private static final String CACHE_KEY_HISTORY_TRANSLATE_RU = "cache_key_history_translate_ru";

    private static final String CACHE_KEY_SYSTEM_PUSH = "CACHE_KEY_SYSTEM_PUSH";

    /**
     * All members are static and the class is never instantiated.
     */
    private CommonCache() {

    }

    public static boolean getAppAgreement(MMKV mmkv) {
        // An unset flag reads as false, so a fresh install starts with this flag, the score-change
        // flag and the guide flag all false.
        return mmkv.decodeBool(CACHE_KEY_APP_AGREEMENT,false);
    }

    public static boolean setAppAgreement(MMKV mmkv, boolean appAgreement) {
        // Returns MMKV's write result as the success flag, as the other setters here also do.
        return mmkv.encode(CACHE_KEY_APP_AGREEMENT,appAgreement);
    }

    public static boolean getAppScoreChange(MMKV mmkv){
        return mmkv.decodeBool(CACHE_KEY_APP_SCORECHANGE,false);
    }
    public static boolean setAppScoreChange(MMKV mmkv,boolean scoreChange){
        return mmkv.encode(CACHE_KEY_APP_SCORECHANGE,scoreChange);
    }

    public static boolean getShowGuide(MMKV mmkv) {
        return mmkv.decodeBool(CACHE_KEY_SHOW_GUIDE, false);
    }

    public static boolean setShowGuide(MMKV mmkv, boolean showGuide) {
        return mmkv.encode(CACHE_KEY_SHOW_GUIDE, showGuide);
    }

    /**
     * Returns null when nothing has been saved under the selected key; the caller parses the
     * string.
     */
    public static String getHistory(MMKV mmkv) {
        if (TextUtils.equals(LanguageManager.LANGUAGE_ZH,LanguageManager.getLanguage())){
            return mmkv.decodeString(CACHE_KEY_HISTORY_CH);
        }else {
            return mmkv.decodeString(CACHE_KEY_HISTORY_RU);
        }

    }

    public static boolean setHistory(MMKV mmkv, List<ResBean> beans) {
        if (TextUtils.equals(LanguageManager.LANGUAGE_ZH,LanguageManager.getLanguage())){
            return mmkv.encode(CACHE_KEY_HISTORY_CH, GsonUtils.toJsonFromList(beans));
        } else {
            return mmkv.encode(CACHE_KEY_HISTORY_RU, GsonUtils.toJsonFromList(beans));
        }
    }

    public static boolean setHistoryTranslate(MMKV mmkv, List<HistoryTranslateBean> beans) {
        if (TextUtils.equals(LanguageManager.LANGUAGE_ZH,LanguageManager.getLanguage())){
            return mmkv.encode(CACHE_KEY_HISTORY_TRANSLATE_CH, GsonUtils.toJsonFromList(beans));
        }else {
            return mmkv.encode(CACHE_KEY_HISTORY_TRANSLATE_RU, GsonUtils.toJsonFromList(beans));
        }
    }

    public static String getHistoryTranslate(MMKV mmkv) {
        if (TextUtils.equals(LanguageManager.LANGUAGE_ZH,LanguageManager.getLanguage())){
            return mmkv.decodeString(CACHE_KEY_HISTORY_TRANSLATE_CH);
        }else {
            return mmkv.decodeString(CACHE_KEY_HISTORY_TRANSLATE_RU);
        }

    }

    public static boolean getSystemPush(MMKV mmkv) {
        // Unlike the other flags, this one defaults to true, so push counts as enabled until it is
        // explicitly set to false.
        return mmkv.decodeBool(CACHE_KEY_SYSTEM_PUSH,true);
    }

    public static boolean setSystemPush(MMKV mmkv, boolean isPush) {
        return mmkv.encode(CACHE_KEY_SYSTEM_PUSH, isPush);
    }
}
