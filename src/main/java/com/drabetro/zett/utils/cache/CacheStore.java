/*
 * Reads and writes app data held as JSON in MMKV stores: the login record, settings, reading and
 * translation history, columns and per-channel network caches. Every method is static. Within this
 * class, the lazily created singleton only serves as a receiver for static calls. History and
 * channel keys depend on the current UI language, so data saved under one language isn't read
 * under another. Saving a different user, or clearing a logged-in one, starts a CacheFlushTask on
 * a new thread.
 */
package com.drabetro.zett.utils.cache;

import android.text.TextUtils;

import com.drabetro.zett.R;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.index.bean.BannerBean;
import com.drabetro.zett.index.bean.Column;
import com.drabetro.zett.index.bean.IconBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.mine.bean.SettingBean;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class CacheStore {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile CacheStore instance;

    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }

    // 保存登录信息到缓存
    public static void saveUserInfo(LoginBean loginBean) {
        // Defaults to "" so a first login compares against an empty id.
        String oldUuid = "";
        LoginBean oldUser = CacheStore.getInstance().getUserInfo(); // 检查是否已经是登录状态
        if (oldUser != null && oldUser.getUser() != null && !TextUtils.isEmpty(oldUser.getUser().getUuid())) {
            oldUuid = oldUser.getUser().getUuid();
        }
        MMKV mmkv = MMKV.mmkvWithID("cache_id_user_info");
        // A null bean writes nothing and keeps any existing record. result is also false if the
        // encode fails, which suppresses the refresh below.
        boolean result = loginBean != null && mmkv.encode("cache_key_user_info", CommonUtils.toJson(loginBean));// 缓存
        String newUuid = "";
        if (loginBean != null && loginBean.getUser() != null) {
            newUuid = loginBean.getUser().getUuid();
        }
        // A null new id counts as "". Going from logged out ("") to user "u1" starts the task;
        // saving "u1" again does not.
        if (result && !TextUtils.equals(oldUuid, newUuid != null ? newUuid : "")) {
            Thread riskThread = new Thread(new CacheFlushTask());// 缓存成功且用户变化时，异步初始化
            riskThread.start();
        }
    }

    // 从缓存获取
    public static LoginBean getUserInfo() {
        String json = MMKV.mmkvWithID("cache_id_user_info").decodeString("cache_key_user_info");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return CommonUtils.fromJson(LoginBean.class, json);
    }

    // 是否已经登录
    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public static void clearUserInfo() {
        // Checked before removal, so the task runs only for a logged-in to logged-out change.
        boolean oldUser = isLoggedIn();
        MMKV.mmkvWithID("cache_id_user_info").remove("cache_key_user_info");
        if (oldUser) {
            Thread riskThread = new Thread(new CacheFlushTask());
            riskThread.start();
        }
    }

    // 获取设置信息
    public static SettingBean getSettings() {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_config");
        String json = mmkv.decodeString("cache_key_config");
        // With no stored config, a reload is started, a retry toast is shown and null is returned,
        // so callers must handle null.
        if (TextUtils.isEmpty(json)) {
            CacheStore.initConfig();
            ToastUtils.showToast(TitanApp.instance.getResources().getString(R.string.common_operation_failed_retry));
            return null;
        }
        return CommonUtils.fromJson(SettingBean.class, json);
    }

    // 异步初始化配置
    public static void initConfig() {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_config");
        ConfigCache.initConfig(mmkv);
    }

    // 设置中的禁用项（仅在服务端时间段内生效）
    public static boolean isSettingsDisabledComment() {
        return ConfigCache.getConfigCommentDisabled();
    }

    public static boolean isSettingsDisabledForward() {
        return ConfigCache.getConfigShareDisabled();
    }

    public static boolean isSettingsDisabledLike() {
        return ConfigCache.getConfigLikeDisabled();
    }

    /**
     * Reads the same flag as isSettingsDisabledForward, so the two always agree.
     */
    public static boolean isShareHidden() {
        return ConfigCache.getConfigShareDisabled();
    }

    // 历史记录缓存
    public static ArrayList<ResBean> getHistory() {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
        String history = mmkv.decodeString("cache_key_history_ch");
        // Chinese uses its own key; every other language shares the ru key, matching saveHistory.
        if (!TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
            // 如果当前界面语言不是中文，改为获取RU缓存
            history = mmkv.decodeString("cache_key_history_ru");
        }
        return CommonUtils.fromJsonArray(ResBean.class, history);
    }

    public static void addHistory(ResBean resBean) {
        // Any earlier entry with the same id is removed and the new one is put first: [5,3,7] plus
        // 3 gives [3,5,7]. No size limit is applied here.
        ArrayList<ResBean> historyList = CacheStore.getInstance().getHistory();
        for (int i = 0; i < historyList.size(); i++) {
            // Only the first match is removed, which is enough while each save keeps ids unique.
            if (historyList.get(i).getId() == resBean.getId()) {
                historyList.remove(i);
                break;
            }
        }
        // The entry is copied with the last field set to false, and the content and module list
        // of a serialised copy of its data are cleared, which keeps the stored history small and
        // leaves the caller's bean whole.
        resBean = resBean.copy(GsonUtils.fromJsontoBean(GsonUtils.toJsonFromBean(resBean.getData()), ResDetail.class), resBean.getId(), resBean.getType(), resBean.getItemId(), resBean.getItemTraceId(), resBean.getSceneId(), resBean.getSource(), resBean.getShareUrl(), false);
        resBean.getData().setContent("");
        resBean.getData().setModuleList(null);
        historyList.add(0, resBean);
        // saveHistory reads the language again, so the list goes back under the key it was read
        // from unless the language changes in between.
        CacheStore.getInstance().saveHistory(historyList);
    }

    public static void saveHistory(List<ResBean> historyList) {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
        // Any non-Chinese language writes the ru key, so the histories of all other languages
        // share one list.
        if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
            mmkv.encode("cache_key_history_ch", CommonUtils.listToJson(historyList));
        } else { // 其他语种统一保存到RU缓存中
            mmkv.encode("cache_key_history_ru", CommonUtils.listToJson(historyList));
        }
    }

    /**
     * Unlike the channel caches below, this key doesn't depend on the language.
     */
    public static ArrayList<Column> getColumns() {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
        String columns = mmkv.decodeString("columnCategoryList");
        return CommonUtils.fromJsonArray(Column.class, columns);
    }

    //fall缓存
    public static ArrayList<ResBean> getFallRes(String channelId) {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
        // Channel "12" in language "en" gives the key "cache_key_channel_fall12en"; an empty entry
        // yields null rather than an empty list.
        String key = "cache_key_channel_fall" + channelId + LanguageUtils.getCurrentLanguage();
        String res = mmkv.decodeString(key);
        if (TextUtils.isEmpty(res)) {
            return null;
        }
        return CommonUtils.fromJsonArray(ResBean.class, res);
    }

    //banner缓存
    public static ArrayList<BannerBean> getChannelBanners(String channelId) {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
        String key = "cache_key_channel_banner" + channelId + LanguageUtils.getCurrentLanguage();
        String banners = mmkv.decodeString(key);
        if (TextUtils.isEmpty(banners)) {
            return null;
        }
        return CommonUtils.fromJsonArray(BannerBean.class, banners);
    }

    //头条新闻缓存
    public static ArrayList<ResBean> getTopNews(String channelId) {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
        String key = "cache_key_channel_topnews" + channelId + LanguageUtils.getCurrentLanguage();
        String news = mmkv.decodeString(key);
        if (TextUtils.isEmpty(news)) {
            return null;
        }
        return CommonUtils.fromJsonArray(ResBean.class, news);
    }

    //频道自带的icon缓存
    public static ArrayList<IconBean> getCustomIcons(String channelId) {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
        String key = "cache_key_channel_custom_icon" + channelId + LanguageUtils.getCurrentLanguage();
        String icons = mmkv.decodeString(key);
        if (TextUtils.isEmpty(icons)) {
            return null;
        }
        return CommonUtils.fromJsonArray(IconBean.class, icons);
    }

    /**缓存翻译历史*/
    public static ArrayList<HistoryTranslateBean> getTranslateHistory() {
        MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
        String translateHistory = mmkv.decodeString("cache_key_history_translate_ch");
        if (!TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
            // 如果当前界面语言不是中文，改为获取RU缓存
            translateHistory = mmkv.decodeString("cache_key_history_translate_ru");
        }
        return CommonUtils.fromJsonArray(HistoryTranslateBean.class, translateHistory);
    }

    /**登录token*/
    public static String getToken() {
        // Returns "" when no user is stored, so callers get a string rather than null for the
        // logged-out case.
        LoginBean loginBean = CacheStore.getUserInfo();
        if (loginBean == null) {
            return "";
        } else {
            return loginBean.getToken();
        }
    }
}
