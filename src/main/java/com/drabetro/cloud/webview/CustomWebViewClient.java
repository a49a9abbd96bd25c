package com.drabetro.cloud.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The system web view's client that hands each event to the CmsWebViewClient of its CmsWebView.
 */
public class CustomWebViewClient extends WebViewClient {
    private final CmsWebView host;
    private final CmsWebViewClient client;

    /**
     * host replaces the system WebView in every call to client.
     */
    public CustomWebViewClient(CmsWebView host, CmsWebViewClient client) {
        this.host = host;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The client's answer is returned as is. With CmsWebViewClient as shown it is always true,
        // so the system view never loads a link on its own.
        return client.shouldOverrideUrlLoading(host, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The system's handling runs first in each event here.
        super.onPageStarted(view, url, favicon);
        client.onPageStarted(host, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        client.onPageFinished(host, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        client.onReceivedError(host, errorCode, description, failingUrl);
    }
}
