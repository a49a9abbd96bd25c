/*
 * Shows a themed title bar with a back button and a WebView that loads a fixed page. Every link
 * the page follows stays inside the same WebView. The base activity calls getLayoutId, initData,
 * initView and afterViewInit in turn. The views looked up in initView are set up in afterViewInit,
 * so that order must hold. The back button is handled in onClick.
 */
package com.drabetro.cloud.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

/**
 * 免责申明
 */
public class DisclaimerActivity extends BaseActivity {

    private WebView webView;

    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_disclaimer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.disclaimer);
        webView = findView(R.id.disclaimer_webview);

    }

    @Override
    protected void afterViewInit() {
        // The scale is a percentage, so 110 draws the page at 110% size. The cache is cleared
        // first, so each visit fetches the page again instead of showing a stored copy.
        webView.setInitialScale(110);
        webView.clearCache(true);
        ActivityUtils.setWebViewSetting(webView);
        webView.setWebViewClient(new WebViewClient() {

            // 当点击链接时,希望覆盖而不是打开新窗口
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 加载新的url
                return true; // 返回true,代表事件已处理,事件流到此终止
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Images are switched on only after a page finishes. If they were off during the
                // load, the text shows first and the images load afterwards. The check skips the
                // call when images are already on.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.loadUrl("http://www.baidu.com");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tx_indicatorright://返回键
                finishActi(this, 1);
                break;
        }
    }
}
