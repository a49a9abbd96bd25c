/*
 * A CmsWebView with zoom turned off and kept visible, adding helpers that load HTML strings, call
 * page script functions for the collected state, and clear cache and history. Its trailing methods
 * are aliases that delegate to releaseContent, loadHtml or stopWebView.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabetro.cloud.webview.CmsWebView;

public class ArticleWebView extends CmsWebView {

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        getSettings().setSupportZoom(false);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(VISIBLE);
        getSettings().setSupportZoom(false);
    }

    public void loadHtml(String data) {
        // With no base URL, relative links in the HTML have nothing to resolve against; the
        // history entry is about:blank.
        this.loadDataWithBaseUrl(null, data, "text/html", "UTF-8", "about:blank");
    }

    public void loadHtml(String url, String data) {
        // Passing the item's URL as the base lets relative paths in the HTML resolve against it.
        this.loadDataWithBaseUrl(url, data, "text/html", "UTF-8", "about:blank");
    }

    public void setCollected(boolean isCollect) {
        if (isCollect) {
            // Runs a script function of the loaded page by name, so it only has an effect once a
            // page that provides it is loaded.
            loadUrl("javascript:collected()");
        } else {
            loadUrl("javascript:uncollect()");
        }
    }

    public void releaseContent() {
        // Clears the cache, including disk files, and the back/forward history, but not the
        // current page.
        clearCache(true);
        clearHistory();
    }

    // The same calls under the names other screens use for them.

    public void loadContent(String url, String data) {
        loadHtml(url, data);
    }

    public void clear() {
        releaseContent();
    }

    public void release() {
        releaseContent();
    }

    public void releaseWebView() {
        releaseContent();
    }

    public void stop() {
        stopWebView();
    }
}
