/*
 * Shows the detail screen for an audio news item and keeps it in step with a separate audio player
 * service. initData reads a list entity and position from the intent, then compares a locally
 * cached detail's item ID with that position. A match reuses the cached detail; otherwise the
 * player is cleared and the cache dropped. afterViewInit starts AudioPlayerService, subscribes to
 * EventBus UI events, and either replays the cached detail or calls loadItem. loadItem fetches
 * appid 5 details through ApiManager into onSuccess, which builds the AlbumsAudioView, and hands
 * other appids to another detail activity. Previous/next navigation moves position through the
 * list, and the loading flag blocks overlapping loads.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.EBAudioConModeEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.listener.AudioPositionEvent;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.manager.NewsActionHelper;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.AlbumsAudioView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.views.NewsDetailCommentBar;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import de.greenrobot.event.EventBus;

import java.util.Objects;

/**
 * App详细界面
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DetailNewsAudioActivity extends BaseActivity implements ApiCallbacks.NewsDetailCallback
{
    private RelativeLayout contentLayout;
    private RelativeLayout bigImageLayout;
    private NewsDetailBottomViewNew bottomView;
    private NewsDetailCommentBar commentBar;
    private ProgressBar contentProgress;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    private TextView loadText;
    private boolean isRead;
    /**
     * Defaults to 2 but initData replaces it with TemplateManager's value; comment-count loading
     * is skipped while it is 2, and values 1 and 3 hide the bottom bar after a successful load.
     */
    private int navType = 2;
    private boolean pendingResume = false;
    /**
     * True from showLoading until onSuccess or onFailure runs; while set, previous/next and
     * tap-to-retry are ignored.
     */
    private boolean loading;
    /**
     * Three quarters of the screen height, set in afterViewInit; a 1920-pixel screen gives 1440.
     */
    private float detailHeight;
    //播放器及封面图
    private AlbumsAudioView audioView;
    /**
     * Comes from the "modeID" extra, -1 when absent, and is handed to the comment bar; a
     * mode-change relaunch passes 5.
     */
    private int modeId;
    NewItem currentItem;
    NewsItemEntity newsItemEntity;
    private JsBridge jsBridge;
    private RequestHandle loadRequest;
    private ApiManager apiManager;
    /**
     * Index into newsItemEntity.getLists() for the current item; as a string it is also the ID
     * used to match the cached audio detail.
     */
    int position;
    private NewsDetailEntity currentDetail;
    /**
     * When true, onSuccess tags the detail with "-1", so the cached copy cannot match a list
     * position on a later launch.
     */
    private boolean fromAlbum;
    /**
     * True when the cached detail belongs to the item at position, letting afterViewInit skip the
     * network request.
     */
    private boolean audioCached;
    private NewsDetailEntity audioData;
    /**
     * Playback offset from the "currentPosition" extra; a value above 0 triggers one seek in
     * onSuccess and is then zeroed.
     */
    private int seekPosition;
    private boolean autoPlay;
    private boolean canComment;
    /**
     * Set when the loaded detail has a previous or next link and passed to AlbumsAudioView.
     */
    private boolean hasPrevNext;

    @Override
    protected int getLayoutId()
    {
        return R.layout.aty_newsitemdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        Bundle bundle = getIntent().getExtras();
        // May be null when nothing was cached; a non-null value is the detail last stored under
        // "audiodata".
        audioData = (NewsDetailEntity) AppUtil.loadDataFromLocate(getApplicationContext(), "audiodata");
        canComment = ActivityUtils.isCanComment(this);
        if (bundle != null)
        {
            seekPosition = getIntent().getExtras().getInt("currentPosition", 0);
            newsItemEntity = (NewsItemEntity) bundle.getSerializable("entity");
            modeId = bundle.getInt("modeID", -1);
            autoPlay = bundle.getBoolean("isAutoPlay", false);
            if (newsItemEntity != null)
            {//如果新闻对象不为空
                position = newsItemEntity.getPosition();
                // get(position) throws if the saved position lies outside the list, so the entity
                // must carry a valid index.
                currentItem = newsItemEntity.getLists().get(position);
                if (audioData != null)
                {
                    // Match is by string: position 3 matches a stored ID of "3", while a detail
                    // loaded from an album link is tagged "-1" and never matches.
                    boolean isSame = audioData.getItemID().equals(position + "");
                    if (!isSame)
                    {
                        // A different item is being opened, so the service's player is cleared and
                        // the stale cache erased before new audio starts.
                        clearPlayer();
                        AppUtil.saveDataToLocate(getApplicationContext(), "audiodata", null);
                        audioCached = false;
                    } else
                    {
                        audioCached = true;
                    }
                } else
                {
                    clearPlayer();
                    AppUtil.saveDataToLocate(getApplicationContext(), "audiodata", null);
                    audioCached = false;
                }
                navType = TemplateManager.getNavType(this);
                apiManager = ApiManager.getInstance();
            } else
            {
                //如果新闻对象是空的
                finishActi(this, 1);
            }
        } else
        {
            //如果数据是空的
            finishActi(this, 1);
        }
    }

    @Override
    protected void initView()
    {
        // Depends on navType and modeId, which initData must set first.
        commentBar = new NewsDetailCommentBar(this, this, navType, modeId);
        bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
        bottomView.bindItem(navType, currentItem);
        initBottomListener();

        //初始化正文
        contentLayout = (RelativeLayout) findView(R.id.newsdetail_content);
        contentProgress = (ProgressBar) findView(R.id.newsdetail_progress);
        //初始化Loading视图
        bigImageLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        // This layout is the loading and error overlay; a tap on it retries the load through
        // onClick.
        bigImageLayout.setOnClickListener(this);
        bigImageLayout.setOnTouchListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        loadText = (TextView) findView(R.id.add_load_text);
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        //获取评论数
        try
        {
            // Only fetched when the nav type is not 2 and a topic ID is known; loadItem resets the
            // topic ID to 0, so no request runs until the bottom view sets one.
            if ((navType != 2) && (null != newsItemEntity))
            {
                if (bottomView != null && bottomView.getTopicId() != 0)
                {
                    loadComments();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Finishes only when the bottom view allows going back; appid 10 or 11 items return early in
     * the same case. The audio view is released first so the player can be cleared.
     */
    private void handleBack(int animation)
    {
        int appid = currentItem.getAppid();
        if ((appid == 10 || appid == 11) && !bottomView.isBackAllowed())
        {
            return;
        }
        if (bottomView.isBackAllowed())
        {
            releaseAudioView(true);
            finishActi(DetailNewsAudioActivity.this, animation);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.newsdetail_top_back:
            case R.id.three_newsdetail_top_back:
                handleBack(1);
                break;
            case R.id.newsdetail_top_commentnum:
                bottomView.openCommentList();
                break;
            case R.id.three_newsdetail_top_more:
                bottomView.showMoreMenu();
                break;
            case R.id.newsdetail_top_close:
                releaseAudioView(true);
                finishActi(this, 1);
                break;
            // Retry path: reloads the list item at position, unless a load is already running.
            case R.id.news_content_BigImageView:
                if (newsItemEntity != null && !loading)
                {
                    currentItem = newsItemEntity.getLists().get(position);
                    loadItem(currentItem, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示加载状态
     */
    private void showLoadState(int imageId, int textId)
    {
        // The loading drawable is shown as a spinning progress bar rather than a static image; any
        // other drawable is shown as an image.
        if (imageId == R.drawable.loading)
        {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else
        {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(imageId);
        }
        loadText.setText(textId);
    }

    /**
     * 加载评论
     */
    public void loadComments()
    {
        // Requests page 1 with 15 entries only to read the total count (cmt_sum), which updates
        // both the comment bar and the bottom view.
        if (bottomView.isCommentEnabled())
        {
            String content_id = "" + currentItem.getContentid();
            CommentApi.loadComments(activity, false, bottomView.getTopicId(), content_id, 1, 15, currentItem.getAppid(), new CommentApi.CommentLoadCallback()
            {
                @Override
                public void onSuccess(boolean isFirst, TopicLoadResp data)
                {
                    // Permission is checked again when the response arrives, so a count is never
                    // shown if commenting became unavailable meanwhile.
                    if (!ActivityUtils.isCanComment(activity))
                    {
                        return;
                    }
                    if (data != null)
                    {
                        commentBar.setCommentCount(data.cmt_sum);
                        bottomView.setCommentNums(data.cmt_sum);
                        if (navType == 3)
                        {
                            bottomView.setCommentNums(data.cmt_sum);
                        }
                    }
                }

                @Override
                public void onFailure(String errStr)
                {

                }
            });
        }
    }

    @Override
    protected void afterViewInit()
    {
        int height = ScreenUtils.getScreenHeight(this);
        // Worked value: a 2000-pixel-high screen gives 1500.0.
        detailHeight = (float) (height * 0.75);

        // Both event types are delivered to the onUpdateUI overloads chosen by parameter type.
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);

        // The service is started with notification, progress updates and continuation enabled
        // before any item loads.
        Intent intent = new Intent(this, AudioPlayerService.class);
        intent.putExtra("hasNotification", true);
        intent.putExtra("isUpdateProgress", true);
        intent.putExtra("isContinue", true);
        startService(intent);

        EventBus.getDefault().register(this, "onUpdateUI", EBAudioConModeEntity.class);
        // On the cached path, showLoading still runs first so any old view is released and loading
        // is set; onSuccess then clears it with no network call.
        if (audioCached)
        {
            showLoading(currentItem, false);
            onSuccess(audioData);
        } else
        {
            if (newsItemEntity != null)
            {
                loadItem(currentItem, false);
            }
        }
    }

    public void onUpdateUI(EBAudioUIEntity event)
    {
        if (audioView != null)
        {
            audioView.onAudioUiEvent(event);
        }
    }

    /**
     * A mode-change event closes this screen and reopens it with the event's list entity, autoplay
     * on and mode 5.
     */
    public void onUpdateUI(EBAudioConModeEntity event)
    {
        finishActi(this, 1);
        NewsItemEntity newsItemEntity = event.newsItemEntity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", newsItemEntity);
        bundle.putBoolean("isAutoPlay", true);

        Intent intent = new Intent();
        intent.setClass(this, DetailNewsAudioActivity.class);
        bundle.putInt("modeID", 5);

        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Stores the item, clears the topic ID and shows the overlay. For appid 5 the detail arrives
     * in onSuccess or onFailure; any other appid forwards the current list and position to the
     * matching detail activity and finishes this one.
     */
    private void loadItem(NewItem item, boolean isFromAlbum)
    {
        currentItem = item;

        bottomView.setTopicId(0);
        showLoading(item, isFromAlbum);
        fromAlbum = isFromAlbum;
        int appid = item.getAppid();
        switch (appid)
        {
            case 5:
                loadRequest = apiManager.requestNewsDetail(this, item.getContentid(), item.getSiteid(), this);
                break;
            default:
                if (newsItemEntity != null)
                {
                    Bundle bundle = new Bundle();
                    newsItemEntity.setPosition(position);
                    bundle.putSerializable("entity", newsItemEntity);
                    Intent intent = new Intent();
                    ActivityUtils.startNewsDetailActivity(this, appid, intent, bundle, item, true);
                    finishActi(this, 1);
                }
                break;
        }
    }

    /**
     * Removes the previous player view from the layout but leaves the service playing; loading
     * stays true until a callback ends it.
     */
    private void showLoading(NewItem item, boolean isFromAlbum)
    {
        isRead = ReadedItemDao.isRead(this, item.getContentid());
        releaseAudioView(false);
        loading = true;
        contentProgress.setVisibility(View.GONE);
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);
    }

    /**
     * Shows the failure image and text; the overlay stays visible so a tap retries.
     */
    @Override
    public void onFailure(String errorSr)
    {
        loading = false;
        contentProgress.setVisibility(View.GONE);
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    // 设置数据
    @Override
    public void onSuccess(NewsDetailEntity item)
    {
        loading = false;
        if (item != null)
        {
            // This ID is what initData later compares with the list position to decide whether the
            // cache is reusable.
            item.setItemID(fromAlbum ? "-1" : position + "");
            currentDetail = item;
            // The progress bar stays visible until the web page finishes loading (see
            // onPageLoaded).
            contentProgress.setVisibility(View.VISIBLE);
            bigImageLayout.setVisibility(View.GONE);
            int appid = currentItem.getAppid();
            if (!StringUtils.isEmpty(currentDetail.getStat_url()))
            {
                apiManager.reportStat(activity, null, currentDetail.getStat_url());
            }
            switch (appid)
            {
                case 5:
                    if ((item.getPrev() != null) || (item.getNext() != null))
                    {
                        hasPrevNext = true;
                    }
                    //音频
                    audioView = new AlbumsAudioView(this, hasPrevNext);
                    jsBridge = new JsBridge(this, audioView.getAudioDescribe());
                    NewsWebViewClient webViewClient = new NewsWebViewClient(activity, jsBridge, contentProgress);
                    audioView.setNewsWebViewClient(webViewClient);
                    audioView.setnavType(navType);
                    audioView.getAudioDesWeb().setOnTouchListener(this);
                    // Switching audio from inside the player first tells the service to release,
                    // then loads the new ID as an album item with appid 5.
                    audioView.setIChangAudioListener(new AudioChangeListener()
                    {
                        @Override
                        public void onChangeAudio(String fromId)
                        {
                            if (fromId != null)
                            {
                                EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
                                currentItem = new NewItem(fromId, 5);
                                loadItem(currentItem, true);
                            }
                        }
                    });
                    // Inserted at index 0 so it sits beneath the layout's other children.
                    contentLayout.addView(audioView.getParentView(), 0);

                    audioView.setData(item, newsItemEntity, autoPlay);
                    bottomView.bindContent(audioView.getAudioDesWeb(), item, findViewById(R.id.newdetail_main));
                    // A saved offset resumes playback and seeks the service once; zeroing it keeps
                    // later loads starting from the beginning.
                    if (seekPosition > 0)
                    {
                        audioView.resumePlaying();
                        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_SEEK_TO, seekPosition));
                        seekPosition = 0;
                    }
                    break;
                default:
                    break;
            }
            ActivityUtils.getIntegarl(activity, "SYS_READ");
            if (navType == 1 || navType == 3)
            {
                bottomView.setBottomVisible(false);
            }
        } else
        {
            // A null detail shows the no-data state with the overlay still visible.
            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
        }
    }


    /**
     * Lets AlbumsAudioView ask this screen to load another audio item by content ID.
     */
    public interface AudioChangeListener
    {
        void onChangeAudio(String fromID);
    }

    private void initBottomListener()
    {

        // An inner-class listener needs a bottomView instance; requireNonNull throws
        // NullPointerException if the view was not found.
        NewsDetailBottomViewNew.BottomViewListener newsDetailBottomViewListener = Objects.requireNonNull(bottomView).new BottomViewListener()
        {
            @Override
            public void onPraise()
            {
                // The praise button is marked selected here before the base handler runs.
                DetailNewsAudioActivity.this.findView(R.id.newsdetail_bottom_operation_zan).setSelected(true);
                super.onPraise();
            }

            @Override
            public void onPrevious()
            {
                //上一个
                playPrevious();
            }

            @Override
            public void onNext()
            {
                //下一个
                playNext();
            }

            @Override
            public void onReload()
            {
                // Reloads the item at the stored position, as the overlay tap does.
                if (newsItemEntity != null)
                {
                    currentItem = newsItemEntity.getLists().get(position);
                    loadItem(currentItem, false);
                }
            }

            @Override
            public void onComments()
            {
                loadComments();
            }
        };
        bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
    }

    /**
     * Ignored while loading or without a list. At index 0 a toast is shown; otherwise position 2
     * becomes 1, the new index is posted on EventBus, the player view is reset and item 1 loads.
     */
    final void playPrevious()
    {
        if (newsItemEntity != null && !loading)
        {
            if (position != 0)
            {
                position--;

                EventBus.getDefault().post(new AudioPositionEvent(position));
                audioView.reset();
                currentItem = newsItemEntity.getLists().get(position);
                loadItem(currentItem, false);
            } else
            {
                showToast(R.string.no_more_news);
            }
        }
    }

    /**
     * With 5 items, positions 0 to 3 advance by one; at position 4 the toast reports there is
     * nothing more.
     */
    final void playNext()
    {
        if (newsItemEntity != null && !loading)
        {
            if (position < newsItemEntity.getLists().size() - 1)
            {
                position++;
                audioView.reset();
                EventBus.getDefault().post(new AudioPositionEvent(position));
                currentItem = newsItemEntity.getLists().get(position);
                loadItem(currentItem, false);
            } else
            {
                showToast(R.string.no_more_news);
            }
        }
    }


    /**
     * activity返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 refreshes comments only for nav types 1 and 3.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 500:
                    if (navType == 1)
                    {
                        loadComments();
                    } else if (navType == 3)
                    {
                        loadComments();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the player view, cancels any pending detail request and removes every EventBus
        // subscription of this activity.
        super.onDestroy();
        if (audioView != null)
        {
            audioView.release();
            audioView = null;
        }

        cancleApiRequest(DetailNewsAudioActivity.this, loadRequest);
        EventBus.getDefault().unregister(this);
    }

    /**
     * With true, only when the player view allows release does it clear the player, unsubscribe
     * and erase the cache; otherwise both are left in place. With false it only detaches the view
     * from the layout.
     */
    private void releaseAudioView(boolean isActivityDestroy)
    {
        if (audioView != null)
        {
            if (isActivityDestroy)
            {
                if (audioView.canRelease())
                {
                    clearPlayer();
                    EventBus.getDefault().unregister(this);
                    AppUtil.saveDataToLocate(getApplicationContext(), "audiodata", null);
                }
            } else
            {
                contentLayout.removeView(audioView.getParentView());
            }
        }
    }

    private void clearPlayer()
    {
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_CLEAR_PLAYER));
    }

    /**
     * Passes every intercepted URL to onUrlIntercepted and every finished page to onPageLoaded.
     */
    public class NewsWebViewClient extends CmsWebViewClient
    {
        public NewsWebViewClient(Context context, JsBridge jsSdk, ProgressBar proBar_loading)
        {
            super(context, jsSdk, proBar_loading);
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView view, String url)
        {
            // Returning false after the helper runs lets the web view go on loading the URL
            // itself.
            super.shouldOverrideUrlLoading(view, url);
            onUrlIntercepted(url);
            return false;
        }

        @Override
        public void onPageFinished(CmsWebView view, String url)
        {
            super.onPageFinished(view, url);
            onPageLoaded(view);
        }
    }

    /**
     * Hides the progress bar shown in onSuccess, then lets NewsActionHelper update the bottom view
     * for the loaded page.
     */
    private void onPageLoaded(CmsWebView view)
    {
        if (contentProgress != null)
        {
            contentProgress.setVisibility(View.GONE);
        }

        NewsActionHelper.handlePageLoaded(activity, currentItem, view, bottomView);
    }

    private void onUrlIntercepted(String url)
    {
        // Action codes map as: 1 more menu, 2 images, 3 comment input, 4 comment list. Codes 5 and
        // 6 load contentId as an album item with appid 4 or 5; appid 4 goes through loadItem's
        // default branch, opening another detail activity and closing this one.
        NewsActionHelper.handleUrl(activity, currentItem, url, new NewsActionHelper.NewsActionListener()
        {
            @Override
            public void onAction(int type, String contentId)
            {
                switch (type)
                {
                    case 1:
                        bottomView.showMoreMenu();
                        break;
                    case 2:
                        bottomView.showImages();
                        break;
                    case 3:
                        bottomView.openCommentInput();
                        break;
                    case 4:
                        bottomView.openCommentList();
                        break;
                    case 5:
                        seekPosition = 0;
                        loadItem(new NewItem(contentId, 4), true);
                        break;
                    case 6:
                        seekPosition = 0;
                        loadItem(new NewItem(contentId, 5), true);
                        break;
                }
            }
        });
    }

    /**
     * Returns false so flings on this screen are not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

}
