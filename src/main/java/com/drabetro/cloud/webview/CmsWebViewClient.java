package com.drabetro.cloud.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.jssdk.JsBridge;

/**
 * What a CmsWebView does with its pages: links open in the same view (the JS SDK's own links go to its bridge),
 * the progress bar shows while a page loads, and the screen hears when a page has loaded.
 */
public class CmsWebViewClient {
    protected final Context context;
    protected final JsBridge jsBridge;
    protected final ProgressBar progressBar;
    private LinkFragment.ReloadListener changeViewByLink;
    private PageFinishedCallback pageFinishedCallback;

    public CmsWebViewClient(Context context, JsBridge jsBridge, ProgressBar progressBar) {
        this.context = context;
        this.jsBridge = jsBridge;
        this.progressBar = progressBar;
    }

    public void setChangeViewByLink(LinkFragment.ReloadListener listener) {
        this.changeViewByLink = listener;
    }

    public void setPageFinishedCallback(PageFinishedCallback callback) {
        this.pageFinishedCallback = callback;
    }

    /**
     * Always answers true, so the system web view never loads a link itself. A URL the bridge
     * claims is not loaded at all; any other URL is loaded in this same view.
     */
    public boolean shouldOverrideUrlLoading(CmsWebView view, String url) {
        if (jsBridge != null && jsBridge.handleUrl(url)) {
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    public void onPageStarted(CmsWebView view, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order: the bar hides first, then the link listener refreshes, then the page-finished
     * callback hears of the page.
     */
    public void onPageFinished(CmsWebView view, String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (changeViewByLink != null) {
            changeViewByLink.refresh();
        }
        if (pageFinishedCallback != null) {
            pageFinishedCallback.onPageFinished(view, url);
        }
    }

    /**
     * Only the bar is hidden on an error. The link listener and the page-finished callback are not
     * told here.
     */
    public void onReceivedError(CmsWebView view, int errorCode, String description, String failingUrl) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
