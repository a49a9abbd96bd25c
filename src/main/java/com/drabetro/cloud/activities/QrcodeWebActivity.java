package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

public class QrcodeWebActivity extends BaseActivity {
    /**
     * Filled in by initView; onDestroy and onActivityResult check it for null because they can run
     * without a completed view setup.
     */
    private CmsWebView webView;
    private CmsWebChromeClient chromeClient;
    private JsBridge jsBridge;

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    private TextView closeButton;

    private ProgressBar progressBar;
    private ScrollView textScrollView;
    private TextView qrcodeText;
    /**
     * Never null once initData has run: a missing intent and a missing extra both become "".
     */
    private String qrcodeStr;

    @Override
    protected void onDestroy() {
        // The page is stopped and the web view destroyed before super.onDestroy, so the page is
        // torn down while the activity still exists.
        if (webView != null) {
            webView.stopWebView();
            webView.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the default back handling never finishes
        // the activity behind this code's own navigation.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canNavigateBack()) {
                webView.navigateBack();
            } else {
                finishActi(this, 1);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                // Same rule as the back key: the web history is used up first, and only an empty
                // history closes the screen.
                if (webView.canNavigateBack()) {
                    webView.navigateBack();
                } else {
                    finishActi(this, 1);
                }
                break;
            case R.id.close_text:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.aty_qrcode_web);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no intent or no extra, the value is "", which afterViewInit sends to the text
        // branch and shows as blank text.
        qrcodeStr = getIntent() == null ? "" : (getIntent().getStringExtra("qrcodeStr") == null ? "" : getIntent().getStringExtra("qrcodeStr"));
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(QrcodeWebActivity.this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.qrcode_content);
        findView(R.id.iv_indicatorleft).setVisibility(View.INVISIBLE);

        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        webView = (CmsWebView) findView(R.id.qrcode_webview);
        closeButton = (TextView) findView(R.id.close_text);
        // The close button starts hidden; its click handler closes the screen without walking back
        // through the web history.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
        qrcodeText = (TextView) findView(R.id.qrcode_text);
        textScrollView = (ScrollView) findView(R.id.qrcode_scrollview);

        progressBar = (ProgressBar) findView(R.id.loading_progress);
        // Stays invisible until afterViewInit picks a branch; both web clients get this same bar
        // in setupChromeClient and setupWebViewClient.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void afterViewInit() {
        if (webView != null) {
            // Registers this activity under the name "MediaClient", so scripts in the loaded page
            // can call isClient.
            webView.addJsInterface(this, "MediaClient");
            // Both clients are attached before loadWebUrl below, so the first page load already
            // reports to them and to the progress bar.
            setupWebViewClient();
            setupChromeClient();
            // Web links are opened in the web view, any other scanned content is shown as text
            if (!StringUtils.isEmpty(qrcodeStr) && (qrcodeStr.startsWith("http://") || qrcodeStr.startsWith("https://"))) {
                progressBar.setVisibility(View.VISIBLE);
                textScrollView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadWebUrl(qrcodeStr);
            } else {
                progressBar.setVisibility(View.GONE);
                textScrollView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                qrcodeText.setText(qrcodeStr);
            }
        }
    }

    private void setupChromeClient() {
        chromeClient = new CmsWebChromeClient(this, progressBar, webView);
        webView.setWebChromeClient(chromeClient);
    }

    private void setupWebViewClient() {
        jsBridge = new JsBridge(this, webView, false);
        CmsWebViewClient client = new CmsWebViewClient(this, jsBridge, progressBar);
        webView.setWebViewClient(client);
    }

    // Lets the loaded page detect that it runs inside the app
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // Results are forwarded to the web view after the base class has handled them.
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
