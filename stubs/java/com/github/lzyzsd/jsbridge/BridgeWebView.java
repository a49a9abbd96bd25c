// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry). A WebView whose page
// calls native handlers by name: BridgeWebViewClient puts window.WebViewJavascriptBridge.callHandler(name, data,
// callback) into each page; it reaches handleMessage through a JavaScript interface, and the handler's answer goes
// back to the page's callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String INTERFACE = "ZettJsBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    private BridgeHandler defaultHandler = new DefaultHandler();

    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String handlerName, String data, String callbackId) {
                main.post(() -> handleMessage(handlerName, data, answer -> evaluateJavascript(
                        "WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null)));
            }
        }, INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** A message from the page: runs the handler registered under its name, or the default one. */
    public void handleMessage(String handlerName, String data, CallBackFunction answer) {
        BridgeHandler handler = handlers.get(handlerName);
        (handler != null ? handler : defaultHandler).handler(data, answer);
    }
}
