/*
 * One user behavior record and its JSON form for reporting. encode maps fields to the key names in
 * BehaviorConstants: the seven required fields, itemType and source are put unconditionally
 * (org.json drops a key whose value is null), optional strings only when non-empty, the user id
 * list only when non-empty, and extension as a serialized string. checkParam is the gate
 * BehaviorEntity applies to each record before sending.
 */
package com.tencent.trec.behavior;

import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.userid.UserIdInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BehaviorAction {

    public String userId = "";//用户ID[必传]
    public String itemId = "";//内容ID[必传]
    public String behaviorType;//行为类型[必传]
    public String behaviorValue;//行为值[必传]
    /**
     * Must be non-zero for checkParam to pass; this class does not fix its unit.
     */
    public long behaviorTimestamp;//行为时间戳[必传]
    public String sceneId = "";//场景ID[必传]
    public String traceId = "";//资料流水号[必传]
    public String referrerItemId = "";//行为发生源头的资料ID
    public String itemType;//推荐资料的类型，如商品、视频、新闻等
    public List<UserIdInfo> userIdList;//多种userId
    /**
     * Not checked by checkParam and written even if a caller sets it to an empty string.
     */
    public String source = "tencent";//行为的来源
    public String country = "";//国家
    public String province = "";//省份
    public String city = "";//城市
    public String ip = "";//ip地址
    public String network = "";//联网模式
    public String appVersion = "";//app版本
    public String osVersion = "";//操作系统版本
    public String deviceModel = "";//设备型号
    /**
     * Entries with a null or empty key are skipped during encode; values must be types that
     * org.json accepts.
     */
    public Map<String, Object> extension;//本次请求的扩展字段

    /**
     * Private and assigned only here, so every record this class encodes carries android.
     */
    private String platform = "android";//默认传android平台

    public JSONObject encode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(BehaviorConstants.KEY_USER_ID, userId);
            jsonObject.put(BehaviorConstants.KEY_ITEM_ID, itemId);
            jsonObject.put(BehaviorConstants.KEY_BEHAVIOR_TYPE, behaviorType);
            jsonObject.put(BehaviorConstants.KEY_BEHAVIOR_VALUE, behaviorValue);
            jsonObject.put(BehaviorConstants.KEY_BEHAVIOR_TIME, behaviorTimestamp);
            jsonObject.put(BehaviorConstants.KEY_SCENE_ID, sceneId);
            jsonObject.put(BehaviorConstants.KEY_TRACE_ID, traceId);
            // referrerItemId is left out when empty, whereas sceneId and traceId above are written
            // even as empty strings.
            if (!TextUtils.isEmpty(referrerItemId)) {
                jsonObject.put(BehaviorConstants.KEY_REFERRER_ITEM_ID, referrerItemId);
            }
            jsonObject.put(BehaviorConstants.KEY_ITEM_TYPE, itemType);
            // Each UserIdInfo contributes its own encoded form to the array.
            if (userIdList != null && userIdList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (UserIdInfo userIdInfo : userIdList) {
                    jsonArray.put(userIdInfo.encode());
                }
                jsonObject.put(BehaviorConstants.KEY_USER_ID_LIST, jsonArray);
            }
            jsonObject.put(BehaviorConstants.KEY_SOURCE, source);
            if (!TextUtils.isEmpty(country)) {
                jsonObject.put(BehaviorConstants.KEY_COUNTRY, country);
            }
            if (!TextUtils.isEmpty(province)) {
                jsonObject.put(BehaviorConstants.KEY_PROVINCE, province);
            }
            if (!TextUtils.isEmpty(city)) {
                jsonObject.put(BehaviorConstants.KEY_CITY, city);
            }
            if (!TextUtils.isEmpty(ip)) {
                jsonObject.put(BehaviorConstants.KEY_IP, ip);
            }
            if (!TextUtils.isEmpty(network)) {
                jsonObject.put(BehaviorConstants.KEY_NETWORK, network);
            }
            if (!TextUtils.isEmpty(platform)) {
                jsonObject.put(BehaviorConstants.KEY_PLATFORM, platform);
            }
            if (!TextUtils.isEmpty(appVersion)) {
                jsonObject.put(BehaviorConstants.KEY_APP_VERSION, appVersion);
            }
            if (!TextUtils.isEmpty(osVersion)) {
                jsonObject.put(BehaviorConstants.KEY_OS_VERSION, osVersion);
            }
            if (!TextUtils.isEmpty(deviceModel)) {
                jsonObject.put(BehaviorConstants.KEY_DEVICE_MODEL, deviceModel);
            }
            // 扩展字段
            if (extension != null && extension.size() > 0) {
                // A nested try keeps a bad extension from failing the whole record: on error the
                // extension is dropped and the other fields are still returned.
                try {
                    JSONObject extensionObj = new JSONObject();
                    for (Map.Entry<String, Object> entry : extension.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            extensionObj.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // Sent as a JSON string rather than a nested object, e.g. a map holding a=1
                    // becomes the string value {"a":1}.
                    jsonObject.put(BehaviorConstants.KEY_EXTENSION, extensionObj.toString());
                } catch (Throwable e) {
                    TLogger.w("BehaviorAction", "encode extension error: " + e.toString());
                }
            }
            return jsonObject;
        } catch (Throwable e) {
            TLogger.w("BehaviorAction", "encode error: " + e.toString());
        }
        return null;
    }

    public boolean checkParam() {
        // Seven fields must be present: userId, itemId, behaviorType, behaviorValue, sceneId,
        // traceId and a non-zero timestamp; itemType, source and the location and device fields
        // are not checked.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(behaviorType) ||
                TextUtils.isEmpty(sceneId) || behaviorTimestamp == 0 || TextUtils.isEmpty(behaviorValue) ||
                TextUtils.isEmpty(traceId)) {
            TLogger.w("BehaviorAction", "checkParam failed, please check your param, user_id: " + userId + ", item_id: " + itemId +
                    ", behavior_type: " + behaviorType + ", scene_id: " + sceneId + ", behavior_time: " + behaviorTimestamp + ", behavior_value: " + behaviorValue +
                    ", user_id_list: " + userIdList + ", trace_id: " + traceId + ", source: " + source);
            return false;
        }
        return true;
    }
}
