/*
 * Shows a single web page inside a loading layout. initView() builds the WebViewInstance inside
 * llWebView and connects page finish and page error to the loading states. initData() then loads
 * the URL from the arguments, so initView() must run before it. onDestroyView() removes the web
 * view.
 */
package com.drabetro.zett.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseJavaFragment;
import com.drabetro.zett.utils.WebViewInstance;

import ezy.ui.layout.LoadingLayout;

/**
 * The lint suppression is needed for the URL constructor. The URL is kept in the arguments, so a
 * fragment the system recreates through the no-arg constructor loads the same page.
 */
@SuppressLint("ValidFragment")
public class WebViewFragment extends BaseJavaFragment {
    /**
     * Starts in the loading state and moves to success or error from the web view callbacks.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;

    private WebViewInstance mWebViewInstance;


    public WebViewFragment() {
    }

    /**
     * The URL is stored under the key "url", which initData() reads back.
     */
    public WebViewFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        showLoading(loadingLayout);
        LinearLayout.LayoutParams paramsWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebViewInstance = WebViewInstance.getIntance(mContext, llWebView, paramsWeb);
        mWebViewInstance.webViewSettting();
        mWebViewInstance.setWebViewClientListener(new WebViewInstance.WebViewClientListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showSuccess();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError();
            }
        });
    }

    @Override
    protected void initData() {
        // requireArguments() throws IllegalStateException for a fragment made with the no-arg
        // constructor and never given arguments.
        mWebViewInstance.loadUrl(requireArguments().getString("url"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onDestroyView() {
        // The check covers a destroy that happens before initView() has assigned the instance.
        if (mWebViewInstance != null) {
            mWebViewInstance.removeWebView();
        }
        super.onDestroyView();
    }
}
