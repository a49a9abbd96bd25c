// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge): puts the bridge's JavaScript side into each page
// once it has loaded (window.WebViewJavascriptBridge with callHandler, then a WebViewJavascriptBridgeReady event).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * Unlike JsBridge's own script, this one offers no registerHandler or send.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var n=0,c={};"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,f){var id='cb_'+(++n);if(f)c[id]=f;"
            + BridgeWebView.INTERFACE + ".send(h,typeof d==='string'?d:JSON.stringify(d||{}),id);},"
            + "_respond:function(id,d){var f=c[id];delete c[id];if(f)f(d);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
