/*
 * Shows one news article in a web view and drives its bottom bar, comment count and voice reading.
 * initData takes the item from the intent, then afterViewInit binds the bottom view, registers for
 * voice-read events and calls loadContent, which marks the item read and requests its detail.
 * onSuccess wires the web view clients and the "MediaClient" JavaScript interface, then loads
 * either a content URL or inline HTML; ProgressChromeClient hides the loading view once progress
 * reaches 100. Voice reading runs as a loop: a page link reaches interceptUrl, toggleVoiceRead
 * asks the page for its text, getContent starts VoiceReadService, and state events come back
 * through onVoiceReadStateChanged as JavaScript calls. newsItem, voiceReading and jsBridge are
 * shared by all these paths, and jsBridge exists only after the first onSuccess.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.FileUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.manager.NewsActionHelper;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.views.VoiceReadPlayView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the detail request result through onSuccess/onFailure, retry taps from the loading view
 * through onRetry, and web view scrolling through onScrolled.
 */
public class DetailNewsItemFourActivity extends BaseActivity implements ApiCallbacks.NewsDetailCallback,
        LoadingView.FailedClickListener, CmsWebView.ScrollListener {


    private ApiManager presenter;
    private ArticleWebView webView;
    private JsBridge jsBridge;
    /**
     * The item on screen; loadContent replaces it when an article link opens another item.
     */
    NewItem newsItem;
    private NewsDetailEntity newsDetail;
    /**
     * Handle of the latest detail request, cancelled in onDestroy.
     */
    private RequestHandle loadRequest;
    private ImageView shareButton;
    private NewsDetailBottomViewNew bottomView;
    private ImageView backButton;
    /**
     * 加载页面时，转够的也页面
     */
    private LoadingView loadingView;
    /**
     * Pending file chooser callbacks of the web view, answered and cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> fileUploadCallbackAboveLollipop;
    private ValueCallback<Uri> fileUploadCallback;
    private View taskbarView;
    private RelativeLayout toolbarLayout;
    private LinearLayout mainLayout;
    private VoiceReadPlayView voiceReadPlayView;
    /**
     * Decides whether toggleVoiceRead stops reading or starts it; set by startVoiceService or by
     * checkVoiceReadState when the service already reads this item.
     */
    private boolean voiceReading = false;
    /**
     * Last vertical scroll offset, forwarded to jsBridge on every scroll.
     */
    private int scrollY;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_newsitemdetail_article_four;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        voiceReading = false;
        // The entity holds a list plus a position into it; position 2, for example, selects the
        // third list element.
        NewsItemEntity newsItemEntity = (NewsItemEntity) getIntent().getExtras().getSerializable("entity");
        if (newsItemEntity != null) {
            int position = newsItemEntity.getPosition();
            newsItem = newsItemEntity.getLists().get(position);
        } else {
            finishActi(this, 1);
        }
        presenter = ApiManager.getInstance();
        mainLayout = (LinearLayout) findView(R.id.newdetail_main);
        // View.INVISIBLE has the value 4, the same as SYSTEM_UI_FLAG_FULLSCREEN, so this starts
        // with the status bar hidden; onScrolled switches it.
        mainLayout.setSystemUiVisibility(View.INVISIBLE);
        ActivityUtils.setStatusBarTransparent(activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }


    @Override
    protected void initView() {
        loadingView = (LoadingView) findView(R.id.newdetail_loading_view);
        loadingView.setFailedClickListener(this);
        webView = (ArticleWebView) findView(R.id.newsdetail_webview);
        taskbarView = findView(R.id.top_taskbar);
        toolbarLayout = (RelativeLayout) findView(R.id.top_toolbar);
        backButton = (ImageView) findView(R.id.head_back_iv);
        shareButton = (ImageView) findView(R.id.head_share_iv);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
        // From KitKat on, the spacer is sized to the status bar height so content starts below the
        // transparent status bar; older versions drop the spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int width = ScreenUtils.getScreenWidth(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ActivityUtils.getStatusBarHeight(this));
            taskbarView.setLayoutParams(layoutParams);
        } else {
            taskbarView.setVisibility(View.GONE);
        }
        voiceReadPlayView = (VoiceReadPlayView) findView(R.id.voice_read_play_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // loadContent resets the topic id to 0, so comments are only reloaded once the bottom
            // view has a topic for the current item.
            if (newsItem != null && bottomView != null && bottomView.getTopicId() != 0) {
                loadComments();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (webView != null) {
            // Paired with webView.onStop in onPause.
            webView.onStart();
        }
    }

    /**
     * Back is consumed and only closes when the bottom view allows it. Other keys reach the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                tryFinish(1);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When canFinish returns false nothing happens, so a back press or back tap is consumed
     * without closing.
     */
    private void tryFinish(int animType) {
        if (bottomView.canFinish()) {
            finishWithResult(animType);
        }
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller.
     */
    private void finishWithResult(int animType) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finishActi(this, animType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_iv:
                tryFinish(1);
                break;
            case R.id.head_share_iv:
                bottomView.share();
                break;
            case R.id.newsdetail_top_commentnum:
                bottomView.showComments();
                break;

        }
    }

    /**
     * Requests page 1 with 15 comments only to refresh the count shown in the bottom view;
     * failures are ignored, and the count is set only when isCanComment allows it.
     */
    public void loadComments() {
        if (bottomView.hasTopic()) {
            String content_id = newsItem.getContentid() + "";
            CommentApi.requestComments(activity, false, bottomView.getTopicId(), content_id, 1, 15, newsItem.getAppid(), new CommentApi.CommentLoadCallback() {

                @Override
                public void onSuccess(boolean isFirst, TopicLoadResp data) {
                    if (ActivityUtils.isCanComment(activity)) {
                        if (data != null) {
                            bottomView.setCommentNums(data.cmt_sum);
                        }
                    }
                }

                @Override
                public void onFailure(String errStr) {

                }
            });
        }
    }

    @Override
    protected void afterViewInit() {
        // The bottom view must be bound before loadContent, which sets its topic id and loading
        // state.
        bottomView.bindData(TemplateManager.getNavType(this), newsItem);
        setupBottomListener();
        // Registers by method name, so onVoiceReadStateChanged must keep that name and parameter
        // type; onDestroy unregisters.
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
        if (newsItem != null)
            loadContent(newsItem, false);
    }


    private void setupBottomListener() {
        // An inner-class instance tied to bottomView; requireNonNull throws at once if the layout
        // has no bottom view.
        NewsDetailBottomViewNew.BottomViewListener newsDetailBottomViewListener = Objects.requireNonNull(bottomView).new BottomViewListener() {

            @Override
            public void onPraise() {
                // Marks the praise button selected before the base handling runs.
                findView(R.id.newsdetail_bottom_operation_zan).setSelected(true);
                super.onPraise();
            }

            @Override
            public void onReload() {
                if (newsItem != null) {
                    loadContent(newsItem, false);
                }
            }

            @Override
            public void onComments() {
                loadComments();
            }
        };
        bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
    }

    /**
     * 加载内容
     *
     * @param newsItem
     */
    final void loadContent(NewItem newsItem, boolean isAblum) {
        if (newsItem != null) {
            this.newsItem = newsItem;
            bottomView.setTopicId(0);
            startLoading(isAblum);
            bottomView.setLoading(false);
            loadRequest = presenter.requestDetail(this, newsItem.getContentid(), newsItem.getSiteid(), this);
        }
    }

    private void startLoading(boolean isAblum) {
        recordRead(isAblum);
        loadingView.showLoading();
    }

    /**
     * 记录阅读
     */
    private void recordRead(boolean isAblum) {
        if (!isAblum) {
            ReadedItemDao.markRead(this, newsItem.getContentid());
        }
    }

    @Override
    public void onFailure(String errorSr) {
        loadingView.showNoData();
    }

    @Override
    public void onSuccess(NewsDetailEntity entity) {
        // A null entity is shown the same way as a failed request.
        if (entity == null) {
            loadingView.showNoData();
        } else {
            newsDetail = entity;
            if (!StringUtils.isEmpty(newsDetail.getStat_url())) {
                presenter.recordStat(activity, null, newsDetail.getStat_url());
            }
            // Clients and a new JsBridge are set up on each successful load, so the bridge always
            // carries the current newsItem.
            webView.setOnScrollChangeListener(this);
            jsBridge = new JsBridge(this, webView);
            jsBridge.setNewItem(newsItem);
            webView.setWebViewClient(new ArticleWebViewClient(activity, jsBridge, null));
            webView.setWebChromeClient(new ProgressChromeClient(activity, null, webView));
            webView.setOnTouchListener(this);
            // Lets page scripts call getContent and isClient, the two methods marked
            // JavascriptInterface.
            webView.addJavascriptInterface(this, "MediaClient");
            voiceReadPlayView.bindWebView(newsItem, webView);
            // A non-empty content_url loads a remote page; otherwise the inline content is
            // rendered with resource_url passed alongside it.
            if (newsDetail.getContent_url() != null && newsDetail.getContent_url().length() > 0) {
                webView.loadUrl(newsDetail.getContent_url());
                bottomView.setContent(webView, newsDetail, findViewById(R.id.newdetail_main));
            } else {
                webView.loadHtml(entity.getResource_url(), newsDetail.getContent());
                bottomView.setContent(webView, newsDetail, findViewById(R.id.newdetail_main));
            }
            bottomView.setLoading(false);
            ActivityUtils.getIntegarl(activity, "SYS_READ");
            bottomView.setLoading(false);
            // A poster id of 0 means no poster is requested.
            if (newsItem.getPoster_id() != 0) {
                ActivityUtils.getPoster(this, newsItem.getPoster_id(), false);
            }
        }
    }

    @Override
    public void onRetry() {
        loadContent(newsItem, false);
    }

    /**
     * Request 123 delivers a chosen file, turned into a file URI for whichever callback matches
     * the API level; request 500 refreshes the comment count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123:
                    String path = FileUtils.getPath(activity, data.getData());
                    Uri photoUri = Uri.fromFile(new File(path));
                    if (photoUri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fileUploadCallbackAboveLollipop.onReceiveValue(new Uri[]{photoUri});
                        } else {
                            fileUploadCallback.onReceiveValue(photoUri);
                        }
                    }
                    fileUploadCallback = null;
                    break;
                case 500:
                    loadComments();
                    break;
                default:
                    break;
            }
        } else {
            // Any other result answers the pending callbacks with null, which a web view file
            // chooser needs before it can open again.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
            if (fileUploadCallbackAboveLollipop != null) {
                fileUploadCallbackAboveLollipop.onReceiveValue(null);
                fileUploadCallbackAboveLollipop = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view, cancels the detail request and stops receiving voice-read events.
        super.onDestroy();
        releaseResources();
        cancleApiRequest(this, loadRequest);
        EventBus.getDefault().unregister(this);
    }

    private void releaseResources() {
        releaseWebView();
    }

    /**
     * Nulls the field, so later calls such as onPause and onVoiceReadStateChanged skip the web
     * view.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.releaseContent();
            webView.destroyDrawingCache();
            webView.onDestroy();
            webView = null;
        }
    }

    /**
     * Maps link actions: 1 share, 2 praise, 3 collect, 4 comments; 5 and 6 open the given content
     * id as a new item of type 4 or 5 through loadContent with isAblum set.
     */
    private void handleLink(String url) {
        NewsActionHelper.handleUrl(activity, newsItem, url, new NewsActionHelper.NewsActionListener() {

            @Override
            public void onAction(int type, String contentId) {
                switch (type) {
                    case 1:
                        bottomView.share();
                        break;
                    case 2:
                        bottomView.zan();
                        break;
                    case 3:
                        bottomView.collect();
                        break;
                    case 4:
                        bottomView.showComments();
                        break;
                    case 5:
                        loadContent(new NewItem(contentId, 4), true);
                        break;
                    case 6:
                        loadContent(new NewItem(contentId, 5), true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns true for every URL, so the web view never navigates by itself: voice-read URLs go to
     * interceptUrl and all others to handleLink.
     */
    public class ArticleWebViewClient extends CmsWebViewClient {

        public ArticleWebViewClient(Context context, JsBridge jsBridge, ProgressBar progressBar) {
            super(context, jsBridge, progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            if (!interceptUrl(url)) {
                handleLink(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(CmsWebView view, String url) {
            super.onPageFinished(view, url);
            // Binds page and bottom view to the item again once the page has finished.
            NewsActionHelper.bindView(activity, newsItem, view, bottomView);
        }

    }

    /**
     * For a URL ending in params={"op":0}, the decoded text split on "params=" gives two parts,
     * the second is parsed as JSON and op 0 stops reading; any other op toggles. A URL with this
     * prefix is always reported as handled, even when splitting or parsing fails; if decoding
     * fails the raw URL is split.
     */
    private boolean interceptUrl(String url) {
        if (url.startsWith("cloudjs://readContentController")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String links[] = url.split("params=");
            if (links.length == 2) {
                try {
                    JSONObject jsonObject = new JSONObject(links[1]);
                    int op = jsonObject.getInt("op");
                    if (op == 0) {
                        stopVoiceRead();
                    } else {
                        toggleVoiceRead();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return true;
        } else {
            return false;
        }
    }

    private void requestArticleContent() {
        // Runs page script that passes the inner HTML of the content_size element back to
        // getContent through the MediaClient interface.
        webView.loadUrl("javascript:MediaClient.getContent(document.getElementById(\"content_size\").innerHTML)");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onStop();
        }
    }

    /**
     * Progress can reach 100 more than once, so the binding, voice state sync and hiding of the
     * loading view may repeat.
     */
    public class ProgressChromeClient extends CmsWebChromeClient {

        public ProgressChromeClient(Activity activity, ProgressBar progressBar, CmsWebView webView) {
            super(activity, progressBar, webView);
        }

        @Override
        public void onProgressChanged(CmsWebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                NewsActionHelper.bindView(activity, newsItem, view, bottomView);
                checkVoiceReadState();
                voiceReadPlayView.syncPlayState();
                loadingView.hide();
            }
        }
    }

    /**
     * While reading, posts action 2, the same one stopVoiceRead posts; otherwise starts by asking
     * the page for its text.
     */
    public void toggleVoiceRead() {
        if (voiceReading) {
            EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
        } else {
            requestArticleContent();
        }
    }

    /**
     * 获取内容并开始语音阅读
     *
     * @param content
     */
    @JavascriptInterface
    public void getContent(String content) {
        /**
         * 替换文本内的标签、空白
         */
        content = ActivityUtils.filterHtml(content, "<[^>]*>");
        // Removes HTML entities made of lowercase letters, such as "&nbsp;", after the tags have
        // been removed.
        content = ActivityUtils.filterHtml(content, "&[a-z]*;");
        // Whitespace is handled last, after tags and then entities such as "&nbsp;", so each pass
        // works on the output of the one before.
        content = ActivityUtils.filterHtml(content, "\\s");

        startVoiceService(content);
    }

    /**
     * Compares with the item the service holds; if it is this one and the service is reading,
     * replays state 1 so a reloaded page shows its reading state.
     */
    private void checkVoiceReadState() {
        if (newsItem.equals(VoiceReadService.currentItem)) {
            voiceReading = true;
            if (VoiceReadService.isReading) {
                onVoiceReadStateChanged(new VoiceReadStateEvent(1));
            }
        }
    }

    public void stopVoiceRead() {
        EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
    }

    /**
     * Sends the cleaned text and the item to the service; voiceReading is set at once, without
     * waiting for a state event.
     */
    private void startVoiceService(String content) {
        Intent intent = new Intent(this, VoiceReadService.class);
        intent.putExtra("content", content);
        intent.putExtra("newItem", newsItem);
        startService(intent);
        voiceReading = true;
    }

    /**
     * Lets page scripts see that they run inside the app.
     */
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    /**
     * State 1 calls the page's reading(), states 2 and 3 call stopReading(), and other states are
     * ignored. It is called by EventBus and directly by checkVoiceReadState.
     */
    public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
        switch (entity.state) {
            case 1:
                if (webView != null)
                    webView.loadUrl("javascript:reading()");
                break;
            case 2:
            case 3:
                if (webView != null)
                    webView.loadUrl("javascript:stopReading()");
                break;
        }
    }

    @Override
    public void onScrolled(View customScrollView, int x, int y, int oldX, int oldY) {
        // With y 300 and oldY 250 the distance is 50, so scrolling down shows the toolbar; a
        // distance of 0 or less hides it. This applies only to appid 1 or 5.
        float distanceY = y - oldY;
        if (newsItem != null && (newsItem.getAppid() == 1 || newsItem.getAppid() == 5)) {
            if (distanceY > 0) {
                toolbarLayout.setVisibility(View.VISIBLE);
                // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, which clears
                // fullscreen.
                mainLayout.setSystemUiVisibility(View.VISIBLE);
                taskbarView.setVisibility(View.INVISIBLE);
            } else if (distanceY <= 0) {
                toolbarLayout.setVisibility(View.GONE);
                mainLayout.setSystemUiVisibility(View.INVISIBLE);
                taskbarView.setVisibility(View.GONE);
            }
        }
        this.scrollY = y;
        // jsBridge is created in onSuccess, so this depends on a detail load having succeeded
        // first.
        jsBridge.setScrollY(scrollY);
    }
}
