/*
 * Shows one politician-related article: the NewItem passed as intent extra "entity" supplies the
 * content and site ids for a detail request, and the response fills a WebView and a bottom bar
 * bound to the same item. LoadingView tracks the request state, and its retry runs the same loader
 * again. In the top bar the right-hand view closes the screen and the left-hand one opens the
 * bottom bar's more menu.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class PoliticianDetailActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView leftButton;
    private TextView rightButton;
    private TextView centerTitle;
    private ArticleWebView webView;
    private NewsDetailBottomViewNew bottomView;
    /**
     * Must be present: loadDetail reads its content id and site id, and the bottom bar is given it
     * before any data arrives.
     */
    private NewItem newsItem;
    private LoadingView loadingView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_politician_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityUtils.initShareSDKData(this);
        if (getIntent() != null) {
            newsItem = (NewItem) getIntent().getSerializableExtra("entity");
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        rightButton = (TextView) findView(R.id.tx_indicatorright);
        leftButton = (TextView) findView(R.id.tv_indicatorleft);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        loadingView = (LoadingView) findView(R.id.loading_view);
        progressBar = (ProgressBar) findView(R.id.add_load_progress);
        webView = (ArticleWebView) findView(R.id.webView);
        bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
    }

    @Override
    protected void afterViewInit() {
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // The left view carries the more icon at 22dp while the right view carries the back icon;
        // onClick follows this assignment of sides.
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        BgTool.setTextBgIcon(this, rightButton, R.string.txicon_top_back_48, R.color.color_888888);
        BgTool.setTextBgIcon(activity, leftButton, R.string.txicon_three_more, R.color.color_999999);
        centerTitle.setTextColor(getResources().getColor(R.color.color_333333));

        bottomView.setNewsItem(3, newsItem);
        bottomView.refreshViews();

        // A failed load shows LoadingView's failure state, and its retry calls loadDetail again.
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
        // The chrome client drives progressBar during page loads, and the view client is given a
        // JsBridge tied to this same WebView.
        webView.setWebChromeClient(new CmsWebChromeClient(this, progressBar, webView));
        webView.setWebViewClient(new CmsWebViewClient(this, new JsBridge(this, webView), progressBar));
        loadDetail();

    }

    private void loadDetail() {
        // The isLoading check stops a second request while one is running, for example a retry tap
        // during loading.
        if (!loadingView.isLoading()) {
            loadingView.showLoading();
            CTMediaCloudRequest.getInstance().requestPoliticianDetail(newsItem.getContentid(),newsItem.getSiteid(), NewsDetailEntity.class, new CmsSubscriber<NewsDetailEntity>(activity) {
                @Override
                public void onSuccess(NewsDetailEntity newsDetailEntity) {
                    showNewsDetail(newsDetailEntity);
                }

                @Override
                public void onFailure(String errStr) {
                    loadingView.showLoadFail();
                }

                private void showNewsDetail(NewsDetailEntity newsDetailEntity) {
                    // A successful call with no body is shown as no data rather than as a failure.
                    if (newsDetailEntity == null) {
                        loadingView.showNoData();
                    } else {
                        loadingView.hide();
                        // The bottom bar is bound to the WebView, the detail and the root view
                        // before the HTML is loaded.
                        bottomView.bindDetail(webView, newsDetailEntity, findViewById(R.id.politician_detail_root_view));
                        // The page is rendered from the HTML content in the response, with its
                        // resource_url passed alongside.
                        webView.loadHtml(newsDetailEntity.getResource_url(), newsDetailEntity.getContent());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(activity, 1);
                break;
            case R.id.tv_indicatorleft:
                bottomView.showMoreMenu();
                break;
        }
    }
}
