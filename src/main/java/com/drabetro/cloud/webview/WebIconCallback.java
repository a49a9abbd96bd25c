package com.drabetro.cloud.webview;

import android.graphics.Bitmap;

/** Told of the icon of the page a CmsWebView shows; by default it does nothing with it. */
public abstract class WebIconCallback {
    /**
     * Empty, so a subclass overrides it only when it uses the icon.
     */
    public void onReceivedIcon(CmsWebView view, Bitmap icon) {
    }
}
