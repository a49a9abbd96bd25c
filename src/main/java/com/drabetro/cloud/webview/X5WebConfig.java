package com.drabetro.cloud.webview;

/**
 * Which web view the CmsWebViews use. Tencent's X5 web view is not in the tree, so it is never available: the
 * switch is kept, the system web view is used.
 */
public class X5WebConfig {
    private static final X5WebConfig instance = new X5WebConfig();
    private boolean usingX5WebView;

    public static X5WebConfig getInstance() {
        return instance;
    }

    /**
     * Only stored: isX5Available and getProvider do not read it.
     */
    public void setUsingX5WebView(boolean usingX5WebView) {
        this.usingX5WebView = usingX5WebView;
    }

    public boolean isX5Available() {
        return false;
    }

    /**
     * A new provider per call. Each one attaches a single host.
     */
    public WebViewProvider getProvider() {
        return new WebViewProvider();
    }
}
