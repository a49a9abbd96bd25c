/*
 * Shows one article from a list of news items passed in the launching intent. It fetches the
 * article's detail, renders it in a freshly built web view, and then appends an optional video
 * pendant, an ad item and recommended articles beneath it. Control runs afterViewInit →
 * loadNewsItem → prepareLoading → detail request, and the request's onSuccess/onFailure callbacks
 * build or fail the page. loadAd always continues to loadRecommend, which always ends in
 * refreshContentViews, so the extra views are appended in a fixed order and the loading overlay
 * clears only after both requests return. position, currentItem, loadingNews and navType are
 * shared by every path. Page JavaScript reaches the activity through the "MediaClient" interface
 * and through intercepted URLs, which drive voice reading via VoiceReadService and EventBus
 * events.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.api.callback.AdCallback;
import com.drabetro.cloud.api.callback.NewsDetailCallback;
import com.drabetro.cloud.api.callback.RecommendCallback;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.FileUtils;
import com.drabetro.cloud.base.NewsItemUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.DetailAdEntity;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.RecommendNewsItemEntity;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.manager.NewsActionHelper;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.listener.AudioPositionEvent;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.ListViewForScrollView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.views.NewsDetailCommentBar;
import com.drabetro.cloud.views.VideoPendantView;
import com.drabetro.cloud.views.VoiceReadPlayView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.cloud.widget.CustomScrollView;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewsDetailCallback so the detail request reports straight back here, and
 * OnScrollChangedListener so the scroll offset can be forwarded to the JS bridge.
 */
public class DetailNewsItemActivity extends BaseActivity implements NewsDetailCallback,
        CustomScrollView.OnScrollChangedListener {

    /**
     * Request code that onActivityResult matches to hand a picked image back to the web page's
     * pending file chooser callback.
     */
    private static final int REQUEST_OPEN_PHOTO = 0x7b;
    private CustomScrollView scrollView;
    private NewsDetailBottomViewNew bottomView;
    private ArticleWebView webView;

    /**
     * Last successfully loaded detail; loadComments reads its comment_on flag, so before the first
     * success only the ChangYan branch can load comments.
     */
    private NewsDetailEntity newsDetail;
    private ApiManager dataManager;
    private NewsDetailCommentBar commentManager;

    private RequestHandle requestHandle;

    /**
     * Set by prepareLoading and cleared by either detail callback; retry clicks, nextNews and
     * previousNews do nothing while it is true, so loads do not overlap.
     */
    private boolean loadingNews;

    private LinearLayout contentLayout;

    private View topLayout;

    /**
     * List handed over in the "entity" extra; its lists and position pick which article is shown.
     */
    NewsItemEntity newsEntity;
    NewItem currentItem;

    /**
     * Index into newsEntity.getLists(); nextNews and previousNews keep it within 0..size-1.
     */
    int position;

    private ImageView backView;
    private ImageView shareView;

    /**
     * Layout and behavior mode; initData replaces this default with the template value, and later
     * code branches on 1, 2, 3 and 4.
     */
    private int navType = 2;

    private RelativeLayout bigImageLayout;
    private ProgressBar loadProgress;
    private ImageView addLoadImage;
    private TextView loadText;

    /**
     * Taken from the first item and stamped onto every item this screen loads or opens.
     */
    private int rootMenuId;
    private int modeId;
    private JsBridge jsSdk;

    private VoiceReadPlayView voiceReadPlayView;
    /**
     * True once the reading service was started from this screen, or once checkVoiceRead finds the
     * service holds this same item; startVoiceRead uses it to choose between posting an action
     * event and fetching the page text.
     */
    private boolean voiceReading;

    private VideoPendantView videoPendantView;
    private View adView;
    private ListViewForScrollView recommendListView;
    private View recommendView, dividerView;
    private NewsListAdapter recommendAdapter;
    private RecommendNewsItemEntity recommendEntity;
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Pending web file chooser callbacks; onActivityResult picks one by API level for a chosen
     * image and sends null to any pending one on cancel.
     */
    private ValueCallback<Uri[]> fileChooserCallbackLollipop;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_newsitemdetail_article;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The launcher must supply extras with an "entity" NewsItemEntity; "modeID" is optional
        // and defaults to -1.
        Bundle bundle = getIntent().getExtras();
        newsEntity = (NewsItemEntity) bundle.getSerializable("entity");
        modeId = bundle.getInt("modeID", -1);

        // Without an entity the screen closes at once and returns, so currentItem and navType keep
        // their defaults.
        if (newsEntity != null) {
            position = newsEntity.getPosition();
            currentItem = newsEntity.getLists().get(position);
        } else {
            finishActi(DetailNewsItemActivity.this, 1);
            return;
        }

        rootMenuId = currentItem.getRootMenuId();

        // An entity whose error field equals "-10086" overrides the template value and forces
        // navType 3.
        navType = TemplateManager.getNavType(DetailNewsItemActivity.this);

        if (newsEntity != null) {
            if (newsEntity.getError() != null) {
                if (newsEntity.getError().equals("-10086")) {
                    navType = 3;
                }
            }
        }
        dataManager = ApiManager.getInstance();

        // The main layout is looked up only here, for navType 4 items whose appid is not 4;
        // onScroll touches it only for navType 4 with appid 1 or 5, which both pass this test.
        if (navType == 4 && currentItem.getAppid() != 4) {
            ActivityUtils.setStatusBarTransparent(activity);
            mainLayout = findView(R.id.newdetail_main);
            mainLayout.setSystemUiVisibility(View.INVISIBLE);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        voiceReading = false;
    }

    @Override
    protected void initView() {
        // The task bar and tool bar are looked up here because onScroll toggles them later.
        taskbarView = findView(R.id.top_taskbar);
        toolbarView = findView(R.id.top_toolbar);

        backView = findView(R.id.head_back_iv);
        shareView = findView(R.id.head_share_iv);

        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        topLayout = findView(R.id.newsdetail_top_layout);

        bottomView = findView(R.id.newsdetail_bottom_layout);
        commentManager = new NewsDetailCommentBar(this, this, navType, modeId);
        contentLayout = findView(R.id.newsdetail_content);

        bigImageLayout = findView(R.id.news_content_BigImageView);
        bigImageLayout.setOnClickListener(this);
        // Overlay that shows the loading or failure state; tapping it retries the current item.
        bigImageLayout.setOnTouchListener(this);

        addLoadImage = findView(R.id.add_load_image);
        addLoadImage.setOnClickListener(this);

        loadProgress = findView(R.id.add_load_progress);
        loadText = findView(R.id.add_load_text);

        scrollView = findView(R.id.scroll);
        scrollView.setOnScrollChangeListener(this);


        // In navType 4 the top layout is hidden. On KitKat and later the task bar view is sized to
        // the status bar height, and on older systems it is removed.
        if (navType == 4) {
            topLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int screenWidth = ScreenUtils.getScreenWidth(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, ActivityUtils.getStatusBarHeight(this));
                taskbarView.setLayoutParams(layoutParams);
            } else {
                taskbarView.setVisibility(View.GONE);
            }
        }

        voiceReadPlayView = findView(R.id.voice_read_play_view);
    }

    @Override
    protected void onResume() {
        // Refreshes the comment count only outside navType 2 and only when a topic id is known;
        // loadNewsItem resets the id to 0, so nothing reloads until another component sets it. Any
        // exception here is printed and ignored, so resuming the video and web view still runs.
        super.onResume();
        try {
            if (navType != 2 && newsEntity != null) {
                if (bottomView != null && bottomView.getTopicId() != 0) {
                    loadComments();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoPendantView != null) {
            videoPendantView.resumePlayer();
        }
        if (webView != null) {
            webView.onStart();
        }
    }

    /**
     * Consumes Back; other keys keep their default handling. Back first leaves fullscreen video if
     * it is active. Otherwise it exits, but only when the bottom view allows it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPendantView != null && videoPendantView.isFullscreen()) {
                videoPendantView.setPortrait();
            } else {
                exitWithAnimation(1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * bottomView.canExit() can veto the exit, in which case Back is still consumed and nothing
     * happens.
     */
    private void exitWithAnimation(int animation) {
        if (bottomView.canExit()) {
            setResultAndFinish(animation);
        }
    }

    /**
     * Always reports RESULT_OK with an empty intent before finishing.
     */
    private void setResultAndFinish(int animation) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finishActi(this, animation);
    }

    /**
     * The back buttons go through the canExit check, while the close button finishes directly
     * without setting a result. The two retry targets reload the item at the current position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_iv:
            case R.id.newsdetail_top_back:
            case R.id.three_newsdetail_top_back:
                exitWithAnimation(1);
                break;
            case R.id.head_share_iv:
            case R.id.three_newsdetail_top_more:
                bottomView.showShare();
                break;
            case R.id.newsdetail_top_close:
                finishActi(this, 1);
                break;
            case R.id.newsdetail_top_commentnum:
                bottomView.openComment();
                break;
            case R.id.news_content_BigImageView:
                if (newsEntity != null) {
                    if (!loadingNews) {
                        currentItem = newsEntity.getLists().get(position);
                        loadNewsItem(currentItem, false);
                    }
                }
                break;
            case R.id.add_load_image:
                if (newsEntity != null) {
                    if (!loadingNews) {
                        currentItem = newsEntity.getLists().get(position);
                        loadNewsItem(currentItem, false);
                    }
                }
                break;
        }
    }

    /**
     * Example: with three items and position 1, position becomes 2, AudioPositionEvent(2) is
     * posted and item 2 loads; at position 2 a toast appears instead. The event is posted before
     * the load starts, so listeners learn the new index first.
     */
    final void nextNews() {
        if (newsEntity != null) {
            if (!loadingNews) {
                if (position < newsEntity.getLists().size() - 1) {
                    position++;
                    EventBus.getDefault().post(new AudioPositionEvent(position));
                    currentItem = newsEntity.getLists().get(position);
                    loadNewsItem(currentItem, false);
                } else {
                    showToast(R.string.no_more_news);
                }
            }
        }
    }

    /**
     * Mirrors nextNews: at position 0 it only shows the toast; otherwise it steps back one item,
     * posts the new index and loads that item.
     */
    final void previousNews() {
        if (newsEntity != null) {
            if (!loadingNews) {
                if (position != 0) {
                    position--;
                    EventBus.getDefault().post(new AudioPositionEvent(position));
                    currentItem = newsEntity.getLists().get(position);
                    loadNewsItem(currentItem, false);
                } else {
                    showToast(R.string.no_more_news);
                }
            }
        }
    }

    /**
     * The loading drawable switches to the spinner; any other drawable is shown as a static image
     * instead of the spinner. The text is always replaced.
     */
    private void showLoadState(int resImageID, int strImageID) {
        if (resImageID == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            addLoadImage.setVisibility(View.GONE);
        } else {
            addLoadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            addLoadImage.setImageResource(resImageID);
        }
        loadText.setText(strImageID);
    }

    /**
     * Loads only when the bottom view enables comments and either ChangYan comments are on or
     * system comments are on and the article allows them. It asks for page 1 with 15 per page and
     * uses only the total count. A failure is ignored.
     */
    public void loadComments() {
        if (bottomView.isCommentEnabled()) {
            if (ActivityUtils.isOpenChangYan(activity) || (ActivityUtils.isOpenSysComment(activity) && newsDetail != null && newsDetail.isComment_on())) {
                String contentId = currentItem.getContentid() + "";
                CommentApi.loadTopic(activity, false, bottomView.getTopicId(), contentId, 1, 15, currentItem.getAppid(), new CommentApi.CommentLoadCallback() {
                    @Override
                    public void onFailure(String errStr) {

                    }

                    @Override
                    public void onSuccess(boolean isNetData, TopicLoadResp data) {
                        if (ActivityUtils.isCanComment(activity)) {
                            if (data != null) {
                                // The count always goes to the comment bar when commenting is
                                // allowed; in navType 3 and 4 the bottom view shows it as well.
                                commentManager.setCommentNum(data.cmt_sum);
                                if (navType == 3 || navType == 4) {
                                    bottomView.setCommentNums(data.cmt_sum);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The bottom view must be initialised and given its listener before the first load, because
     * onSuccess binds the new web view into it.
     */
    @Override
    protected void afterViewInit() {
        bottomView.init(navType, currentItem);
        setBottomViewListener();
        // Registers onVoiceReadStateChanged by method name, so renaming that method or changing
        // its parameter type stops event delivery; onDestroy unregisters it.
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
        if (newsEntity != null) {
            loadNewsItem(currentItem, false);
        }
    }

    private void setBottomViewListener() {

        // Created through bottomView.new because the listener is an inner class of the bottom
        // view.
        NewsDetailBottomViewNew.BottomViewListener listener = bottomView.new BottomViewListener() {
            @Override
            public void onPraise() {
                // The praise button is marked selected before the bottom view's own praise
                // handling runs.
                findView(R.id.newsdetail_bottom_operation_zan).setSelected(true);
                super.onPraise();
            }

            @Override
            public void onPrevious() {
                previousNews();
            }

            @Override
            public void onNext() {
                nextNews();
            }

            @Override
            public void onReload() {
                // Unlike the click handlers, reload does not check loadingNews.
                if (newsEntity != null) {
                    currentItem = newsEntity.getLists().get(position);
                    loadNewsItem(currentItem, false);
                }
            }

            @Override
            public void onComments() {
                loadComments();
            }
        };

        bottomView.setNewsDetailBottomViewListener(listener);
    }

    /**
     * isAblum is true only for items opened from page actions, which are then not recorded as
     * read. The topic id is reset to 0 so comments from the previous article are not reloaded.
     * Only the latest request handle is kept, for cancelling in onDestroy.
     */
    private void loadNewsItem(NewItem newsItem, boolean isAblum) {
        if (newsItem != null) {
            currentItem = newsItem;
            newsItem.setRootMenuId(rootMenuId);
            bottomView.setTopicId(0);
            prepareLoading(isAblum);
            requestHandle = dataManager.requestNewsDetail(this, newsItem.getContentid(),
                    newsItem.getSiteid(), this);
        }
    }

    /**
     * Order matters. The read record uses the new currentItem, and the old web view is destroyed
     * before the content layout is emptied. The video is paused before its reference is dropped.
     * recommendView and dividerView are not cleared here and keep their previous values.
     */
    private void prepareLoading(boolean isAblum) {
        recordRead(isAblum);
        releaseResources();
        contentLayout.removeAllViews();
        if (videoPendantView != null) {
            videoPendantView.pausePlayer();
            videoPendantView = null;
        }
        adView = null;
        loadingNews = true;
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);
    }

    /**
     * Stores the content id so the item can be shown as read elsewhere; album items are skipped.
     */
    private void recordRead(boolean isAblum) {
        if (!isAblum) {
            ReadedItemDao.insertReadedItem(this, currentItem.getContentid());
        }
    }

    /*
     * newsDetail options callbacks===============================================================
     */

    @Override
    public void onFailure(String errorSr) {
        // Leaves the overlay visible with the failure image so a tap on it retries.
        loadingNews = false;
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    @Override
    public void onSuccess(NewsDetailEntity newsItemEntity) {
        loadingNews = false;
        if (newsItemEntity != null) {
            textList.clear();
            this.newsDetail = newsItemEntity;

            // A statistics request fires only when the detail carries a stat URL.
            if (!StringUtils.isEmpty(newsDetail.getStat_url())) {
                dataManager.requestStatistics(activity, null, newsDetail.getStat_url());
            }
            scrollView.setVisibility(View.VISIBLE);

            webView = new ArticleWebView(this);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            jsSdk = new JsBridge(this, webView);
            jsSdk.setNewItem(currentItem);
            // Both clients share loadProgress, the same spinner used by the overlay.
            NewsWebViewClient webViewClient = new NewsWebViewClient(activity, jsSdk, loadProgress);
            webView.setWebViewClient(webViewClient);
            NewsWebChromeClient webChromeClient = new NewsWebChromeClient(activity, loadProgress, webView);
            webChromeClient.setScrollView(scrollView);
            webView.setWebChromeClient(webChromeClient);
            webView.setOnTouchListener(this);
            // Exposes getContent and isClient to page scripts under the name "MediaClient".
            webView.addJavascriptInterface(this, "MediaClient");

            scrollView.setOnTouchListener(this);

            voiceReadPlayView.bindWebView(currentItem, webView);

            // navType 4 with a non-empty content URL loads that remote page; every other case
            // renders the returned HTML with its resource URL.
            if (navType == 4 && newsDetail.getContent_url() != null && newsDetail.getContent_url().length() > 0) {
                webView.loadUrl(newsDetail.getContent_url());
                // Inserted at index 0 so the web view stays above the views that
                // refreshContentViews appends.
                contentLayout.addView(webView, 0);
                bottomView.bindNewsDetail(webView, newsDetail, findViewById(R.id.newdetail_main));
            } else {
                webView.loadHtml(newsItemEntity.getResource_url(), newsDetail.getContent());
                contentLayout.addView(webView, 0);
                bottomView.bindNewsDetail(webView, newsDetail, findViewById(R.id.newdetail_main));
            }

            // Only navType 2 keeps the extra operations visible.
            if (navType == 1 || navType == 3 || navType == 4) {
                bottomView.showMoreOperation(false);
            }
            // Video, ad and recommendation loading are skipped entirely in navType 4.
            if (navType != 4) {
                if (!StringUtils.isEmpty(newsItemEntity.getVideourl())) {
                    addVideoPendant(newsItemEntity);
                }
                loadAd();
            }
            ActivityUtils.getIntegarl(activity, "SYS_READ");
            if (currentItem.getPoster_id() != 0) {
                ActivityUtils.getPoster(this, currentItem.getPoster_id(), false);
            }
        } else {
            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
        }
    }

    /**
     * The pendant gets DIMEN_20PX margins on all sides. Landscape hides every sibling view, drops
     * the margins and saves the scroll offset; portrait restores all three.
     */
    private void addVideoPendant(NewsDetailEntity newsItemEntity) {
        videoPendantView = new VideoPendantView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int DIMEN_20PX = getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
        lp.setMargins(DIMEN_20PX, DIMEN_20PX, DIMEN_20PX, DIMEN_20PX);
        videoPendantView.setLayoutParams(lp);
        videoPendantView.setLandViewCallback(new VideoPendantView.LandViewCallback() {
            @Override
            public void onLandscape() {
                savedScrollY = scrollView.getScrollY();
                topLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                if (recommendView != null) {
                    recommendView.setVisibility(View.GONE);
                }
                if (dividerView != null) {
                    dividerView.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoPendantView.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
            }

            @Override
            public void onPortrait() {
                topLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                if (recommendView != null) {
                    recommendView.setVisibility(View.VISIBLE);
                }
                if (dividerView != null) {
                    dividerView.setVisibility(View.VISIBLE);
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoPendantView.getLayoutParams();
                int DIMEN_20PX = getResources().getDimensionPixelSize(R.dimen.DIMEN_20PX);
                lp.setMargins(DIMEN_20PX, DIMEN_20PX, DIMEN_20PX, DIMEN_20PX);
                // The scroll is posted so it runs after the restored views have been laid out
                // again; scrolling immediately would use the collapsed landscape height.
                videoPendantView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, savedScrollY);
                    }
                });
            }
        });
        videoPendantView.setVideo(newsItemEntity.getVideotitle(), newsItemEntity.getVideourl(), newsItemEntity.getVideothumb());
    }

    private void loadAd() {
        // Both outcomes continue to loadRecommend, so a failed ad never blocks recommendations or
        // the final refresh.
        ApiManager.getInstance().requestDetailAd(activity, currentItem.getContentid(), currentItem.getAppid(), new AdCallback() {
            @Override
            public void onFailure(String errorSr) {
                loadRecommend();
            }

            @Override
            public void onSuccess(DetailAdEntity entity) {
                if (entity != null) {
                    final NewItem newItem = entity.getList();
                    if (newItem != null) {
                        // Builds the ad row with the shared list-item builder, passing a new blank
                        // View as the view to fill.
                        adView = NewsItemUtils.getNewsItemView(activity, newItem, 0, new View(activity), null, null);
                        adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewsItem(newItem);
                            }
                        });
                        adView.setBackgroundColor(Color.WHITE);
                    }
                }
                loadRecommend();
            }
        });
    }

    /**
     * Wraps the single item in a one-item NewsItemEntity at position 0 and opens a new detail
     * screen with its appid as mode. This screen stays open. Without a network only a toast is
     * shown.
     */
    private void openNewsItem(NewItem newItem) {
        if (AppUtil.isNetworkAvailable(this)) {
            NewsItemEntity entity = new NewsItemEntity();
            List<NewItem> lists = new ArrayList<NewItem>();
            lists.add(newItem);
            entity.setPosition(0);
            entity.setLists(lists);
            NewItem newsItem = lists.get(0);
            newsItem.setRootMenuId(rootMenuId);
            int modeID = newsItem.getAppid();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            ActivityUtils.startNewsDetailActivity(DetailNewsItemActivity.this, modeID, new Intent(), bundle, newsItem, true);
        } else {
            ToastUtils.show(this, getString(R.string.nonet));
        }
    }

    private void loadRecommend() {
        // Either outcome ends in refreshContentViews; views are built only for a non-empty list.
        dataManager.requestRecommendNews(this, currentItem.getContentid(), currentItem.getAppid(), new RecommendCallback() {
            @Override
            public void onFailure(String errorSr) {
                refreshContentViews();
            }

            @Override
            public void onSuccess(RecommendNewsItemEntity entity) {
                if (entity != null && entity.getList() != null && entity.getList().size() != 0) {
                    recommendEntity = entity;
                    recommendView = LayoutInflater.from(activity).inflate(R.layout.recommendnews_layout, null);
                    recommendListView = (ListViewForScrollView) recommendView.findViewById(R.id.listview_recommendnews);
                    recommendView.findViewById(R.id.line_theme).setBackgroundColor(ActivityUtils.getThemeColor(activity));
                    recommendAdapter = new NewsListAdapter(activity, entity.getList(), recommendListView);
                    recommendListView.setAdapter(recommendAdapter);
                    recommendListView.setBackgroundColor(Color.WHITE);
                    recommendListView.setSelector(new BitmapDrawable());
                    recommendListView.setOnItemClickListener(recommendItemClickListener);

                    dividerView = new View(activity);
                    dividerView.setBackgroundColor(activity.getResources().getColor(R.color.color_e8e8e8));
                    // The divider spans the full width and is DIMEN_5DP tall.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.DIMEN_5DP));
                    dividerView.setLayoutParams(lp);
                }
                refreshContentViews();
            }
        });
    }

    /**
     * The position parameter hides the field of the same name and indexes recommendEntity's list
     * directly. After opening the chosen article this screen finishes, unlike openNewsItem.
     */
    private AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (AppUtil.isNetworkAvailable(activity)) {
                NewItem newItem = recommendEntity.getList().get(position);
                newItem.setRootMenuId(rootMenuId);
                NewsItemEntity entity = new NewsItemEntity();
                List<NewItem> lists = new ArrayList<NewItem>();
                lists.add(newItem);
                entity.setPosition(0);
                entity.setLists(lists);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                ActivityUtils.startNewsDetailActivity(activity, newItem.getAppid(), new Intent(), bundle, newItem, true);
                finish();
            } else {
                ToastUtils.show(activity, getResources().getString(R.string.nonet));
            }
        }
    };

    /**
     * Each view is removed before being added, which moves it to the end and avoids adding a child
     * that already has a parent. The result is web view, video, ad, divider, recommendations. A
     * divider or recommendation list is added only when both views exist.
     */
    private void refreshContentViews() {
        if (contentLayout != null) {
            if (videoPendantView != null) {
                contentLayout.removeView(videoPendantView);
                contentLayout.addView(videoPendantView);
            }
            if (adView != null) {
                contentLayout.removeView(adView);
                contentLayout.addView(adView);
            }
            if (recommendView != null && dividerView != null) {
                contentLayout.removeView(dividerView);
                contentLayout.removeView(recommendView);
                contentLayout.addView(dividerView);
                contentLayout.addView(recommendView);
            }
        }
        // Posted so the scroll runs after the layout pass triggered by the view changes.
        handler.post(scrollTopRunnable);
    }

    /**
     * Created during construction, so it posts to the main thread.
     */
    private final Handler handler = new Handler();
    Runnable scrollTopRunnable = new Runnable() {

        @Override
        public void run() {
            // Besides scrolling to the top, this hides the overlay that has been visible since
            // prepareLoading.
            scrollView.smoothScrollTo(0, 0);
            bigImageLayout.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1f4 results reload the comment count in navType 1, 3 and 4. A photo result resolves
        // the file path and delivers a file Uri to the chooser callback matching the API level.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x1f4:// 评论回调
                    if (navType == 1 || navType == 3 || navType == 4) {
                        loadComments();
                    }
                    break;
                case REQUEST_OPEN_PHOTO:
                    String filePath = FileUtils.getPath(activity, data.getData());
                    Uri imageUri = Uri.fromFile(new File(filePath));
                    if (imageUri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fileChooserCallbackLollipop.onReceiveValue(new Uri[]{imageUri});
                        } else {
                            fileChooserCallback.onReceiveValue(imageUri);
                        }
                    }
                    fileChooserCallback = null;
                    break;
                default:
                    break;
            }
        } else {
            // Every non-OK result answers any pending chooser callback with null, because a web
            // view will not open another chooser until the previous one has been answered.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            if (fileChooserCallbackLollipop != null) {
                fileChooserCallbackLollipop.onReceiveValue(null);
                fileChooserCallbackLollipop = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view, cancels the last detail request, stops EventBus delivery and
        // pauses the video.
        super.onDestroy();
        releaseResources();
        cancleApiRequest(this, requestHandle);
        EventBus.getDefault().unregister(this);
        if (videoPendantView != null) {
            videoPendantView.pausePlayer();
        }
    }

    private void releaseResources() {
        destroyWebView();
    }

    /**
     * The reference is cleared so that onPause, onResume and the voice-state handler skip the web
     * view until onSuccess builds a new one.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.releaseContent();
            webView.destroyDrawingCache();
            webView.onDestroy();
            webView = null;
        }
    }

    /**
     * NewsActionHelper turns the URL into an action type. Types 1 to 4 map to bottom bar actions.
     * Types 5 and 6 load a new item built from the returned content id, with 4 or 5 as its second
     * constructor argument, as an album that is not recorded as read. Other types are ignored.
     */
    private void handleJsAction(String url) {
        NewsActionHelper.handleUrlAction(activity, currentItem, url,
                new NewsActionHelper.NewsActionListener() {
                    @Override
                    public void onAction(int type, String contentId) {
                        switch (type) {
                            case 1:
                                bottomView.showShare();
                                break;
                            case 2:
                                bottomView.favorite();
                                break;
                            case 3:
                                bottomView.changeFontSize();
                                break;
                            case 4:
                                bottomView.openComment();
                                break;
                            case 5:
                                loadNewsItem(new NewItem(contentId, 4), true);
                                break;
                            case 6:
                                loadNewsItem(new NewItem(contentId, 5), true);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * When progress reaches 100 the page is initialised, voice-reading state is re-checked and the
     * play view is synced; this may run more than once per page, and onPageFinished also calls
     * initWebPage.
     */
    public class NewsWebChromeClient extends CmsWebChromeClient {

        public NewsWebChromeClient(Activity mActivity,
                                   ProgressBar proBar_loading, CmsWebView webView) {
            super(mActivity, proBar_loading, webView);
        }

        @Override
        public void onProgressChanged(CmsWebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (newProgress >= 100) {
                NewsActionHelper.initWebPage(DetailNewsItemActivity.this.activity, currentItem, webView, bottomView);
                checkVoiceRead();
                voiceReadPlayView.syncPlayState();
            }
        }
    }

    public class NewsWebViewClient extends CmsWebViewClient {

        public NewsWebViewClient(Context context, JsBridge jsBridge,
                                 ProgressBar proBar_loading) {
            super(context, jsBridge, proBar_loading);
        }

        /**
         * Always returns true, so the web view never navigates by itself. Read-control URLs go to
         * voice reading and every other URL goes to handleJsAction.
         */
        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView webView, String url) {
            super.shouldOverrideUrlLoading(webView, url);
            if (!handleUrlOverride(url)) {
                handleJsAction(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(CmsWebView webView, String url) {
            super.onPageFinished(webView, url);
            NewsActionHelper.initWebPage(DetailNewsItemActivity.this.activity, currentItem, webView, bottomView);
        }

    }

    private boolean handleUrlOverride(String url) {
        if (url.startsWith("cloudjs://readContentController")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String[] split = url.split("params=");
            if (split.length == 2) {
                try {
                    JSONObject jsonObject = new JSONObject(split[1]);
                    int op = jsonObject.getInt("op");
                    if (op == 0) {
                        stopVoiceRead();
                    } else {
                        startVoiceRead();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Runs script that passes the inner HTML of the "content_size" element back through
     * MediaClient.getContent, which starts the reading service. It needs a live web view.
     */
    private void fetchContent() {
        webView.loadUrl("javascript:MediaClient.getContent(document.getElementById(\"content_size\").innerHTML)");
    }

    private List<String> textList = new ArrayList<String>();

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPendantView != null) {
            videoPendantView.pausePlayer();
        }
        if (webView != null) {
            webView.onStop();
        }
    }

    /**
     * Pauses the video first. When reading is already active it only posts action 2, the same
     * event stopVoiceRead posts; otherwise it fetches the page text.
     */
    public void startVoiceRead() {
        pauseVoiceRead();
        if (voiceReading) {
            EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
        } else {
            fetchContent();
        }
    }

    public void stopVoiceRead() {
        EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
    }

    /**
     * Called from page JavaScript through the "MediaClient" interface, not on the UI thread. Tags,
     * then named entities such as "&nbsp;", then all whitespace are removed in that order before
     * the text goes to the reading service. Example: "<p>A&amp; b</p>" becomes "Ab".
     */
    @JavascriptInterface
    public void getContent(String html) {
        String filterHtml = ActivityUtils.filterHtml(html, "<[^>]*>");
        filterHtml = ActivityUtils.filterHtml(filterHtml, "&[a-z]*;");
        filterHtml = ActivityUtils.filterHtml(filterHtml, "\\s");
        startVoiceService(filterHtml);
    }

    /**
     * Runs after each page load. A match with the service's current item marks this screen as
     * reading, and when the service is still playing, state 1 is replayed so the page shows its
     * reading indicator.
     */
    private void checkVoiceRead() {
        if (currentItem.equals(VoiceReadService.currentItem)) {//若当前webview所装的对应同一篇稿件
            voiceReading = true;
            if (VoiceReadService.isReading) {
                onVoiceReadStateChanged(new VoiceReadStateEvent(1));
            }
        }
    }

    /**
     * Hands the filtered text and the item to VoiceReadService and marks reading as started.
     */
    private void startVoiceService(String filterHtml) {
        Intent intent = new Intent(this, VoiceReadService.class);
        intent.putExtra("content", filterHtml);
        intent.putExtra("newItem", currentItem);
        startService(intent);
        voiceReading = true;
    }

    /**
     * Reached through the EventBus registration. State 1 calls the page's reading() and states 2
     * and 3 call stopReading(); other states, and any state while no web view exists, are ignored.
     */
    public void onVoiceReadStateChanged(VoiceReadStateEvent bean) {
        switch (bean.state) {
            case 1:
                if (webView != null) {
                    webView.loadUrl("javascript:reading()");
                }
                break;
            case 2:
            case 3:
                if (webView != null) {
                    webView.loadUrl("javascript:stopReading()");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets page scripts detect that they run inside the app.
     */
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    /**
     * Pauses only the video pendant, so starting narration stops video playback.
     */
    private void pauseVoiceRead() {
        if (videoPendantView != null) {
            videoPendantView.pausePlayer();
        }
    }

    /**
     * 处理Toolbar
     */
    private RelativeLayout toolbarView;
    private View taskbarView;
    private LinearLayout mainLayout;

    /**
     * Acts only in navType 4 for items with appid 1 or 5. A positive distanceY shows the tool bar
     * and leaves the task bar's space in place. Zero or negative distanceY removes the tool bar
     * and the task bar and applies the same INVISIBLE system UI value used in initData.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (currentItem != null) {
            if (currentItem.getAppid() == 1 || currentItem.getAppid() == 5) {
                if (distanceY > 0 && navType == 4) {//向上滑动
                    toolbarView.setVisibility(View.VISIBLE);
                    mainLayout.setSystemUiVisibility(View.VISIBLE);
                    taskbarView.setVisibility(View.INVISIBLE);
                } else if (distanceY <= 0 && navType == 4) {//向下滑动
                    toolbarView.setVisibility(View.GONE);
                    mainLayout.setSystemUiVisibility(View.INVISIBLE);
                    taskbarView.setVisibility(View.GONE);
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * 获取CustomScrollView的滚动位置
     */
    private int currentScrollY;
    /**
     * Scroll offset captured when the video enters landscape and restored when it returns to
     * portrait.
     */
    private int savedScrollY;

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
        currentScrollY = y;
        jsSdk.setScrollY(currentScrollY);
    }
}
