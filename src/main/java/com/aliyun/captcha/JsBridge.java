/*
 * Connects the captcha page to its CaptchaWebViewDialog. The page calls the JavascriptInterface
 * methods: getCaptchaConfig builds the page configuration from the dialog's params and options,
 * while postMessage and setCaptchaConfig post their strings as tasks to the WebView's thread. The
 * private handlers parse page messages by action. They turn them into completion or error results
 * for the dialog's listener, or into close, height and init calls on the dialog.
 */
package com.aliyun.captcha;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.util.Map;

// Exposed to the captcha page as AndroidInterface.
class JsBridge {
    final CaptchaWebViewDialog dialog;

    public JsBridge(CaptchaWebViewDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Static entry points that let another class run the private message and config handlers.
     */
    public static void runPostMessage(JsBridge bridge, String message) {
        bridge.postMessageInternal(message);
    }

    public static void runSetCaptchaConfig(JsBridge bridge, String captchaConfig) {
        bridge.setCaptchaConfigInternal(captchaConfig);
    }

    @JavascriptInterface
    public String getCaptchaConfig() {
        try {
            JSONObject jsonObject = new JSONObject();
            // traceId is sent as UserCertifyId, and other params keep their keys. Options are
            // added afterwards, so an option with the same key overwrites a param. Example:
            // {traceId:t1, userId:u} gives {"UserCertifyId":"t1","userId":"u"}.
            for (Map.Entry<String, String> entry : dialog.mParams.entrySet()) {
                if (entry.getKey().equals("traceId")) {
                    jsonObject.put("UserCertifyId", entry.getValue());
                } else {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            if (dialog.options != null && !dialog.options.isEmpty()) {
                for (Map.Entry<String, Object> entry : dialog.options.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while building the config yields an empty JSON object.
        return "{}";
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // JavascriptInterface methods are called on a WebView background thread, so the work is
        // posted to the view's thread, where WebView calls are made.
        dialog.webView.post(new JsBridgeTask(this, message, 0));
    }

    @JavascriptInterface
    public void setCaptchaConfig(String captchaConfig) {
        dialog.webView.post(new JsBridgeTask(this, captchaConfig, 1));

    }

    private void postMessageInternal(String message) {
        try {
            xLogger.d("postMessage: " + message);
            JSONObject jObject = new JSONObject(message);
            // A message without an action string throws JSONException, which the catch below
            // prints and drops; unknown actions are ignored.
            String action = jObject.getString("action");
            if ("setHeight".equals(action)) {
                int height = jObject.getInt("height");
                dialog.setWebViewHeight(height);
            } else if ("initComplete".equals(action)) {
                dialog.handleInitComplete();
            } else if ("sendAliyunCaptchaVerifyData".equals(action)) {
                if (dialog.captchaCompletionListener != null) {
                    String data = jObject.getString("data");
                    JSONObject resultObject = new JSONObject();
                    resultObject.put("success", true);
                    resultObject.put("message", data);
                    // The page's data string goes out as certifyId in a code 1000 result whose
                    // message is success.
                    dialog.captchaCompletionListener.onCaptchaCompleted(Captcha.generateResult("1000", "Z1000", "success", data.toString()));
                }
            } else if ("closeAliyunCaptca".equals(action)) {
                dialog.close();
            } else if ("hideLoading".equals(action)) {
                xLogger.d("hideLoading");
            } else if ("sendAliyunCaptchaErrorInfo".equals(action)) {
                if (dialog.captchaCompletionListener != null) {
                    String data = jObject.getString("data");
                    JSONObject resultObject = new JSONObject();
                    resultObject.put("success", false);
                    resultObject.put("message", data);
                    // The error result carries {"success":false,"message":data}, serialized, as
                    // its message text.
                    dialog.captchaCompletionListener.onCaptchaError(Captcha.generateResult("1002", "Z1002", resultObject.toString(), null));
                }
            } else if ("success".equals(action)) {
                // data is read before the listener check, so a success or fail message without
                // data ends in the catch block.
                String data = jObject.getString("data");
                if (dialog.captchaCompletionListener != null) {
                    dialog.captchaCompletionListener.onCaptchaCompleted(Captcha.generateResult("1000", "Z1000", "success", data));
                }
            } else if ("fail".equals(action)) {
                String data = jObject.getString("data");
                if (dialog.captchaCompletionListener != null) {
                    dialog.captchaCompletionListener.onCaptchaError(Captcha.generateResult("1001", "Z1001", data, null));
                }
            } else if ("initError".equals(action)) {
                if (dialog.captchaCompletionListener != null) {
                    String error = Captcha.generateResult("1002", "Z1002", "init error", null);
                    dialog.captchaCompletionListener.onCaptchaError(error);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCaptchaConfigInternal(String captchaConfig) {
        // Escape for use inside a single-quoted JavaScript string literal
        String escapedConfig = captchaConfig == null ? null
                : captchaConfig.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b and a\ becomes
        // a\\; a null config is inserted as the text null.
        String javascriptCode = "javascript:setCaptchaConfigAndInit('" + escapedConfig + "')";
        dialog.webView.evaluateJavascript(javascriptCode, null);
    }
}
