/*
 * Collects optional device, network and location attributes of the user and encodes them as the
 * UserPortraitInfo object nested in both the recommendation request and each behaviour item.
 * encode writes each attribute only when it is non-empty, so a new instance encodes to just
 * Platform set to "android". platform is private and fixed in this class, while the other fields
 * are public and set directly by the caller.
 */
package com.tencent.trec.goods.entity;

import android.text.TextUtils;

import com.tencent.trec.common.logger.TLogger;

import org.json.JSONObject;

/**
 * 用户画像信息
 */
public class UserPortraitInfo {

    private static final String TAG = "UserPortraitInfo";

    /**
     * 国家。
     */
    public String country = "";

    /**
     * 省份。
     */
    public String province = "";

    /**
     * 城市。
     */
    public String city = "";

    /**
     * 网络。
     */
    public String network = "";

    /**
     * 平台。
     */
    private String platform = "android";

    /**
     * App版本号。
     */
    public String appVersion = "";

    /**
     * 系统版本。
     */
    public String osVersion = "";

    /**
     * 设备型号。
     */
    public String deviceModel = "";

    /**
     * 设备品牌。
     */
    public String deviceBrand = "";

    /**
     * IP。
     */
    public String ip = "";


    /**
     * json形式打包
     */
    public JSONObject encode(){
        try {
            JSONObject jsonObject = new JSONObject();

            // Each attribute follows the same rule: a null or empty value leaves its key out
            // rather than sending an empty string.
            if(!TextUtils.isEmpty(country)){
                jsonObject.put("Country", country);
            }
            if(!TextUtils.isEmpty(province)){
                jsonObject.put("Province", province);
            }
            if(!TextUtils.isEmpty(city)){
                jsonObject.put("City", city);
            }
            if(!TextUtils.isEmpty(network)){
                jsonObject.put("Network", network);
            }
            if(!TextUtils.isEmpty(platform)){
                // Platform is the only attribute with a non-empty default, so it is the one key
                // present even when nothing else is set.
                jsonObject.put("Platform", platform);
            }
            if(!TextUtils.isEmpty(appVersion)){
                jsonObject.put("AppVersion", appVersion);
            }
            if(!TextUtils.isEmpty(osVersion)){
                jsonObject.put("OsVersion", osVersion);
            }
            if(!TextUtils.isEmpty(deviceModel)){
                jsonObject.put("DeviceModel", deviceModel);
            }
            if(!TextUtils.isEmpty(deviceBrand)){
                jsonObject.put("DeviceBrand", deviceBrand);
            }
            if(!TextUtils.isEmpty(ip)){
                // The key is spelled IP in capitals, unlike the mixed-case keys above.
                jsonObject.put("IP", ip);
            }
            return jsonObject;
        } catch (Throwable t) {
            TLogger.w(TAG, "encode error: " + t);
            // On failure encode returns null instead of a partial portrait, and the callers shown
            // put that result in directly without checking it.
            return null;
        }
    }
}
