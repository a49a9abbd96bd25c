/*
 * A FrameLayout that hosts a web view created by a WebViewProvider and forwards each web call to
 * that provider. The provider comes from the X5WebConfig singleton and is attached to this
 * container before it builds the inner view. That view is then added as a child. Callers reach the
 * concrete web view only through getWebView. The lower part adds alias names and small helpers
 * over the same forwarding calls.
 */
package com.drabetro.cloud.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 封装具体WebView实现的容器
 */
public class CmsWebView extends FrameLayout {

    /**
     * Package-private and set once during construction; every method below forwards to it.
     */
    WebViewProvider provider;

    public CmsWebView(Context context) {
        this(context, null);
    }

    public CmsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProvider(context, attrs, defStyle);
    }

    private void initProvider(Context context, AttributeSet attrs, int defStyle) {
        // attach runs before createWebView, so the provider already holds this container when it
        // builds the view.
        provider = X5WebConfig.getInstance().getProvider();
        provider.attach(this);

        // Without X5, the passed style is replaced by the platform's webViewStyle attribute id,
        // looked up by name in system resources; getIdentifier returns 0 if no such attribute
        // exists.
        if (!X5WebConfig.getInstance().isX5Available()) {
            defStyle = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android");
        }
        ViewGroup webView = provider.createWebView(context, attrs, defStyle);
        // Made visible before being added, whatever visibility the provider gave it.
        webView.setVisibility(VISIBLE);
        addView(webView);
    }

    public View getWebView() {
        return provider.getWebView();
    }

    public void onPause() {
        provider.onPause();
    }

    public boolean canGoBack() {
        return provider.canGoBack();
    }

    public void goBack() {
        provider.goBack();
    }

    public String getUrl() {
        return provider.getUrl();
    }

    public void addJavascriptInterface(Object object, String name) {
        provider.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        provider.loadUrl(url);
    }

    public String getTitle() {
        return provider.getTitle();
    }

    public void onResume() {
        provider.onResume();
    }


    public void onDestroy() {
        provider.onDestroy();
    }

    public void onStart() {
        provider.onStart();
    }

    public void onStop() {
        provider.onStop();
    }

    public void setWebChromeClient(CmsWebChromeClient webChrome) {
        provider.setWebChromeClient(webChrome);
    }

    public void setWebViewClient(CmsWebViewClient webClient) {
        provider.setWebViewClient(webClient);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        provider.onActivityResult(requestCode, resultCode, data);
    }

    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String failUrl) {
        provider.loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, failUrl);
    }

    public void clearCache(boolean isClear) {
        provider.clearCache(isClear);
    }

    public void clearCache() {
        provider.clearCache();
    }

    public void clearHistory() {
        provider.clearHistory();
    }

    /**
     * Returns the provider's own WebViewSettings type rather than android.webkit.WebSettings, so
     * callers stay independent of the concrete view.
     */
    public WebViewSettings getSettings() {
        return provider.getSettings();
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        // Scroll callbacks reach the listener through the provider; BaseWebView accepts the same
        // ScrollListener type through its own setter.
        provider.setOnScrollChangeListener(listener);
    }

    // The same calls under the names other screens use for them.

    public boolean canNavigateBack() {
        return canGoBack();
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }

    public boolean hasBackHistory() {
        return canGoBack();
    }

    public void navigateBack() {
        goBack();
    }

    public void goBackPage() {
        goBack();
    }

    public void goBackHistory() {
        goBack();
    }

    public void reload() {
        provider.reload();
    }

    public void destroyWebView() {
        // destroyWebView and pauseWebView route through onDestroy and onPause, so a change to
        // either of those applies under both names.
        onDestroy();
    }

    public void pauseWebView() {
        onPause();
    }

    public void stopWebView() {
        provider.stopLoading();
    }

    public void loadJavaScript(String script) {
        // Prefixes the script so loadUrl runs it in the current page; for example "init()" becomes
        // "javascript:init()".
        loadUrl("javascript:" + script);
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    public void loadHtmlWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String failUrl) {
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, failUrl);
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by this container and BaseWebView; receives the view that scrolled plus its new and
     * old x and y offsets.
     */
    public interface ScrollListener {
        void onScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

}
