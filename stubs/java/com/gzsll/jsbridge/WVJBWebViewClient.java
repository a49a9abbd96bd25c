// Stand-in for WebViewJavascriptBridge for Android (com.gzsll.jsbridge): puts the bridge's page side into
// each page once it has loaded.
package com.gzsll.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {

    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var n=0,c={},h={};"
            + "window.WebViewJavascriptBridge={callHandler:function(name,d,f){var id='cb_'+(++n);if(f)c[id]=f;"
            + WVJBWebView.INTERFACE + ".send(name,typeof d==='string'?d:JSON.stringify(d||{}),id);},"
            + "registerHandler:function(name,fn){h[name]=fn;},"
            + "_call:function(name,d){var fn=h[name];if(fn)fn(d,function(){});},"
            + "_respond:function(id,d){var f=c[id];delete c[id];if(f)f(d);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    public WVJBWebViewClient(WVJBWebView webView) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
