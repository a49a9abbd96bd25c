/*
 * Bridge object for a WebView page: setOptions stores option values and a callback, the page reads
 * the options as JSON through getOption, and it reports success, failure or error back through the
 * annotated methods. getOptionJsCode puts the same JSON into a javascript: URL that calls
 * ttSetOption. Options must be set before either getter runs, since the JSON is built from them.
 */
package com.aliyun.TigerTally.captcha.core;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.aliyun.TigerTally.captcha.api.TTCaptcha;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5内通过这个桥拿到参数以及返回结果
 */
public class TTJsBridge {

    private TTCaptcha.TTOption options;

    private c_2 callback;

    public void setOptions(TTCaptcha.TTOption options, c_2 callback) {
        this.options = options;
        this.callback = callback;
    }

    @JavascriptInterface
    public void onSuccess(String sessionId, String signature, String traceId) {
        // The page calls these methods through @JavascriptInterface; when no callback is set, its
        // reports are ignored.
        if (null != callback) {
            callback.success(sessionId, signature, traceId);
        }
    }

    @JavascriptInterface
    public void onFailed(String traceId) {
        if (null != callback) {
            callback.failed(traceId);
        }
    }

    @JavascriptInterface
    public void onError(String error) {
        if (null != callback) {
            // The error text is stored in field h of the shared b_2.TTErrorCaptcha value, and that
            // value is then passed on.
            b_2 ttCaptchaError = b_2.TTErrorCaptcha;
            ttCaptchaError.h = error;
            callback.error(ttCaptchaError);
        }
    }

    @JavascriptInterface
    public String getOption(){
        return getOptionString();
    }

    public String getOptionJsCode() {
        String optionJson = getOptionString();
        // The JSON is passed as a quoted JS string literal, so the page gets the same text as
        // getOption returns, whatever quotes the option values hold.
        return "javascript:ttSetOption(" + JSONObject.quote(optionJson) + ")";
    }

    private String getOptionString() {
        JSONObject object = new JSONObject();
        try {
            object.put("hideError", options.hideError);
            // Null strings become empty strings so every key is present; if a put throws, the
            // exception is logged and the partly filled object is returned.
            object.put("traceId", options.traceId == null ? "" : options.traceId);
            object.put("language", options.language == null ? "" : options.language);
            object.put("titleText", options.titleText == null ? "" : options.titleText);
            object.put("descText", options.descText == null ? "" : options.descText);
            object.put("slideColor", options.slideColor == null ? "" : options.slideColor);
            object.put("hideTraceId", options.hideTraceId);
        } catch (JSONException e) {
            Log.e("TigerTally-Java", e.toString(), e);
            e.printStackTrace();
        }
        return object.toString();
    }
}
