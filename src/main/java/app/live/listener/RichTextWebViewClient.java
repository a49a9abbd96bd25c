/*
 * WebView client for a RichTextWebView. It re-measures the view after each page finishes loading
 * and sends taps on links to the deep-link handler instead of loading them.
 */
package app.live.listener;

import android.view.View;
import android.webkit.WebView;

import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.widget.RichTextWebView;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

public final class RichTextWebViewClient extends QAPMWebViewClient {
    public final RichTextWebView webView;

    public RichTextWebViewClient(RichTextWebView view) {
        super();
        this.webView = view;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both specs are UNSPECIFIED with size 0, so the view measures to the natural size of the
        // loaded content.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webView.measure(width, height);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult result = view.getHitTestResult();
        // Only link anchors are intercepted, and returning true stops the WebView from loading the
        // URL. Navigations with any other hit type, or none, go to the superclass.
        if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            DeepLinkingUtils.showDeepLinking(webView.getContext(), url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
