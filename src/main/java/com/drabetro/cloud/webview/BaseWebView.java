/*
 * A WebView subclass that sets itself up on construction, hands downloads to the system, and
 * injects a JavaScript bridge named _VideoEnabledWebView before its first load. It keeps typed
 * references to the last CustomWebChromeClient and CustomWebViewClient set on it. The bridge uses
 * the chrome client reference to close a custom video view when the page reports that the video
 * ended. It also forwards scroll changes to an optional listener and wraps pause, resume and
 * removal.
 */
package com.drabetro.cloud.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.ActivityUtils;

import java.util.Map;

/**
 * Base Class of WebView
 */
public class BaseWebView extends WebView {

  private CustomWebViewClient webViewClient;
  private CustomWebChromeClient chromeClient;
  private CmsWebView.ScrollListener scrollListener;
  /**
   * False until addVideoBridge has added the bridge, so the load overrides add it at most once.
   */
  private boolean initialized;

  public BaseWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initWebView();
  }

  public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initWebView();
  }

  /** 初始化WebView */
  private void initWebView() {
    initialized = false;
    // 110 is a percent scale. clearCache(true) also drops disk files, and clearing cache and
    // history before applying the shared settings starts each instance empty.
    setInitialScale(110);
    clearCache(true);
    clearHistory();
    ActivityUtils.setWebViewSetting(this);
    setDownloadListener(
        new DownloadListener() {
          @Override
          public void onDownloadStart(
              String url,
              String userAgent,
              String contentDisposition,
              String mimetype,
              long contentLength) {
            // Every download link is passed to ACTION_VIEW so the system picks an app to open it;
            // this view saves no file itself.
            Uri uri = Uri.parse(url);
            // 交给系统打开下载链接
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
          }
        });
  }

  @Override
  public void setWebChromeClient(WebChromeClient client) {
    super.setWebChromeClient(client);
    // Only the custom subclasses are kept. Setting any other client still reaches WebView but
    // leaves the stored reference unchanged.
    if (client instanceof CustomWebChromeClient) {
      this.chromeClient = (CustomWebChromeClient) client;
    }
  }

  @Override
  public void setWebViewClient(WebViewClient client) {
    super.setWebViewClient(client);
    if (client instanceof CustomWebViewClient) {
      this.webViewClient = (CustomWebViewClient) client;
    }
  }

  public CustomWebChromeClient getBaseWebChromeClient() {
    return chromeClient;
  }

  public CustomWebViewClient getBaseWebViewClient() {
    return webViewClient;
  }

  @Override
  public void loadData(String data, String mimeType, String encoding) {
    // Each load path adds the bridge first, so the page being loaded can already call it.
    addVideoBridge();
    super.loadData(data, mimeType, encoding);
  }

  @Override
  public void loadDataWithBaseURL(
      String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    addVideoBridge();
    super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
  }

  @Override
  public void loadUrl(String url) {
    addVideoBridge();
    super.loadUrl(url);
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    addVideoBridge();
    super.loadUrl(url, additionalHttpHeaders);
  }

  private void addVideoBridge() {
    if (!initialized) {
      addJavascriptInterface(new BaseWebView.VideoEndBridge(), "_VideoEnabledWebView");
      initialized = true;
    }
  }

  public class VideoEndBridge {
    /**
     * Called from page script as _VideoEnabledWebView.notifyVideoEnd(). The work is posted to the
     * main looper because onHideCustomView touches views, and it is skipped when no
     * CustomWebChromeClient was set.
     */
    @JavascriptInterface
    public void notifyVideoEnd() {
      Log.d("___", "GOT IT");
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          if (chromeClient != null) {
            chromeClient.onHideCustomView();
          }
        }
      });
    }
  }

  public void resumeWebView() {
    // SDK above GINGERBREAD_MR1 means API 11 and up, where WebView.onResume and onPause are
    // public; on older versions both wrappers do nothing.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
      super.onResume();
    }
  }

  public void pauseWebView() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
      super.onPause();
    }
  }

  public void removeAndDestroy() {
    // A view with no parent is neither removed nor destroyed.
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
      destroy();
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // The listener gets this view and the new and old scroll offsets, after the platform has
    // handled the change.
    if (null != scrollListener) scrollListener.onScrolled(this, l, t, oldl, oldt);
  }

  public void setOnScrollChangeListener(CmsWebView.ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }
}
