package com.drabetro.cloud.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The system web view's chrome client that hands each event to the CmsWebChromeClient of its CmsWebView.
 */
public class CustomWebChromeClient extends WebChromeClient {
    private final CmsWebView host;
    private final CmsWebChromeClient client;

    /**
     * Every event reaches client with host in place of the system WebView, so the client only ever
     * sees the CmsWebView.
     */
    public CustomWebChromeClient(CmsWebView host, CmsWebChromeClient client) {
        this.host = host;
        this.client = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The system's own handling runs before the client's.
        super.onProgressChanged(view, newProgress);
        client.onProgressChanged(host, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        client.onReceivedIcon(host, icon);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        client.onHideCustomView();
    }

    /**
     * Not a WebChromeClient method: WebViewProvider.onActivityResult calls it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }
}
