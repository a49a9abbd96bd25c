package com.drabetro.cloud.webview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The web view behind a CmsWebView (the system one, a BaseWebView) and the calls a CmsWebView hands to it.
 */
public class WebViewProvider {
    private CmsWebView host;
    private BaseWebView webView;

    /**
     * Must come before setWebChromeClient and setWebViewClient: host goes into each wrapping
     * client. Without it, the clients receive a null host.
     */
    public void attach(CmsWebView host) {
        this.host = host;
    }

    /**
     * Must run before every method below. All of them use webView, which is null until here.
     */
    public ViewGroup createWebView(Context context, AttributeSet attrs, int defStyle) {
        webView = new BaseWebView(context, attrs, defStyle);
        return webView;
    }

    /**
     * Null until createWebView has run.
     */
    public View getWebView() {
        return webView;
    }

    public void onPause() {
        webView.pauseWebView();
    }

    public void onResume() {
        webView.resumeWebView();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * webView keeps pointing at the destroyed view; a new one only comes from createWebView.
     */
    public void onDestroy() {
        webView.removeAndDestroy();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String failUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

    public void setWebChromeClient(CmsWebChromeClient client) {
        // A new wrapper per call, replacing any earlier chrome client.
        webView.setWebChromeClient(new CustomWebChromeClient(host, client));
    }

    public void setWebViewClient(CmsWebViewClient client) {
        webView.setWebViewClient(new CustomWebViewClient(host, client));
    }

    /** Results of screens the page started (file choosers) go to its chrome client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no chrome client set, this is null and the result is dropped.
        CustomWebChromeClient chrome = webView.getBaseWebChromeClient();
        if (chrome != null) {
            chrome.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    /**
     * Same as clearCache(true): disk files are cleared too.
     */
    public void clearCache() {
        webView.clearCache(true);
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public WebViewSettings getSettings() {
        // A new wrapper on each call, over the same WebSettings, so its changes go straight to the
        // web view.
        return new WebViewSettings(webView.getSettings());
    }

    public void setOnScrollChangeListener(CmsWebView.ScrollListener listener) {
        webView.setOnScrollChangeListener(listener);
    }
}
