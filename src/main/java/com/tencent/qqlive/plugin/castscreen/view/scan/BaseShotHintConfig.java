/*
 * Supplies the user-facing hint and button texts for the cast scan screen, plus a helper that
 * reads non-empty strings from a JSON config. The constructor stores whatever readDataFromCloud
 * returns, which here is an empty object. Subclasses can override that method to supply config,
 * and can override any hint method to change its text.
 */
package com.tencent.qqlive.plugin.castscreen.view.scan;

import android.text.TextUtils;

import org.json.JSONObject;

import org.json.JSONException;

public class BaseShotHintConfig {
    private static final String DEFAULT_HIT_DEVICE_MANUFACTURER = "为保护正版，当前设备暂不支持投屏该内容";
    private static final String TAG = "BaseShotHintConfig";
    protected JSONObject mCloudConfig;

    public BaseShotHintConfig() {
        JSONObject jsonObject;
        // readDataFromCloud runs inside the constructor, so an override executes before the
        // subclass's own field initializers have run.
        this.mCloudConfig = jsonObject = this.readDataFromCloud();
    }

    public String btnTextForNoPrivateTv() {
        return "\u91cd\u65b0\u641c\u7d22\u8bbe\u5907";
    }

    /**
     * Returns null for a null object, a missing key or an empty value; otherwise it returns the
     * value, read from the object a second time. Example: for {"k":""} key k gives null, and for
     * {"k":"a"} it gives "a".
     */
    public String getStringFromCloud(JSONObject object, String key) {
        String value;
        boolean isEmpty;
        if (object == null) {
            return null;
        }
        try {
            value = object.getString(key);
            isEmpty = TextUtils.isEmpty(value);
            if (isEmpty) return null;
            value = object.getString(key);
        }
        catch (JSONException e) {
            // A missing key throws JSONException and ends up here, so callers see only the null
            // result.
            e.toString();
            return null;
        }
        return value;
    }

    /**
     * Like the other hint methods, this returns a fixed literal and ignores mCloudConfig, so
     * overriding is the only way to change the text.
     */
    public String hintForCloudWatch() {
        return "\u4e3a\u4fdd\u62a4\u6b63\u7248\uff0c\u672c\u5185\u5bb9\u5df2\u52a0\u5bc6\u6682\u4e0d\u652f\u6301\u6295\u5c4f\uff0c\u60a8\u53ef\u5728\u7535\u89c6\u4e0b\u8f7d\u4e91\u8bd5\u542c\u6781\u5149\u89c2\u770b";
    }

    public String hintForDeviceSameWifi() {
        return "\u4f53\u9a8c\u6295\u5c4f\u529f\u80fd\uff0c\u8bf7\u786e\u8ba4\u60a8\u7684\u7535\u89c6\u548c\u79fb\u52a8\u8bbe\u5907\n\u8fde\u63a5\u5230\u4e86\u540c\u4e00WiFi";
    }

    public String hintForNoDeviceConnect() {
        return "\u6682\u65e0\u53ef\u6295\u5c4f\u8bbe\u5907\uff0c\u8bf7\u786e\u8ba4\u60a8\u7684\u79fb\u52a8\u8bbe\u5907\u548c\u7535\u89c6\n\u8fde\u63a5\u5230\u4e86\u540c\u4e00WiFi";
    }

    public String hintForNoEncryptDevice() {
        return "\u4e3a\u4fdd\u62a4\u6b63\u7248\uff0c\u672c\u5185\u5bb9\u5df2\u52a0\u5bc6\uff0c\u8bf7\u786e\u8ba4\u60a8\u7684\u7535\u89c6\u5df2\u6253\u5f00\u4e91\u89c6\u542c\u6781\u5149";
    }

    public String hintForNoResource() {
        return "\u5e94\u7248\u6743\u65b9\u8981\u6c42\uff0c\u8be5\u89c6\u9891\u4e0d\u652f\u6301\u6295\u5c4f";
    }

    /**
     * The base version yields an empty object, so getStringFromCloud(mCloudConfig, key) gives null
     * for any key.
     */
    public JSONObject readDataFromCloud() {
        return new JSONObject();
    }
}
