/*
 * Shows one item from a list of news as a video page with a web description, comments and
 * previous/next navigation. The intent extras supply the list and the start index, and each load
 * asks ApiManager for the detail, with this activity as the callback. On success a fresh
 * NewsDetailVideoView is built and placed in the container, after releasing any earlier one;
 * "upload" items first ask for a pre-roll ad. The fields currentNewItem, currentIndex, videoView
 * and loadingNews are shared by the load path, the bottom bar listener and the web client.
 * Orientation buttons, the back key and the lock button work together with onConfigurationChanged
 * to enter and leave fullscreen.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.FileUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBNetStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.listener.AudioPositionEvent;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.manager.NewsActionHelper;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.views.NewsDetailCommentBar;
import com.drabetro.cloud.views.NewsDetailVideoView;
import com.drabetro.cloud.views.VideoDetailFourHeader;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 新闻视频页面
 */
@TargetApi(11)
public class DetailNewsVideoActivity extends BaseActivity implements ApiCallbacks.NewsDetailCallback {
    /**
     * List of items plus the start position, read from the "entity" extra; when it is null,
     * initData finishes the activity, and later code checks for null before touching the list.
     */
    NewsItemEntity newsItemEntity;
    /**
     * Index into newsItemEntity.getLists(); playNext and playPrevious keep it within 0..size-1.
     */
    int currentIndex;
    private RelativeLayout videoContainer;
    private RelativeLayout bigImageLayout;
    /**
     * Rebuilt on each successful load and set to null by releaseVideoPlayer, so every use must
     * check for null first.
     */
    private NewsDetailVideoView videoView;
    NewItem currentNewItem;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    private TextView loadText;
    private NewsDetailBottomViewNew bottomView;
    private RequestHandle requestHandle;
    /**
     * True from prepareLoading until onSuccess or onFailure; while set, retry taps and
     * previous/next are ignored, so only one detail request runs at a time.
     */
    private boolean loadingNews;
    /**
     * Layout variant; it starts at 2 but initData overwrites it from TemplateManager, and branches
     * below treat 1, 2, 3 and 4 differently.
     */
    private int navType = 2;
    private int modeId;
    /**
     * While true, orientation buttons do nothing and the first back press only unlocks.
     */
    private boolean locked = false;
    private NewsDetailEntity newsDetailEntity;
    private View topLayout;
    private RelativeLayout topToolbar;
    private List<String> imageUrls = new ArrayList<>();
    private ImageView backImage;
    private NewsDetailCommentBar commentBar;
    private View topTaskbar;
    private ImageView shareImage;
    /**
     * Playback start offset from the "currentPosition" extra, passed on to showVideoWithAd.
     */
    private int startPosition;
    private LinearLayout mainLayout;
    /**
     * Set only in onConfigurationChanged, and only while a video view exists; the back key reads
     * it to decide between leaving fullscreen and finishing.
     */
    private boolean landscape = false;
    /**
     * When true, onResume sends the 'r' command to the video view; onActivityResult sets it again
     * on every result.
     */
    private boolean needResumeRefresh = true;
    private JsBridge jsSdk;
    /**
     * Pending web file-chooser callbacks; onActivityResult uses the single-Uri one below Lollipop
     * and the array one from Lollipop on, and passes null to both on a cancelled result.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private ValueCallback<Uri[]> fileUploadCallbackArray;
    private VideoDetailFourHeader fourHeader;
    private int videoHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_newsitemdetail_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getSerializable needs the extras bundle; an intent started without extras fails here.
        Bundle bundle = getIntent().getExtras();
        newsItemEntity = (NewsItemEntity) bundle.getSerializable("entity");
        modeId = bundle.getInt("modeID", -1);
        startPosition = bundle.getInt("currentPosition", 0);
        // The entity's own position picks the start item; without an entity the activity is
        // finished, but the rest of this method still runs, so the checks below must stay
        // null-safe.
        if (newsItemEntity != null) {
            currentIndex = newsItemEntity.getPosition();
            currentNewItem = newsItemEntity.getLists().get(currentIndex);
        } else {
            finishActi(this, 1);
        }
        navType = TemplateManager.getNavType(this);
        // An error value of "-10086" on the entity forces the navType 3 layout whatever the
        // template says.
        if (newsItemEntity != null && newsItemEntity.getError() != null && newsItemEntity.getError().equals("-10086"))
            navType = 3;
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerVolumeReceiver();
        mainLayout = findView(R.id.newdetail_main);
        // navType 4 with appid 4 starts with a transparent status bar and fullscreen UI; onScroll
        // later toggles these flags as the user scrolls.
        if (navType == 4 && currentNewItem != null && currentNewItem.getAppid() == 4) {
            ActivityUtils.setStatusBarTransparent(activity);
            mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        topTaskbar = findView(R.id.top_taskbar);
        topToolbar = findView(R.id.top_toolbar);
        backImage = findView(R.id.head_back_iv);
        shareImage = findView(R.id.head_share_iv);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        topLayout = findView(R.id.newsdetail_top_layout);
        bottomView = findView(R.id.newsdetail_bottom_layout);
        // Takes navType and modeId, so initData must have run before this line.
        commentBar = new NewsDetailCommentBar(this, this, navType, modeId);

        videoContainer = findView(R.id.video_content);
        bigImageLayout = findView(R.id.news_content_BigImageView);
        bigImageLayout.setOnClickListener(this);
        bigImageLayout.setOnTouchListener(this);
        loadImage = findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadProgress = findView(R.id.add_load_progress);
        loadText = findView(R.id.add_load_text);
        // navType 4 hides the normal top layout; on KitKat and above the task bar spacer gets the
        // status bar height so content is not drawn under the translucent status bar.
        if (navType == 4) {
            topLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int width = ScreenUtils.getScreenWidth(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ActivityUtils.getStatusBarHeight(this));
                topTaskbar.setLayoutParams(layoutParams);
            } else {
                topTaskbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Sends 'r' only when a video view exists, because sendVideoCommand ignores calls
            // while videoView is null.
            if (needResumeRefresh) {
                sendVideoCommand('r');
            }
            // Reloads the comment count when coming back, except for navType 2; the topic id is 0
            // from loadNews until bottomView sets a new one, so no request is sent for an item
            // whose topic is not yet known.
            if (navType != 2 && newsItemEntity != null && bottomView != null && bottomView.getTopicId() != 0)
                loadComments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: locked unlocks, landscape returns to portrait, and
        // otherwise the page finishes if the bottom bar allows it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!locked) {
                if (landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    exitFullscreen();
                    // Forces portrait now and gives control back to the sensor after one second,
                    // so the user can rotate again later.
                    restoreOrientationDelayed();
                } else {
                    finishIfAllowed(1);
                }
            } else {
                locked = false;
                findView(R.id.ib_lock_button).setBackgroundResource(R.drawable.ic_lock);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                ToastUtils.show(getApplication(), getResources().getString(R.string.unlocked));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIfAllowed(int type) {
        // bottomView decides whether leaving is allowed; when it refuses, back and the back
        // buttons do nothing.
        if (bottomView.canExit()) {
            // Sends 'd' to the video view before the activity finishes.
            sendVideoCommand('d');
            finishWithResult(type);
        }
    }

    private void finishWithResult(int type) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finishActi(this, type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All these back and zoom buttons flip between portrait and landscape; the orientation
            // is forced only for one second, then returns to the sensor.
            case R.id.iv_videoback:
            case R.id.viewzoom:
            case R.id.iv_fail_videoback:
            case R.id.ad_video_back:
            case R.id.ad_video_zoom:
                if (!locked) {
                    if (landscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    restoreOrientationDelayed();
                }
                break;
            // Retry after a failed load: reloads the item at currentIndex unless a load is already
            // running.
            case R.id.news_content_BigImageView:
            case R.id.add_load_image://加载点击
                if (newsItemEntity != null && !loadingNews) {
                    currentNewItem = newsItemEntity.getLists().get(currentIndex);
                    loadNews(currentNewItem, false);
                }
                break;
            case R.id.head_back_iv:
            case R.id.newsdetail_top_back://返回
            case R.id.three_newsdetail_top_back:
                finishIfAllowed(1);
                break;
            case R.id.head_share_iv:
            case R.id.three_newsdetail_top_more://三类栏目更多按钮
                bottomView.share();
                break;
            case R.id.newsdetail_top_close:
                finishActi(this, 1);
                break;
            case R.id.newsdetail_top_commentnum:
                bottomView.showComments();
                break;
            // Lock toggle; from Jelly Bean MR2 on the system locks the current orientation, and on
            // older devices getScreenOrientation works out the matching constant.
            case R.id.ib_lock_button:
                //锁定屏幕
                if (!locked) {
                    ToastUtils.show(getApplication(), getResources().getString(R.string.locked));
                    locked = true;
                    //锁定后切换背景
                    v.setBackgroundResource(R.drawable.ic_locked);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    else
                        setRequestedOrientation(getScreenOrientation());
                } else {
                    ToastUtils.show(getApplication(), getResources().getString(R.string.unlocked));
                    locked = false;
                    v.setBackgroundResource(R.drawable.ic_lock);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
        }
    }

    /**
     * Moves to the next item and posts its new index as an AudioPositionEvent before loading; with
     * 5 items and currentIndex 4 it only shows the no-more toast.
     */
    final void playNext() {
        if (newsItemEntity != null && !loadingNews) {
            if (currentIndex < newsItemEntity.getLists().size() - 1) {
                currentIndex++;
                EventBus.getDefault().post(new AudioPositionEvent(currentIndex));
                currentNewItem = newsItemEntity.getLists().get(currentIndex);
                loadNews(currentNewItem, false);
            } else {
                showToast(R.string.no_more_news);
            }
        }
    }

    /**
     * Mirror of playNext; at index 0 it shows the toast and loads nothing.
     */
    final void playPrevious() {
        if (newsItemEntity != null && !loadingNews) {
            if (currentIndex != 0) {
                currentIndex--;
                EventBus.getDefault().post(new AudioPositionEvent(currentIndex));
                currentNewItem = newsItemEntity.getLists().get(currentIndex);
                loadNews(currentNewItem, false);
            } else {
                showToast(R.string.no_more_news);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private int getScreenOrientation() {
        boolean naturalPortrait;
        int rotation = getDeviceRotation();
        naturalPortrait = ScreenUtils.getScreenWidth(this) > ScreenUtils.getScreenHeight(this);
        // At 90 or 270 degrees width and height are swapped relative to the device's natural
        // position, so the flag is inverted to describe the natural position.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            naturalPortrait = !naturalPortrait;
        }
        if (naturalPortrait) {
            switch (rotation) {
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_270:
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_180:
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_270:
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
    }

    /**
     * From Froyo on, getRotation is called by reflection; any failure leaves rotation at 0, which
     * getScreenOrientation handles in its default branches.
     */
    private int getDeviceRotation() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            rotation = 0;
            try {
                Method method = display.getClass().getDeclaredMethod("getRotation");
                rotation = (Integer) method.invoke(display);
            } catch (Exception ignored) {

            }
        } else {
            rotation = display.getOrientation();
        }
        return rotation;
    }

    private void restoreOrientationDelayed() {
        // The Handler is built on the UI thread, so the runnable runs there one second later, even
        // if the activity has been locked or closed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }

    /**
     * 显示加载结果状态
     */
    private void showLoadState(int imageId, int failTextId) {
        // Only the loading drawable shows the spinner; any other image id is shown as a static
        // image in place of it.
        if (imageId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(imageId);
        }
        loadText.setText(failTextId);
    }

    public void loadComments() {
        // Does nothing while comments are closed; otherwise requests page 1 with 15 comments for
        // the current item's topic.
        if (bottomView.isCommentOpen()) {
            String content_id = currentNewItem.getContentid() + "";
            CommentApi.loadTopicComments(activity, false, bottomView.getTopicId(), content_id, 1, 15,
                    currentNewItem.getAppid(), new CommentApi.CommentLoadCallback() {
                        @Override
                        public void onSuccess(boolean isFirst, TopicLoadResp data) {
                            // The comment bar count is always updated; the bottom bar count only
                            // for navType 3 and 4. Failures are ignored, so old counts stay.
                            if (ActivityUtils.isCanComment(activity) && data != null) { //评论有返回客户端结果
                                commentBar.setCommentCount(data.cmt_sum);
                                if (navType == 3 || navType == 4) {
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
        // bottomView must be initialised and given its listener before loadNews, because the load
        // path calls setTopicId and bindData on it.
        bottomView.init(navType, currentNewItem);
        setupBottomListener();
        // EventBus finds the handlers by the method names passed here, so onNetStateListener and
        // onVoiceReadStateChanged must keep these exact names and stay public.
        EventBus.getDefault().register(this, "onNetStateListener", EBNetStateEntity.class);
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
        if (newsItemEntity != null) {
            loadNews(currentNewItem, false);
        }
    }

    public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
        // Voice reading in state 1 pauses the video with the same 'p' command that onPause sends.
        if (entity.state == 1) {
            sendVideoCommand('p');
        }
    }

    private void setupBottomListener() {
        // BottomViewListener is an inner class of the bottom view, so it is created from that
        // instance; requireNonNull fails early if the layout had no bottom view.
        NewsDetailBottomViewNew.BottomViewListener newsDetailBottomViewListener = Objects.requireNonNull(bottomView).new BottomViewListener() {
            @Override
            public void onPraise() {
                // Marks the praise button selected before the bottom view's own praise handling
                // runs.
                findView(R.id.newsdetail_bottom_operation_zan).setSelected(true);
                super.onPraise();
            }

            @Override
            public void onPrevious() {
                playPrevious();
            }

            @Override
            public void onNext() {
                playNext();
            }

            @Override
            public void onReload() {
                // Reload keeps the current index and clears no other state; loadNews does the
                // rest.
                if (newsItemEntity != null) {
                    currentNewItem = newsItemEntity.getLists().get(currentIndex);
                    loadNews(currentNewItem, false);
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
     * 去接口请求新闻
     */
    private void loadNews(NewItem newItem, boolean isAblum) {
        // A null item is ignored with no loading state shown.
        if (newItem != null) {
            currentNewItem = newItem;
            // Resetting the topic id stops onResume and the comment paths from querying the old
            // item's comments while the new one loads.
            bottomView.setTopicId(0);
            prepareLoading(isAblum);
            // The handle is kept so onDestroy can cancel a request that is still running.
            requestHandle = ApiManager.getInstance().requestNewsDetail(this, newItem.getContentid(), newItem.getSiteid(), this);
        }
    }

    private void prepareLoading(boolean isAblum) {
        // Album or linked loads are not recorded as read.
        recordContentView(isAblum);
        // The previous video view is torn down before the new request, so at most one player
        // exists and onSuccess can create a fresh one.
        releaseVideoResources();
        loadingNews = true;
        // The overlay covers the content during loading; onSuccess hides it, or loadAd hides it
        // for "upload" items.
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);
    }

    private void recordContentView(boolean isAblum) {
        // Only normal list loads are saved as read; loads started from in-page links pass true and
        // are skipped.
        if (!isAblum) {
            ReadedItemDao.saveReadItem(this, currentNewItem.getContentid());
        }
    }

    @Override
    public void onFailure(String errorSr) {
        // Clearing the flag re-enables retry and previous/next; tapping the failure image calls
        // loadNews again through onClick.
        loadingNews = false;
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    @Override
    public void onSuccess(final NewsDetailEntity entity) {
        loadingNews = false;
        // Posted for both null and non-null results.
        EventBus.getDefault().post(new EBVideoPlayStatusEntity(getClass().getName(), true));
        if (null != entity) {
            // The image URL list is cleared only when a detail arrives; a null result leaves the
            // previous contents.
            imageUrls.clear();
            newsDetailEntity = entity;
            if (!StringUtils.isEmpty(newsDetailEntity.getStat_url())) {
                ApiManager.getInstance().requestStatUrl(activity, null, newsDetailEntity.getStat_url());
            }
            EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));//释放语音播放
            // A new video view per item; its description web view gets this activity as touch
            // listener and a JsBridge, and the custom client routes link clicks back to
            // handleUrlAction.
            videoView = new NewsDetailVideoView(this);
            videoView.getVideoDescribe().setOnTouchListener(this);
            jsSdk = new JsBridge(this, videoView.getVideoDescribe());
            NewsDetailWebViewClient newsWebViewClient = new NewsDetailWebViewClient(activity, jsSdk, loadProgress);
            videoView.setNewsWebViewClient(newsWebViewClient);
            videoView.setnavType(navType);
            // initFourHeader reads newsDetailEntity, which is assigned above, so this order must
            // stay; other types insert the view at index 0, drawn beneath the container's other
            // children.
            if (navType == 4) {
                initFourHeader();
            } else {
                videoContainer.addView(videoView, 0);
            }
            bottomView.bindData(videoView.getVideoDescribe(), newsDetailEntity, findViewById(R.id.newdetail_main));
            if (navType == 1 || navType == 3 || navType == 4) {
                bottomView.setMoreCommentEnabled(false);
            }
            videoView.loadVideo(entity, this, this);
            // Only "upload" videos wait for the ad request, which hides the overlay in both its
            // callbacks; other types hide it at once.
            if ("upload".equals(entity.getType())) {
                loadAd(entity, this);
            } else {
                bigImageLayout.setVisibility(View.GONE);
            }
            //获取用户系统阅读积分
            ActivityUtils.getIntegarl(activity, "SYS_READ");
            if (currentNewItem.getPoster_id() != 0) {
                ActivityUtils.getPoster(this, currentNewItem.getPoster_id(), false);
            }
        }
        //为空就显示错误页面
        else {
            // The overlay stays visible with a no-data image; since loadingNews is already false,
            // tapping it retries.
            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
        }
    }

    private void sendVideoCommand(char state) {
        // Callers send 'r' on resume, 'p' on pause and voice reading, and 'd' before finishing and
        // on teardown; with no video view the command is dropped.
        if (videoView != null) {
            videoView.handleVideoState(state);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, including a cancel, turns the resume refresh back on.
        needResumeRefresh = true;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // File picker result: the chosen content is turned into a file path and then a
                // file Uri, and handed to the callback that fits the API level.
                case 123:
                    String path = FileUtils.getPath(activity, data.getData());
                    Uri photoUri = Uri.fromFile(new File(path));
                    if (photoUri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            fileUploadCallbackArray.onReceiveValue(new Uri[]{photoUri});
                        } else {
                            fileUploadCallback.onReceiveValue(photoUri);
                        }
                    }
                    fileUploadCallback = null;
                    break;
                // Request 500 reloads comment counts for navTypes 1, 3 and 4.
                case 500:
                    if (navType == 1 || navType == 3 || navType == 4) {
                        loadComments();
                    }
                    break;
            }
        } else {
            // On cancel both pending callbacks get null and are cleared, so the page's file
            // request completes.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
            if (fileUploadCallbackArray != null) {
                fileUploadCallbackArray.onReceiveValue(null);
                fileUploadCallbackArray = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fullscreen follows rotation only before a detail has loaded or for "upload" videos; for
        // other types rotation changes no layout here.
        if (newsDetailEntity == null || "upload".equals(newsDetailEntity.getType())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (videoView != null) {
                    landscape = true;
                    enterFullscreen();
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (videoView != null) {
                    landscape = false;
                    exitFullscreen();
                }
            }
        }
    }

    private void enterFullscreen() {
        if (videoView != null) {
            // navType 1 also hides the comment bar; every other type hides only the bottom bar.
            if (navType == 1) {
                commentBar.setBarVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else if (navType == 2) {
                bottomView.setVisibility(View.GONE);
            } else if (navType == 3) {
                bottomView.setVisibility(View.GONE);
            } else if (navType == 4) {
                bottomView.setVisibility(View.GONE);
            }
            videoView.setDescribeVisible(true);
            // Sets FLAG_FULLSCREEN with itself as mask, so only that bit changes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void exitFullscreen() {
        if (videoView != null) {
            if (navType == 1) {
                commentBar.setBarVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else if (navType == 2) {
                bottomView.setVisibility(View.VISIBLE);
            } else if (navType == 3) {
                bottomView.setVisibility(View.VISIBLE);
            } else if (navType == 4) {
                bottomView.setVisibility(View.VISIBLE);
            }
            videoView.setDescribeVisible(false);
            // The mask is FLAG_FULLSCREEN alone, so this clears fullscreen and leaves
            // FLAG_LAYOUT_NO_LIMITS unchanged, since that bit lies outside the mask.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends 'd' before the video view is released, because sendVideoCommand needs the view to
        // still exist; the pending request is then cancelled and both subscriptions removed.
        sendVideoCommand('d');
        releaseVideoResources();
        cancleApiRequest(this, requestHandle);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(volumeReceiver);
    }

    /**
     * 释放掉所有的视频资源
     */
    private void releaseVideoResources() {
        releaseVideoPlayer();
    }

    private void releaseVideoPlayer() {
        // Teardown order: stop and send 'd' while the YK view is alive, refresh the description,
        // release the players and web description, then detach the view and drop the reference.
        if (videoView != null) {
            if (videoView.getYKVideoview() != null) {
                videoView.getYKVideoview().stop();
                sendVideoCommand('d');
                videoView.refreshDescribe();
                videoView.getYKVideoview().release();
            }
            videoView.getVideoDescribe().clear();
            videoView.getVideoDescribe().release();
            if (videoView.getVideoView() != null) {
                videoView.getVideoView().release();
            }
            videoContainer.removeView(videoView);
            videoView = null;
        }
    }


    private void handleUrlAction(String url) {
        // Maps link actions from the description page: 1 share, 2 praise, 3 comment input, 4
        // comment list; 5 and 6 load the linked content id as a new item (types 4 and 5) with
        // isAblum true, so it is not saved as read. Other action codes do nothing.
        NewsActionHelper.handleUrl(activity, currentNewItem, url, new NewsActionHelper.NewsActionListener() {
            @Override
            public void onAction(int action, String contentId) {
                switch (action) {
                    case 1:
                        bottomView.share();
                        break;
                    case 2:
                        bottomView.praise();
                        break;
                    case 3:
                        bottomView.openCommentInput();
                        break;
                    case 4:
                        bottomView.showComments();
                        break;
                    case 5:
                        loadNews(new NewItem(contentId, 4), true);
                        break;
                    case 6:
                        loadNews(new NewItem(contentId, 5), true);
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        sendVideoCommand('p');
    }

    public void onNetStateListener(EBNetStateEntity entity) {
        // Only a connected state releases the video; disconnect events are ignored.
        if (entity.isConnected && videoView != null) {
            videoView.releaseVideo();
        }
    }


    /**
     * 获取是否有前贴广告
     */
    private void loadAd(final NewsDetailEntity entity, final View.OnClickListener onListener) {
        if (null != entity) {
            // Either callback hides the overlay and starts the video; on failure the ad argument
            // is null. The null check covers a video view that was released by another load before
            // the reply came.
            ApiManager.getInstance().requestVideoAd(this, new ApiCallbacks.AdLoadCallback() {
                @Override
                public void onFailure(String errorSr) {
                    bigImageLayout.setVisibility(View.GONE);
                    if (videoView != null) {
                        videoView.showVideoWithAd(entity, onListener, DetailNewsVideoActivity.this, null, startPosition);
                    }
                }

                @Override
                public void onAdLoaded(AdEntity adEntity) {
                    bigImageLayout.setVisibility(View.GONE);
                    if (videoView != null) {
                        videoView.showVideoWithAd(entity, onListener, DetailNewsVideoActivity.this, adEntity, startPosition);
                    }
                }
            });

        }
    }

    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Posts a bare Boolean true on the shared EventBus for each volume change, so any
                // subscriber for Boolean events gets it.
                EventBus.getDefault().post(true);
            }
        }
    };

    private void registerVolumeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    /**
     * Annotated for JavaScript access; returns true for every call.
     */
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only navType 4 pages with appid 4 react: a positive distanceY (finger moving up) shows
        // the toolbar and system UI, zero or negative hides them again. The gesture is always
        // passed on to super.
        if (currentNewItem != null && currentNewItem.getAppid() == 4) {
            if (distanceY > 0 && navType == 4) {
                topToolbar.setVisibility(View.VISIBLE);
                mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                topTaskbar.setVisibility(View.INVISIBLE);
            } else if (distanceY <= 0 && navType == 4) {
                topToolbar.setVisibility(View.GONE);
                mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                topTaskbar.setVisibility(View.GONE);
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    private void initFourHeader() {
        // Loaded into videoHeight for the four-header layout.
        videoHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        if (topToolbar != null) {
            topToolbar.setVisibility(View.GONE);
        }
        if (topTaskbar != null) {
            topTaskbar.setVisibility(View.GONE);
        }
        // The header starts hidden, shows the loaded title, and its close button finishes with
        // type 0 rather than the type 1 used by back.
        fourHeader = new VideoDetailFourHeader(this);
        fourHeader.setVisibility(View.GONE);
        fourHeader.setTitle(newsDetailEntity.getTitle());
        fourHeader.setVideoCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActi(DetailNewsVideoActivity.this, 0);
            }
        });
        // The video view must join the container before the header is put into its tiny video
        // layout at index 0.
        videoContainer.addView(videoView, 0);
        videoView.getTinyVideoLayout().addView(fourHeader, 0);
    }

    private void applyWebPadding(CmsWebView view) {
        // Padding applies only to navType 4 with appid 4, where the header overlays the page.
        // Pixels are divided by density to get CSS pixels: 75dp at density 3.0 gives 225 / 3.0 =
        // 75.0, sent as "75.0px".
        if (currentNewItem != null && navType == 4 && currentNewItem.getAppid() == 4) {
            int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_75DP);
            float density = getResources().getDisplayMetrics().density;
            view.loadJavaScript("javascript:document.body.style.paddingTop=\"" + padding / density + "px\"; void 0");
        }
    }

    /**
     * 新闻详情页WebViewClient
     */
    public class NewsDetailWebViewClient extends CmsWebViewClient {

        public NewsDetailWebViewClient(Context context, JsBridge jsSdk, ProgressBar progressBar) {
            super(context, jsSdk, progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView view, String url) {
            // Every URL is handed to handleUrlAction and true is returned, so the web view itself
            // never navigates.
            super.shouldOverrideUrlLoading(view, url);
            handleUrlAction(url);
            return true;
        }

        @Override
        public void onPageFinished(CmsWebView view, String url) {
            super.onPageFinished(view, url);
            // Page setup runs after each finished load, then the top padding is injected.
            NewsActionHelper.setupPage(activity, currentNewItem, view, bottomView);
            applyWebPadding(view);
        }
    }
}
