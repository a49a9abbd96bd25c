package com.drabetro.cloud.webview;

import android.webkit.WebSettings;

/** The settings of the web view inside a CmsWebView. */
public class WebViewSettings {
    private final WebSettings settings;

    public WebViewSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    /**
     * percent scales page text, 100 being normal size. For example, 150 makes text half again as
     * large.
     */
    public void setTextZoom(int percent) {
        settings.setTextZoom(percent);
    }
}
