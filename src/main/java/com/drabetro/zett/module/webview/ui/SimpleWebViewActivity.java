package com.drabetro.zett.module.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityWebviewBinding;

/**
 * A plain page: the url in "weburl", or the HTML in "webcontent", under the title in "webtitle"
 * (the page's own title when none is given). Used for about, agreement, privacy and help entries.
 */
public final class SimpleWebViewActivity extends BaseBindingActivity<ActivityWebviewBinding> {
    public static final int DISABLE_WEB_VIEW = 0;

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("weburl", url);
        // A null title makes the page supply its own title through onReceivedTitle.
        intent.putExtra("webtitle", (String) null);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.ivBack.setOnClickListener(v -> finish());
        binding.include.ivShare.setVisibility(View.GONE);
        binding.include.ivClose.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("webtitle");
        String url = getIntent().getStringExtra("weburl");
        String content = getIntent().getStringExtra("webcontent");
        // The title stays empty until the page reports its own.
        binding.include.tvTitle.setText(title != null ? title : "");
        if (title == null) {
            binding.webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    binding.include.tvTitle.setText(pageTitle);
                }
            });
        }
        // The url wins over the content; with no url, the content is loaded with the
        // richtext_head.html asset.
        if (!TextUtils.isEmpty(url)) {
            binding.webview.loadUrl(url);
        } else {
            binding.webview.loadHtmlFromAsset("richtext_head.html", content);
        }
    }
}
