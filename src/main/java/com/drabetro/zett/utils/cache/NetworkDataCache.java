/*
 * Saves feed lists into a caller-supplied MMKV store as JSON strings made by GsonUtils, and reads
 * them back as typed lists. Each get/set pair shares one key. The channel pairs build their key at
 * call time from a prefix, the channel id and the current LanguageManager language. A get
 * therefore finds data only for the same channel under the same language as the matching set.
 * Getters return null when nothing or an empty string is stored, and most setters delete the entry
 * when given null.
 */
package com.drabetro.zett.utils.cache;

import android.text.TextUtils;

import com.drabetro.zett.index.bean.BannerBean;
import com.drabetro.zett.index.bean.IconBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.LanguageManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class NetworkDataCache {

    /**
     * Fixed keys for the feed index and the two recommend lists; these do not vary by channel or
     * language.
     */
    private static final String CACHE_KEY_NETWORK_DATA_INDEX = "cache_key_network_data_index";
    private static final String CACHE_KEY_NETWORK_DATA_RECOMMEND_SUBJECT = "cache_key_network_data_recommend_subject";
    private static final String CACHE_KEY_NETWORK_DATA_RECOMMEND_STREAM = "cache_key_network_data_recommend_stream";
    /**
     * Prefixes for the per-channel keys: with channel id "12", and if getLanguage returns "en",
     * the banner key is "cache_key_channel_banner12en".
     */
    private static final String CACHE_KEY_CHANNEL_BANNER = "cache_key_channel_banner";
    private static final String CACHE_KEY_CHANNEL_TOPNEWS = "cache_key_channel_topnews";
    private static final String CACHE_KEY_CHANNEL_CUSTOM_ICON = "cache_key_channel_custom_icon";
    private static final String CACHE_KEY_CHANNEL_FALL = "cache_key_channel_fall";

    private NetworkDataCache() {

    }

    /**
     * An absent key and an empty stored string both give null, so callers cannot tell "never
     * cached" from "cached empty string"; otherwise the JSON is parsed into ResBean items.
     */
    public static List<ResBean> getNetworkDataIndex(MMKV mmkv) {
        String content = mmkv.decodeString(CACHE_KEY_NETWORK_DATA_INDEX);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<ResBean> tempList = GsonUtils.fromJsonToList(content, ResBean.class);
        return tempList;
    }

    /**
     * Unlike the other setters there is no null branch here, so the list goes straight to
     * GsonUtils; the result is whatever MMKV's encode reports.
     */
    public static boolean setNetworkDataIndex(MMKV mmkv, List<ResBean> data) {
        return mmkv.encode(CACHE_KEY_NETWORK_DATA_INDEX, GsonUtils.toJsonFromList(data));
    }

    public static List<ResDetail> getNetworkDataRecommendSubject(MMKV mmkv) {
        String content = mmkv.decodeString(CACHE_KEY_NETWORK_DATA_RECOMMEND_SUBJECT);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<ResDetail> tempList = GsonUtils.fromJsonToList(content, ResDetail.class);
        return tempList;
    }

    public static boolean setNetworkDataRecommendSubject(MMKV mmkv, List<ResDetail> data) {
        // Null means "forget the cache": the key is removed so the next get returns null, and true
        // is returned without checking the removal.
        if (data == null) {
            mmkv.remove(CACHE_KEY_NETWORK_DATA_RECOMMEND_SUBJECT);
            return true;
        }
        return mmkv.encode(CACHE_KEY_NETWORK_DATA_RECOMMEND_SUBJECT, GsonUtils.toJsonFromList(data));
    }

    public static List<ResDetail> getNetworkDataRecommendStream(MMKV mmkv) {
        String content = mmkv.decodeString(CACHE_KEY_NETWORK_DATA_RECOMMEND_STREAM);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<ResDetail> tempList = GsonUtils.fromJsonToList(content, ResDetail.class);
        return tempList;
    }

    public static boolean setNetworkDataRecommendStream(MMKV mmkv, List<ResDetail> data) {
        if (data == null) {
            mmkv.remove(CACHE_KEY_NETWORK_DATA_RECOMMEND_STREAM);
            return true;
        }
        return mmkv.encode(CACHE_KEY_NETWORK_DATA_RECOMMEND_STREAM, GsonUtils.toJsonFromList(data));
    }

    /**
     * The language is read on every call, so after a language switch, lists written under the old
     * language are not found until they are written again.
     */
    public static List<BannerBean> getChannelBannerData(MMKV mmkv, String channelId) {
        String content = mmkv.decodeString(CACHE_KEY_CHANNEL_BANNER + channelId + LanguageManager.getLanguage());
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<BannerBean> tempList = GsonUtils.fromJsonToList(content, BannerBean.class);
        return tempList;
    }

    /**
     * The same key expression appears in both branches and in the getter; all three must stay
     * identical or reads miss the written entry.
     */
    public static boolean setChannelBannerData(MMKV mmkv, List<BannerBean> data, String channelId) {
        if (data == null) {
            mmkv.remove(CACHE_KEY_CHANNEL_BANNER + channelId + LanguageManager.getLanguage());
            return true;
        }
        return mmkv.encode(CACHE_KEY_CHANNEL_BANNER + channelId + LanguageManager.getLanguage(), GsonUtils.toJsonFromList(data));
    }

    public static List<ResBean> getChannelTopNewsData(MMKV mmkv, String channelId) {
        String content = mmkv.decodeString(CACHE_KEY_CHANNEL_TOPNEWS + channelId + LanguageManager.getLanguage());
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<ResBean> tempList = GsonUtils.fromJsonToList(content, ResBean.class);
        return tempList;
    }

    public static boolean setChannelTopNewsData(MMKV mmkv, List<ResBean> data, String channelId) {
        if (data == null) {
            mmkv.remove(CACHE_KEY_CHANNEL_TOPNEWS + channelId + LanguageManager.getLanguage());
            return true;
        }
        return mmkv.encode(CACHE_KEY_CHANNEL_TOPNEWS + channelId + LanguageManager.getLanguage(), GsonUtils.toJsonFromList(data));
    }

    /**
     * Same read path as the banner getter, but the JSON is parsed into IconBean items.
     */
    public static List<IconBean> getChannelCustomIconData(MMKV mmkv, String channelId) {
        String content = mmkv.decodeString(CACHE_KEY_CHANNEL_CUSTOM_ICON + channelId + LanguageManager.getLanguage());
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<IconBean> tempList = GsonUtils.fromJsonToList(content, IconBean.class);
        return tempList;
    }

    public static boolean setChannelCustomIconData(MMKV mmkv, List<IconBean> data, String channelId) {
        if (data == null) {
            mmkv.remove(CACHE_KEY_CHANNEL_CUSTOM_ICON + channelId + LanguageManager.getLanguage());
            return true;
        }
        return mmkv.encode(CACHE_KEY_CHANNEL_CUSTOM_ICON + channelId + LanguageManager.getLanguage(), GsonUtils.toJsonFromList(data));
    }

    /**
     * The fall list shares the ResBean type with top news but uses its own key prefix, so the two
     * never overwrite each other.
     */
    public static List<ResBean> getChannelFallData(MMKV mmkv, String channelId) {
        String content = mmkv.decodeString(CACHE_KEY_CHANNEL_FALL + channelId + LanguageManager.getLanguage());
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        List<ResBean> tempList = GsonUtils.fromJsonToList(content, ResBean.class);
        return tempList;
    }

    public static boolean setChannelFallData(MMKV mmkv, List<ResBean> data, String channelId) {
        if (data == null) {
            mmkv.remove(CACHE_KEY_CHANNEL_FALL + channelId + LanguageManager.getLanguage());
            return true;
        }
        return mmkv.encode(CACHE_KEY_CHANNEL_FALL + channelId + LanguageManager.getLanguage(), GsonUtils.toJsonFromList(data));
    }
}
