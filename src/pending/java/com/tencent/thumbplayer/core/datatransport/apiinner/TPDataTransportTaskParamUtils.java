/*
 * Reads download task settings from a TPDataTransportTaskParam's string-to-string extra map and
 * its URL list, and turns them into typed values, JSON text and file identifiers. The typed
 * getters all go through getIntValueFromMap or getBooleanValueFromMap, which return a
 * caller-supplied default when the map or value is missing. buildFileId and buildClipFileId use
 * the same fallback chain: first an id from the map, then an MD5 of the joined URLs from
 * getCdnUrls, then the current time in milliseconds. Every method is static, and the logger is the
 * only shared state.
 */
package com.tencent.thumbplayer.core.datatransport.apiinner;

import android.text.TextUtils;

import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportTaskParam;
import com.tencent.thumbplayer.core.datatransport.util.ITPDataTransportLog;
import com.tencent.thumbplayer.core.datatransport.util.TPDLProxyUtils;
import com.tencent.thumbplayer.core.datatransport.util.TPDataTransportLogFactory;

import java.util.ArrayList;
import java.util.Map;

import json.JsonObject;

public class TPDataTransportTaskParamUtils {
    private static final ITPDataTransportLog sLogger =
            TPDataTransportLogFactory.getInstance().getLogger(TPDataTransportTaskParamUtils.class.getSimpleName());


    /**
     * Returns an empty string when there is no extra map or when building the JSON throws.
     * Failures are logged with their call stack instead of being passed to the caller.
     */
    public static String buildExtraJsonInfo(TPDataTransportTaskParam param) {
        if (param.getExtraTaskParam() == null) {
            return "";
        }
        try {
            JsonObject jsonObject = new JsonObject(param.getExtraTaskParam());
            return jsonObject.toString();
        } catch (Throwable e) {
            sLogger.e("buildExtraJsonInfo failed, error:" + TPDLProxyUtils.getExceptionCallStack(e));
            return "";
        }
    }

    /**
     * 生成小文件的真实fileId(包含clip信息)
     */
    public static String buildClipFileId(TPDataTransportTaskParam tpDataTransportTaskParam) {
        String fileId = TPDataTransportTaskParamUtils.getClipFileId(tpDataTransportTaskParam);
        // getClipFileId returns null when the map exists but lacks the key. TextUtils.isEmpty
        // treats null as empty, so that case also falls through to the MD5 of the URLs.
        if (TextUtils.isEmpty(fileId)) {
            fileId = TPDLProxyUtils.generateMd5(TPDataTransportTaskParamUtils.getCdnUrls(tpDataTransportTaskParam));
        }
        // Unlike buildFileId, no timestamp suffix is added when download data is not reusable.
        if (TextUtils.isEmpty(fileId)) {
            return String.valueOf(System.currentTimeMillis());
        }
        return fileId;
    }

    /**
     * 生成真实的fileId
     */
    public static String buildFileId(TPDataTransportTaskParam tpDataTransportTaskParam) {
        String keyId = TPDataTransportTaskParamUtils.getFileId(tpDataTransportTaskParam);
        // A null key id becomes an empty builder, so that case reaches the same length checks as
        // an empty id.
        StringBuilder fileId = new StringBuilder(keyId != null ? keyId : "");
        if (fileId.length() == 0) {
            fileId.append(TPDLProxyUtils.generateMd5(TPDataTransportTaskParamUtils.getCdnUrls(tpDataTransportTaskParam)));
        }
        // If the id is only a timestamp, no second timestamp is appended. Otherwise a non-reusable
        // task gets a unique id: key id "abc" becomes "abc." followed by the current milliseconds.
        if (fileId.length() == 0) {
            fileId.append(System.currentTimeMillis());
        } else if(!TPDataTransportTaskParamUtils.isDownloadDataReusable(tpDataTransportTaskParam)) {
            fileId.append(".");
            fileId.append(System.currentTimeMillis());
        }
        return fileId.toString();
    }

    /**
     * 该子流的保存目录
     */
    public static String getSavaPath(TPDataTransportTaskParam tpDataTransportTaskParam) {
        if (tpDataTransportTaskParam.getExtraTaskParam() != null) {
            return tpDataTransportTaskParam.getExtraTaskParam().get("dl_param_save_path");
        }
        return "";
    }

    /**
     * 返回转码分发后的文件编号
     */
    public static int getClipNo(TPDataTransportTaskParam tpDataTransportTaskParam) {
        // Returns 1 when the key is absent, null or not a valid integer.
        return getIntValueFromMap(tpDataTransportTaskParam.getExtraTaskParam(), "dl_param_play_clip_no", 1);
    }

    /**
     * 转码分发后的FileId，非转码分发场景为空
     */
    public static String getClipFileId(TPDataTransportTaskParam tpDataTransportTaskParam) {
        if (tpDataTransportTaskParam.getExtraTaskParam() != null) {
            return tpDataTransportTaskParam.getExtraTaskParam().get("dl_param_play_clip_keyid");
        }
        return "";
    }

    /**
     * 转码分发后的文件数量
     */
    public static int getClipCount(TPDataTransportTaskParam tpDataTransportTaskParam) {
        return getIntValueFromMap(tpDataTransportTaskParam.getExtraTaskParam(), "dl_param_play_clip_count", 1);
    }

    /**
     * 是否需要接入p2p服务
     */
    public static boolean isUseP2p(TPDataTransportTaskParam param) {
       // Only the exact value "1" enables P2P. Values such as "2" or "true" give false.
       return getIntValueFromMap(param.getExtraTaskParam(), "dl_param_vinfo_fp2p", 0) == 1;
    }

    /**
     * 是否是离线下载
     */
    public static boolean isOffline(TPDataTransportTaskParam param) {
        // Boolean.parseBoolean accepts "true" in any letter case. Any other present value gives
        // false.
        return getBooleanValueFromMap(param.getExtraTaskParam(), "dl_param_is_offline", false);
    }

    /**
     * 是否是自适应
     */
    public static boolean isAdaptive(TPDataTransportTaskParam tpDataTransportTaskParam) {
        // Any positive integer counts as adaptive. Zero, negative numbers and unparsable text do
        // not.
        return getIntValueFromMap(tpDataTransportTaskParam.getExtraTaskParam(), "dl_param_adaptive_type", 0) > 0;
    }

    /**
     * 业务id
     */
    public static int getBizId(TPDataTransportTaskParam tpDataTransportTaskParam, int defaultValue) {
        return getIntValueFromMap(tpDataTransportTaskParam.getExtraTaskParam(), "task_biz_id", defaultValue);
    }
    /**
     * 上层是否允许复用已下载的数据，为false则会在fileId上加入timestamp
     */
    public static boolean isDownloadDataReusable(TPDataTransportTaskParam param) {
        // An absent key means reusable. A key that is present but not "true" makes buildFileId
        // append a timestamp.
        return getBooleanValueFromMap(param.getExtraTaskParam(), "dl_param_download_data_reusable", true);
    }


    /**
     * 文件类型
     */
    public static int getFileType(TPDataTransportTaskParam param) {
        return getIntValueFromMap(param.getExtraTaskParam(), "task_file_type", 0);
    }

    /**
     * 是否是腾讯云源
     */
    public static boolean isTencentCloudOrigin(TPDataTransportTaskParam param){
        return  getIntValueFromMap(param.getExtraTaskParam(), "dl_param_vinfo_cdn_origin", 0) == 1;
    }


    /**
     * Returns null when the map exists without the key, but returns "" when the map itself is
     * null.
     */
    public static String getFileId(TPDataTransportTaskParam tpDataTransportTaskParam) {
        if (tpDataTransportTaskParam.getExtraTaskParam() != null) {
            return tpDataTransportTaskParam.getExtraTaskParam().get("dl_param_play_keyid");
        }
        return "";
    }

    public static String getCdnUrls(TPDataTransportTaskParam tpDataTransportTaskParam) {
        ArrayList<String> urlList = tpDataTransportTaskParam.getUrlList();
        // The URL list is dereferenced directly, so it must not be null.
        if (urlList.isEmpty()) {
            return "";
        }
        boolean enableExpanse = getBooleanValueFromMap(tpDataTransportTaskParam.getExtraTaskParam(), "dl_param_enable_expand_download_url", false);
        StringBuilder stringBuilder = new StringBuilder();
        for(String url : urlList) {
            stringBuilder.append(url);
            if (enableExpanse) {
                // A "?" at index 0 is not counted as a query start. For example, "path?x=1"
                // becomes "path?x=1&cost=low", while "path" becomes "path?cost=low".
                if (url.indexOf("?") > 0) {
                    stringBuilder.append("&cost=low");
                } else {
                    stringBuilder.append("?cost=low");
                }
            }
            // Each URL is followed by ";" and the trailing separator is removed below, so the list
            // ["u1","u2"] yields "u1;u2".
            stringBuilder.append(";");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    public static int getIntValueFromMap(Map<String, String> extraTaskParam, String key, int defaultValue) {
        // Checking containsKey before get distinguishes an absent key from a null value; both
        // return the default.
        if (extraTaskParam != null && extraTaskParam.containsKey(key)) {
            String valueStr = extraTaskParam.get(key);
            if (valueStr != null) {
                try {
                    // Integer.parseInt rejects surrounding spaces and decimals, so " 1" or "1.0"
                    // fall back to the default.
                    return Integer.parseInt(valueStr);
                } catch (NumberFormatException ignore) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public static boolean getBooleanValueFromMap(Map<String, String> extraTaskParam, String key, boolean defaultValue) {
        if (extraTaskParam != null && extraTaskParam.containsKey(key)) {
            String valueStr = extraTaskParam.get(key);
            if (valueStr != null) {
                // Non-null values are parsed even when empty; an empty string yields false rather
                // than the default.
                return Boolean.parseBoolean(valueStr);
            }
        }
        return defaultValue;
    }
}
