/*
 * Shows a web page inside a CmsWebView with a themed progress bar and a bottom bar for collect,
 * reload and share. Content comes from arguments: a URL, raw HTML, or a news detail entity whose
 * URL overrides the plain one. The fragment registers itself with the page as "MediaClient"; when
 * a URL page finishes loading it calls the page's getShareInfo function if present, parses the
 * returned JSON, and passes it to a listener, while buildShareEntity merges it over the news
 * detail or the current page title and URL. Tab visibility and lifecycle calls pause and resume
 * the web view, and after more than five minutes hidden the history is rewound and the first page
 * is reloaded.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.LanguageManager;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareEntity;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.cloud.webview.PageFinishedCallback;
import com.drabetro.cloud.webview.WebIconCallback;
import com.drabetro.zett.R;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.io.IOException;
import java.util.UUID;

public class LinkFragment extends BaseFragment {

    CmsWebView webView;
    private String url, shareImage, html;
    /**
     * Last share info parsed from the page; it is cleared on every non-empty callback and stays
     * null if parsing fails.
     */
    private ShareEntity shareInfo;
    private ProgressBar progressBar;
    private CmsWebChromeClient chromeClient;
    private NewsDetailBottomViewNew bottomView;
    private NewsDetailEntity newsDetail;
    NewItem newItem;
    /**
     * countIntegral defaults to true, so reading points are requested unless the argument turns
     * them off.
     */
    private boolean isLoaded, countIntegral;
    private String imagePath;
    private ShareInfoListener shareListener;
    /**
     * Seconds; 0 means the fragment has not been hidden yet.
     */
    private long lastHiddenTime = 0;
    private JsBridge webHelper;
    String siteId;
    /**
     * Defaults to 3 when the "appid" argument is absent.
     */
    int appId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            url = (String) getArguments().get("url");
            html = (String) getArguments().get("html");
            // When a detail entity is passed, its URL replaces the "url" argument and its share
            // image is kept.
            newsDetail = (NewsDetailEntity) getArguments().getSerializable("entity");
            siteId = getArguments().getString("siteid");
            appId = getArguments().getInt("appid", 3);
            countIntegral = getArguments().getBoolean("isCountIntegarl", true);
            if (newsDetail != null) {
                url = newsDetail.getUrl();
                shareImage = newsDetail.getShare_image();
            }
            newItem = (NewItem) getArguments().getSerializable("newItem");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params from the container are not applied, and
        // runs initView right away.
        currentView = inflater.inflate(getLayoutId(), null);
        initView(currentView);
        return currentView;
    }

    @Override
    protected void initView(View view) {
        webView = (CmsWebView) findView(R.id.link_webview);
        progressBar = (ProgressBar) findView(R.id.link_progressbar);
        progressBar.setVisibility(View.INVISIBLE);
        // Only layer 0 of the progress drawable is tinted with the theme colour; SRC_ATOP keeps
        // its alpha.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.horizontal_progressbar_linkfragment);
        Drawable process = layerDrawable.getDrawable(0);
        process.setColorFilter(ActivityUtils.getThemeColor(currentActivity), PorterDuff.Mode.SRC_ATOP);
        progressBar.setProgressDrawable(layerDrawable);
        // The touch listener is set only for a URL page whose appId is not 3.
        if (!StringUtils.isEmpty(url) && appId != 3) {
            webView.setOnTouchListener(this);
        }
        bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
        bottomView.setNewItem(getNewItem());
        bottomView.initBottomView();
        initBottomListener();
        // buildShareEntity returns null while the web view has no URL yet.
        bottomView.bindWebView(webView, buildShareEntity(), currentView);
    }

    /**
     * Uses the NewItem argument when given; otherwise builds one from the detail entity, or from
     * the URL alone, and keeps it in the field.
     */
    private NewItem getNewItem() {
        if (this.newItem != null) {
            return this.newItem;
        } else {
            newItem = new NewItem();
            newItem.setAppid(appId);
            if (newsDetail == null) {
                newItem.setUrl(url);
            } else {
                newItem.setContentid(newsDetail.getContentid() + "");
                newItem.setSiteid(newsDetail.getSharesiteId());
                // Poster id is copied only when it is non-zero.
                if (newsDetail.getPoster_id() != 0) {
                    newItem.setPoster_id(newsDetail.getPoster_id());
                }
                newItem.setUrl(newsDetail.getUrl());
                newItem.setTitle(newsDetail.getTitle());
                newItem.setThumb(newsDetail.getThumb());
            }
            return newItem;
        }
    }

    /**
     * newsdetail 评论布局监听器
     */
    private void initBottomListener() {
        NewsDetailBottomViewNew.NewsDetailBottomViewListener newsDetailBottomViewListener = bottomView.new NewsDetailBottomViewListener() {
            @Override
            public CollectData getCollectData() {
                CollectData collectData;
                // After navigating away from the start page, or when there is no content id, a
                // random "#"-prefixed id and the current URL are used with
                // LanguageManager.SITE_ID; only with a content id on the first page are the item's
                // id, summary and siteId used.
                if (webView.canGoBack()) {
                    collectData = new CollectData("#" + UUID.randomUUID(), newItem.getTitle(), null, newItem.getThumb(), appId, 0, 0, null, webView.getUrl(), null, LanguageManager.SITE_ID);
                } else if (StringUtils.isEmpty(newItem.getContentid())) {
                    collectData = new CollectData("#" + UUID.randomUUID(), newItem.getTitle(), null, newItem.getThumb(), appId, 0, 0, null, webView.getUrl(), null, LanguageManager.SITE_ID);
                    if (newItem.getPoster_id() != 0) {
                        collectData.setPoster_id(newItem.getPoster_id());
                    }
                } else {
                    collectData = new CollectData(newItem.getContentid(), newItem.getTitle(),
                            newItem.getSummary(), newItem.getThumb(), appId, 0, 0, null, webView.getUrl(), null,
                            siteId);
                }
                return collectData;
            }

            @Override
            public void onReload() {
                webView.reload();
            }

        };
        bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
    }

    @Override
    protected void afterViewInit() {
        if (webView != null) {
            // Only methods marked with the JavascriptInterface annotation, getShareInfo and
            // isClient, are callable from the page.
            webView.addJavascriptInterface(this, "MediaClient");
            // The web view stays hidden with the progress bar showing when neither URL nor HTML
            // was given.
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(url)) {
                webView.setVisibility(View.VISIBLE);
                // Clients are installed only on the URL path, so HTML content never triggers the
                // share info request.
                initWebViewClient();
                initChromeClient();
                webView.loadUrl(url);
            } else if (!StringUtils.isEmpty(html)) {
                webView.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseUrl(null, html, "text/html", "UTF-8", "about:blank");
            }
            // Requests reading points under "SYS_READ" each time this runs with countIntegral set.
            if (countIntegral) {
                ActivityUtils.getIntegarl(currentActivity, "SYS_READ");
            }
        }
    }

    private void initChromeClient() {
        chromeClient = new CmsWebChromeClient(currentActivity, this, progressBar,webView);
        chromeClient.setIconCallback(new WebIconCallback() {
            @Override
            public void onReceivedIcon(CmsWebView view, final Bitmap icon) {
                super.onReceivedIcon(view, icon);
                // The name comes from the current milliseconds; imagePath is set before the
                // background thread has saved the icon.
                final String fileName = "" + System.currentTimeMillis();
                imagePath = AppConfig.IMAGE_FLODER_PATH + fileName + ".png";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ImageLoaderUtil.saveBitmapToFile(currentActivity, icon, fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        webView.setWebChromeClient(chromeClient);
    }

    private void initWebViewClient() {
        webHelper = new JsBridge(currentActivity, webView, url);
        CmsWebViewClient baseWebViewClient = new CmsWebViewClient(currentActivity, webHelper, progressBar);
        baseWebViewClient.setChangeViewByLink(changeViewByLink);
        baseWebViewClient.setPageFinishedCallback(new PageFinishedCallback() {
            @Override
            public void onPageFinished(CmsWebView view, String url) {
                // The script calls getShareInfo only when it exists and is a function, then passes
                // its result to MediaClient.getShareInfo.
                view.loadUrl("javascript:if(typeof getShareInfo!='undefined' && getShareInfo instanceof Function){MediaClient.getShareInfo(getShareInfo());}");
            }
        });
        webView.setWebViewClient(baseWebViewClient);
    }

    /**
     * Called from the page's JavaScript, not on the UI thread. An empty string reports no share
     * info to the listener on that same thread; a parse failure returns without notifying; a
     * parsed entity is posted to the UI thread.
     */
    @JavascriptInterface
    public void getShareInfo(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            if (shareListener != null) {
                shareListener.onShareInfo(false, null);
            }
        } else {
            shareInfo = null;
            try {
                shareInfo = FastJsonTools.createJsonBean(jsonStr, ShareEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shareInfo == null)
                return;
            if (shareListener != null) {
                // The local copy keeps the posted runnable on this parse even if a later callback
                // replaces the field.
                final ShareEntity entity = shareInfo;
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareListener.onShareInfo(true, entity);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setShareListener(ShareInfoListener shareListener) {
        this.shareListener = shareListener;
    }

    public void refresh() {
        updateBottomView();
    }

    /**
     * 刷新数据
     */
    public void updateBottomView() {
        // Rebuilds share data from the page currently shown before refreshing the bar.
        bottomView.setShareEntity(buildShareEntity(),appId);
        bottomView.refreshView();
    }

    private NewsDetailEntity buildShareEntity() {
        // Without a loaded URL there is nothing to share, so null is returned.
        if (webView.getUrl() == null) {
            return null;
        }
        NewsDetailEntity entity = newsDetail;
        // After navigation, or with no detail argument, a fresh entity is built from the page
        // title, falling back to the URL for title and summary; otherwise the detail argument
        // itself is modified.
        if (webView.canGoBack() || entity == null) {
            entity = new NewsDetailEntity();
            entity.setTitle(webView.getTitle() == null ? webView.getUrl() : webView.getTitle());
            entity.setShare_url(webView.getUrl());
            entity.setShare_image(shareImage);
            entity.setSummary(webView.getTitle() == null ? webView.getUrl() : webView.getTitle());
        }

        if (shareInfo != null) {
            // Non-empty page share fields override the entity's; content is always replaced, even
            // by an empty value.
            entity.setTitle(StringUtils.isEmpty(shareInfo.getTitle()) ? entity.getTitle() : shareInfo.getTitle());
            entity.setShare_url(StringUtils.isEmpty(shareInfo.getUrl()) ? entity.getShare_url() : shareInfo.getUrl());
            entity.setShare_image(StringUtils.isEmpty(shareInfo.getImage()) ? entity.getShare_image() : shareInfo.getImage());
            entity.setContent(shareInfo.getContent());
        }
        return entity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass call is made only once an activity is attached.
        if (currentActivity != null) {
            super.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            // Example: hidden at 1000 s and shown at 1200 s gives 200 ≤ 300, so the view just
            // resumes; shown at 1400 s gives 400, so a web view with history rewinds and reloads.
            long destanceTime = (System.currentTimeMillis() / 1000 - lastHiddenTime);
            if (lastHiddenTime == 0 || destanceTime <= 5 * 60) {
                onTabResumeFragment();
            } else if (webView != null && webView.canGoBack()) {
                // hidden for more than five minutes: return to the first page and reload it
                while (webView.canGoBack()) {
                    // Steps back one entry at a time until the first page is reached.
                    webView.goBack();
                }
                webView.reload();
            }
            onTabResumeFragment();
        } else {
            onTabPauseFragment();
            lastHiddenTime = System.currentTimeMillis() / 1000;
        }

    }

    @Override
    public void reloadWebView() {
        super.reloadWebView();
        // Pausing here also records the hidden time in seconds.
        onTabPauseFragment();
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (webView != null) {
            // Recording the time here means a lifecycle pause counts toward the five-minute limit
            // too.
            lastHiddenTime = System.currentTimeMillis() / 1000;
            webView.onPause();
        }
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle pause and resume reuse the tab methods so the web view follows both.
        onTabPauseFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        onTabResumeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            isLoaded = false;
            // The web view is told to destroy itself after the fragment's own destroy.
            webView.onDestroy();
        }
    }

    public CmsWebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((webView != null)) {
            // Every activity result is forwarded to the web view unchanged.
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true so page scripts calling MediaClient.isClient() can tell they run inside the
     * app.
     */
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    /**
     * isHaveShare is false with a null entity when the page returned an empty string.
     */
    public interface ShareInfoListener {
        void onShareInfo(boolean isHaveShare, ShareEntity shareInfo);
    }

    public interface ReloadListener {
        void refresh();
    }


}
