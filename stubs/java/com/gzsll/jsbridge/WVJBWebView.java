// Stand-in for WebViewJavascriptBridge for Android (com.gzsll.jsbridge, not served by Maven Central): a
// WebView whose page calls native handlers by name (WebViewJavascriptBridge.callHandler(name, data,
// callback), which WVJBWebViewClient puts into each page) and whose native side calls the page's
// handlers (registered with WebViewJavascriptBridge.registerHandler(name, fn)).
package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    static final String INTERFACE = "WVJBInterface";

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String handlerName, String data, String callbackId) {
                main.post(() -> {
                    WVJBHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        handler.request(data, answer -> evaluateJavascript("WebViewJavascriptBridge._respond("
                                + JSONObject.quote(callbackId) + "," + JSONObject.quote(String.valueOf(answer)) + ")", null));
                    }
                });
            }
        }, INTERFACE);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Calls the page's handler of that name with the data. */
    public void callHandler(String handlerName, Object data) {
        evaluateJavascript("WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(String.valueOf(data)) + ")", null);
    }
}
