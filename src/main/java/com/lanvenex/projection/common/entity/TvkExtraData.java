/*
 * Holds two string maps of extra parameters sent along with a video, filled through guarded add
 * methods. Each map is created lazily on its first add and deep-copied by clone. The maps are
 * written to a Parcel in the same order the Parcel constructor reads them. The constants at the
 * end repeat the JSON key names used by the SerializedName annotations.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;

import parcel.CreatorFactory;

import com.google.gson.annotations.SerializedName;

import jsonutil.JsonUtils;

/**
 * 打包TVK SDK额外参数
 */
@Keep
public class TvkExtraData implements Cloneable, Parcelable {
    /**
     * 视频基本数据对象类属性扩展map
     */
    @SerializedName("video_data_config_map")
    public HashMap<String, String> videoDataConfigMap;
    /**
     * 请求参数参数扩展map
     */
    @SerializedName("extra_request_params_map")
    public HashMap<String, String> extraRequestParamsMap;

    public TvkExtraData() {
    }

    public TvkExtraData(Parcel in) {
        // Order must match writeToParcel: the video-data map first, then the request-params map.
        videoDataConfigMap = in.readHashMap(HashMap.class.getClassLoader());
        extraRequestParamsMap = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * 视频基本数据对象类属性扩展
     *
     * @param key   key
     * @param value value
     */
    public void addVideoDataConfigMap(String key, String value) {
        // An empty or null key, or a null value, is dropped, so ("", "x") leaves the map as it
        // was. Empty-string values are kept.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (videoDataConfigMap == null) {
            videoDataConfigMap = new HashMap<>();
        }
        videoDataConfigMap.put(key, value);
    }

    /**
     * 请求参数参数扩展
     *
     * @param key   key
     * @param value value
     */
    public void addExtraRequestParamsMap(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        // Created only on the first accepted entry, so the map stays null until then.
        if (extraRequestParamsMap == null) {
            extraRequestParamsMap = new HashMap<>();
        }
        extraRequestParamsMap.put(key, value);
    }

    @Override
    public TvkExtraData clone() {
        // Builds new maps with the same entries. Keys and values are Strings, so the copy is fully
        // independent. A null map stays null.
        TvkExtraData tvkExtraData = new TvkExtraData();
        if (videoDataConfigMap != null) {
            tvkExtraData.videoDataConfigMap = new HashMap<>();
            tvkExtraData.videoDataConfigMap.putAll(videoDataConfigMap);
        }
        if (extraRequestParamsMap != null) {
            tvkExtraData.extraRequestParamsMap = new HashMap<>();
            tvkExtraData.extraRequestParamsMap.putAll(extraRequestParamsMap);
        }
        return tvkExtraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(videoDataConfigMap);
        dest.writeMap(extraRequestParamsMap);
    }

    public static final Creator<TvkExtraData> CREATOR = new CreatorFactory(7);

    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }

    /**
     * These match the SerializedName keys above and the field key in TsVideoInfo.
     */
    public static final String TVK_EXTRA_DATA_SERIALIZED_NAME = "tvk_extra_data";
    public static final String VIDEO_DATA_CONFIG_MAP_SERIALIZED_NAME = "video_data_config_map";
    public static final String EXTRA_REQUEST_PARAMS_MAP_SERIALIZED_NAME = "extra_request_params_map";
}
