package com.drabetro.cloud.webview;

/** Told when a page of a CmsWebView has loaded. */
public interface PageFinishedCallback {
    /**
     * Called after the progress bar is hidden and after the link listener's refresh.
     */
    void onPageFinished(CmsWebView view, String url);
}
