package com.drabetro.cloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * The page progress of a CmsWebView on its progress bar, and the page icon for the screen that wants it.
 */
public class CmsWebChromeClient {
    protected final Activity activity;
    protected final Fragment fragment;
    protected final ProgressBar progressBar;
    protected final CmsWebView webView;
    private WebIconCallback iconCallback;

    /**
     * No fragment: results of screens the page starts go only through the activity.
     */
    public CmsWebChromeClient(Activity activity, ProgressBar progressBar, CmsWebView webView) {
        this(activity, null, progressBar, webView);
    }

    /** fragment: the fragment showing the page, if any (screens the page starts answer to it). */
    public CmsWebChromeClient(Activity activity, Fragment fragment, ProgressBar progressBar, CmsWebView webView) {
        this.activity = activity;
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public void setIconCallback(WebIconCallback callback) {
        this.iconCallback = callback;
    }

    /** The scroll view holding the page: it goes back to the top when a new page starts to load. */
    public void setScrollView(android.widget.ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    private android.widget.ScrollView scrollView;

    public void onProgressChanged(CmsWebView view, int newProgress) {
        // Progress 0 marks a new page starting, so the holding scroll view goes back to the top.
        // Without a scroll view set, nothing scrolls.
        if (scrollView != null && newProgress == 0) {
            scrollView.scrollTo(0, 0);
        }
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar is hidden only at 100. Any lower value, including the 0 of the next load,
            // shows it again.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    public void onReceivedIcon(CmsWebView view, Bitmap icon) {
        // With no callback set, the icon is dropped.
        if (iconCallback != null) {
            iconCallback.onReceivedIcon(view, icon);
        }
    }

    public void onHideCustomView() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
