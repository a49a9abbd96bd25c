/*
 * Web view that shows HTML fragments inside a page head read from an app asset, on a transparent
 * background without scroll bars. JavaScript, DOM storage, zoom and the web view client are set in
 * onFinishInflate, so they apply only when the view is inflated from XML. loadHtmlFromAsset wraps
 * the asset text and the body HTML into one document and loads it against a fixed base URL.
 */
package com.drabetro.zett.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.live.listener.RichTextWebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class RichTextWebView extends WebView {

    public RichTextWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        /* 不显示滚动条 */
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public RichTextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        /* 不显示滚动条 */
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public RichTextWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        /* 不显示滚动条 */
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);//点缩放图标，手指放大缩小
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        if (isHardwareAccelerated()){//硬件加速
            // A hardware layer is set only when the view is already hardware accelerated;
            // otherwise the default layer type stays.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        setWebViewClient(new RichTextWebViewClient(this));
    }

    public final void loadHtmlFromAsset(String assetName, String html) {
        InputStream inputStream = null;
        StringBuilder headHtml = null;
        try {
            // 打开asset下的文件
            inputStream = getContext().getAssets().open(assetName);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The whole asset is collected into memory in 4 KB chunks before decoding, so a
            // multi-byte UTF-8 character split across chunks still decodes correctly.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            headHtml = new StringBuilder(output.toString("UTF-8"));
        } catch (IOException e) {
            // A missing or unreadable asset gives an empty head, so the body still renders, only
            // without the asset's head content.
            headHtml = new StringBuilder("");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // A null body becomes empty, so the page holds just the head content rather than the
        // literal text null that string concatenation would insert.
        if (html == null) {
            html = "";
        }
        String page = "<html>" +
                "<head>" +
                headHtml +
                "</head>" +
                "<body>" +
                html +
                "</body>" +
                "</html>";

        // The base URL sets the page origin used for relative links and storage; the final null
        // means no history URL is given.
        loadDataWithBaseURL("https://h5.example/", page, "text/html", "UTF-8", null);
    }
}
