/*
 * Shows the privacy text from the cached splash configuration as HTML in a WebView. The title
 * reads as the user agreement when the intent extra USER_REGISTER is true and as the privacy page
 * otherwise. Both the hardware back key and the top-bar back view step back through the WebView's
 * history first and close the screen only when there is nothing left to go back to. Links open
 * inside the same WebView, and a progress bar shows while each page loads.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class PrivacyActivity extends BaseActivity {
    private TextView backButton,
            titleView;
    private RelativeLayout titleLayout;
    private WebView webView;
    private SplashStartEntity splashEntity;
    private ProgressBar progressBar;
    private boolean isUserRegister;//true: 注册协议


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishActi(this, 1);
            }
            // Back is consumed in both branches, so the default back handling never runs as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finishActi(this, 1);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_privacy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read here so that afterViewInit can load the HTML from its about privacy field.
        splashEntity = AppData.getInstance().getSplashStartEntity(activity);
        Intent intent = getIntent();
        if (intent != null) {
            isUserRegister = intent.getBooleanExtra("USER_REGISTER", false);
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor
                (PrivacyActivity.this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        BgTool.setTextBgIcon(this, backButton,
                R.string.txicon_top_back_48);
        webView = (WebView) findView(R.id.privacy_webview);
        progressBar = (ProgressBar) findView(R.id.privacy_loading_progress);

        if (isUserRegister) {
            titleView.setText(R.string.user_agreement_title);
        } else {
            titleView.setText(R.string.privacy);
        }
    }

    @Override
    protected void afterViewInit() {
        // 110 is a percentage, so the page starts slightly zoomed in; clearCache(true) also
        // removes cached disk files so an earlier copy is not shown.
        webView.setInitialScale(110);
        webView.clearCache(true);
        ActivityUtils.setWebViewSetting(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView,
                // which builds the history that back steps through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Image loading is switched on once a page finishes, in case the settings left it
                // off.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                progressBar.setVisibility(View.GONE);
            }
        });

        // The HTML string comes straight from the splash entity, loaded with no base URL and no
        // history URL.
        webView.loadDataWithBaseURL(null, splashEntity.getAbout()
                .getPrivacy(), "text/html", "UTF-8", null);

    }
}
