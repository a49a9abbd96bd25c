/*
 * Shows one live broadcast and keeps it current by polling: onResume, the loading view's retry and
 * a 10-second refresh task all call requestLiveDetail, and each result goes through
 * bindLiveDetail. bindLiveDetail switches the header between a thumbnail card and the
 * TvExoplayerView according to the detail's status code, using statuses 3, 5 and 6 for playback.
 * Flags such as firstLoad, statusChanged, needReload and currentUrl carry state between polls, so
 * a stream already playing is not restarted. Like, share and comment counts go out over EventBus
 * as EBLiveCountEntity. A FragmentPagerAdapter builds the tabs from the detail's tag list, and the
 * activity also handles fullscreen, the header collapse animation, danmaku feeding and
 * swipe-to-close.
 */
package com.drabetro.cloud.activities;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.manager.LiveDiggApi;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.WakeLockManager;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBLiveCountEntity;
import com.drabetro.cloud.entities.EBLiveShareEntity;
import com.drabetro.cloud.entities.EBLiveStateEntity;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.LiveDetailItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.Rate;
import com.drabetro.cloud.fragments.LiveFragment;
import com.drabetro.cloud.fragments.LiveRelatedContent;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.LiveShotView;
import com.drabetro.cloud.views.LiveTabLayout;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.views.TvExoplayerView;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DetailLiveActivity extends BaseFragmentActivity implements LiveFragment.LiveFragmentCallback,
        LiveShotView.ShotCallback, LiveTabLayout.LiveTabCallback, TvExoplayerView.StateChangeListener {
    /**
     * Static pixel height of the header band that animateHeader slides away. initDimens sets it
     * from DIMEN_110DP, and exitFullScreen reuses it to restore the video scale.
     */
    public static int headerHeight;
    /**
     * Item passed in the "entity" intent extra. Its contentid and siteid key every request made
     * here, including the detail poll, likes, shares and the tab fragments' arguments.
     */
    NewItem newsItem = null;
    /**
     * Pager position selected when the bottom bar's comment-list button is tapped.
     */
    int defaultTab = 1;
    /**
     * Latest detail response. It stays null until the first successful poll, and many methods here
     * read it without a null check, so they depend on that poll having finished.
     */
    LiveDetailItem liveDetail;
    LiveTabLayout tabLayout;
    private LoadingView loadingView;
    private ScrollView shotVerticalScroll;
    private HorizontalScrollView shotHorizontalScroll;
    private LinearLayout videoOtherLayout;
    private TvExoplayerView player;
    private ImageView videoSpreadIcon, descSpreadIcon;
    private TextView likeCountView, shareCountView, descView, userCountView;
    private OpenCmsClient request;
    private TextView pvIcon, pvCount;
    private View statusBottom, imageTopLayout, imageLayout;
    private TextView startTime, startInfo;
    private ImageView backButton, shareButton, liveImage;
    private TextView titleView;
    private View videoLayout;
    private NewsDetailBottomViewNew bottomView;
    private TextView tinyTitle, tagIcon, tagName, pvIconSmall, pvCountSmall;
    private BaseFragment firstFragment, secondFragment, relatedFragment;
    private WakeLockManager wakeLockManager;
    private View tagLayout, tinyLayout;
    /**
     * descExpanded set to true means the next tap on the spread row removes the line limit, and
     * false means the next tap caps the text at two lines. When urlDeferred is set, playing
     * statuses only record the stream URL. statusChanged is true only while a status change is
     * being bound. needReload is raised by onError. The two pending flags drop the first update
     * badge for each tab type.
     */
    private boolean descExpanded = false, urlDeferred = false, fullScreen = false, firstLoad = true,
            statusChanged = false, paused = false, needReload = false, wasPlaying = false, liked = false,
            type2Pending = true, type1Pending = true;
    /**
     * Stream or video URL the player should be on. loadShots fills it from LiveShotView,
     * onShotSelected overwrites it, and non-playing statuses clear it to null.
     */
    private String currentUrl = null;
    /**
     * styleType comes from the detail's style_type. A value of 0 selects the vertical shot list,
     * and any other value selects the horizontal one.
     */
    private int shareCount = 0, diggCount = 0, styleType = 0;
    /**
     * touchDownX and touchDownY hold the ACTION_DOWN position so dispatchTouchEvent can measure a
     * swipe on ACTION_UP.
     */
    private float screenWidth, touchDownX, touchDownY;
    /**
     * When set, this gives the portrait player height as width * Y / X. For example, X 16 and Y 9
     * on a 1080-px-wide screen give (int)(1080 * 0.5625) = 607 px.
     */
    private Rate rate;
    /**
     * Listens for connectivity changes, registered in initData and unregistered in onDestroy. It
     * reacts only while a playing status (3, 5 or 6) is bound and the activity is not paused.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player != null && liveDetail != null) {
                if ((liveDetail.getStatus() == 3 || liveDetail.getStatus() == 5 || liveDetail.getStatus() == 6) &&
                        !paused) {
                    player.checkNetworkWhilePlaying();
                }
            }
        }
    };

    /**
     * Main-thread handler. It receives the what 102 like-state message from
     * LiveDiggApi.queryDiggState, whose obj is cast to boolean, and it also carries the delayed
     * hide-controls and refresh runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // A false result only updates the flag and leaves the like icon as it is. A
                    // true result switches the icon to the checked drawable.
                    liked = (boolean) msg.obj;
                    if (liked && likeCountView != null) {
                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable
                                .all_media_live_like_checked), null, null, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posted five seconds after the last touch or bind by scheduleHideControls. When needReload is
     * set after a playback error, the player's top layout is left showing.
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                player.hideBottomLayout();

                if (!needReload) {
                    player.hideTopLayout();
                }
            }
            ViewUtil.LeaveFromTop(DetailLiveActivity.this, imageTopLayout);
            shotVerticalScroll.setVisibility(View.GONE);
        }
    };

    /**
     * Installed on the thumbnail card for statuses 1, 2 and 4 and on the player surface for
     * playing statuses. Only ACTION_UP acts, and it returns true for every event, so the view
     * consumes each touch and its own click handling never runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (liveDetail != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Status 0 has no case here, so a tap while it is bound only restarts the hide
                    // timer.
                    switch (liveDetail.getStatus()) {
                        case 1:
                        case 2:
                        case 4:
                            if (imageTopLayout.getVisibility() == View.GONE) {
                                ViewUtil.setMarqueeText(titleView);
                                ViewUtil.EntryFromTop(DetailLiveActivity.this, imageTopLayout);
                            } else {
                                ViewUtil.LeaveFromTop(DetailLiveActivity.this, imageTopLayout);
                            }
                            break;
                        case 3:
                        case 5:
                        case 6:
                            // On a playing status, a tap shows the player overlays, and the
                            // vertical shot list is shown only in style 0.
                            player.toggleOverlays(true, true);
                            if (styleType == 0) {
                                shotVerticalScroll.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                    // Each tap restarts the five-second countdown, so controls stay up while the
                    // user keeps touching.
                    scheduleHideControls();
                }
            }
            return true;
        }

    };
    /**
     * Polling step. scheduleRefresh posts this task again after each response, so polling
     * continues until onPause or onDestroy removes the handler's callbacks.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestLiveDetail();
        }
    };
    /**
     * Minimum rightward horizontal travel, in pixels, that dispatchTouchEvent treats as a close
     * gesture.
     */
    private int swipeDistance = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_detaillive;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initDimens();
        // An item without a contentid makes the activity finish, because contentid keys the detail
        // request and the share and digg calls.
        newsItem = (NewItem) getIntent().getSerializableExtra("entity");
        if (newsItem == null || StringUtils.isEmpty(newsItem.getContentid())) {
            finishActi(this, 1);
        }
        // Registers subscriptions and the receiver here. onDestroy undoes each of them, so the two
        // lists must be kept in step.
        registerEventBus();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        wakeLockManager = new WakeLockManager(this);

        // Asks for the saved like state right away so the like icon can be checked before the
        // first detail arrives.
        loadLikeState();

    }

    /**
     * Queries the like state only for a logged-in member, meaning a non-empty member id. The reply
     * arrives on the handler as message 102.
     */
    private void loadLikeState() {
        String member = AccountUtils.getMemberId(this);
        if (!StringUtils.isEmpty(member)) {
            LiveDiggApi.queryDiggState(this, newsItem.getSiteid(), AccountUtils.getMemberId(this),
                    newsItem.getContentid(), handler);
        }
    }

    /**
     * For a logged-in member, passes true to LiveDiggApi.saveDiggState for this site and content.
     * onClick calls it right after a successful local like.
     */
    private void cancelLikeState() {
        String member = AccountUtils.getMemberId(this);
        if (!StringUtils.isEmpty(member)) {
            LiveDiggApi.saveDiggState(this, newsItem.getSiteid(), AccountUtils.getMemberId(this),
                    newsItem.getContentid(), true);
        }
    }

    private void initDimens() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Resolved once, so later rotations do not change screenWidth or headerHeight.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_110DP);
    }

    @Override
    protected void initView() {
        loadingView = findView(R.id.loading_view);
        // The activity itself is the loading view's touch listener. The retry callback starts a
        // new detail request, and that request is skipped if one is already loading.
        loadingView.setOnTouchListener(this);
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                requestLiveDetail();
            }
        });
        player = findView(R.id.live_player);
        // The player is tagged with this class name. updateState compares it with each play
        // event's owner, so only players owned elsewhere cause this one to pause.
        player.setOwner(DetailLiveActivity.class.getName());
        player.showTopLayout();
        player.setVideoShareVisibility(View.GONE);
        player.setClickListener(this);
        player.setOnStateChangeListener(this);
        // The vertical and horizontal shot lists both hold a LiveShotView with the same id.
        // loadShots picks one by styleType and hides the other.
        shotVerticalScroll = findView(R.id.live_shot_vertical_scroll);
        shotHorizontalScroll = findView(R.id.live_shot_horizontal_scroll);
        userCountView = findView(R.id.live_user_count);
        likeCountView = findView(R.id.live_like_count);
        likeCountView.setOnClickListener(this);
        shareCountView = findView(R.id.live_share_count);
        shareCountView.setOnClickListener(this);
        tabLayout = findView(R.id.live_tab_layout);

        descSpreadIcon = findView(R.id.allmedialive_desc_spread);
        descView = findView(R.id.allmedialive_desc);
        videoSpreadIcon = findView(R.id.allmedialive_video_spread);
        videoOtherLayout = findView(R.id.live_video_other);
        bottomView = findView(R.id.newsdetail_bottom_layout);
        bottomView.setNewsItem(4, newsItem);
        // The listener is set up here, but its callbacks read liveDetail, which is only available
        // after the first poll succeeds.
        initBottomListener();
        videoLayout = findView(R.id.live_video_layout);

        initTopViews();
        initTagViews();
    }

    private void initTopViews() {
        liveImage = findView(R.id.live_image);
        imageTopLayout = findView(R.id.live_image_top_layout);
        titleView = findView(R.id.live_title);
        titleView.setOnClickListener(this);
        shareButton = findView(R.id.live_share);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(View.GONE);
        backButton = findView(R.id.live_back);
        backButton.setOnClickListener(this);
        statusBottom = findView(R.id.live_status_bottom);
        startTime = findView(R.id.live_start_time);
        startInfo = findView(R.id.live_start_info);
        imageLayout = findView(R.id.live_image_layout);
        pvIcon = (TextView) imageLayout.findViewById(R.id.pv_icon);
        // Shows the person icon glyph in white on the large thumbnail's view counter. The small
        // counter in initTagViews uses grey instead.
        BgTool.setTextColorAndIcon(this, pvIcon, R.string.text_icon_percon,
                R.color.color_ffffff, true);
        pvCount = (TextView) imageLayout.findViewById(R.id.pv_count);
    }

    private void initTagViews() {
        tinyTitle = findView(R.id.live_tiny_title);
        tagName = findView(R.id.live_tag_name);
        tagName.setText(R.string.live);

        tagIcon = findView(R.id.live_tag_icon);
        BgTool.setTextColorAndIcon(this, tagIcon, R.string.text_icon_live2,
                R.color.color_ffffff, true);
        pvIconSmall = findView(R.id.live_pv_icon);
        BgTool.setTextColorAndIcon(this, pvIconSmall, R.string.text_icon_percon,
                R.color.color_999999, true);

        pvCountSmall = findView(R.id.live_pv_count);
        tagLayout = findView(R.id.live_tag_layout);
        // tinyLayout is looked up with the plain findViewById, unlike its neighbours, and is shown
        // only for playing statuses outside fullscreen.
        tinyLayout = findViewById(R.id.tiny_layout);

    }

    private void initBottomListener() {
        // Overrides two bottom-bar actions. The comment-list button jumps to defaultTab once a
        // detail is loaded, and the input button opens the reply screen with request code 500,
        // which onActivityResult handles.
        NewsDetailBottomViewNew.NewsDetailBottomViewListener newsDetailBottomViewListener = bottomView.new
                NewsDetailBottomViewListener() {

            @Override
            public boolean onCommentListClick() {
                if (liveDetail != null) {
                    tabLayout.setCurrentItem(defaultTab);
                }
                return true;
            }

            @Override
            public boolean onCommentInputClick() {
                Intent intent = new Intent(DetailLiveActivity.this, LiveReplyCommentActivity.class);
                intent.putExtra("liveid", liveDetail.getLiveid());
                intent.putExtra("shareSiteId", newsItem.getSiteid());
                startActivityForResult(intent, 500);
                return true;
            }
        };
        bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
    }

    @Override
    protected void afterViewInit() {
    }

    /**
     * Fetches the detail and decides how much to rebind. The isLoading check prevents overlapping
     * requests, and the paused check stops polling in the background. onResume restarts polling
     * after a pause.
     */
    private void requestLiveDetail() {
        if (loadingView.isLoading()) {
            return;
        }
        if (paused) {
            return;
        }

        // Only the first load shows the full loading screen. Later polls set the loading flag
        // without covering the page.
        if (firstLoad)
            loadingView.showLoading();
        else
            loadingView.setIsLoading(true);
        request = CTMediaCloudRequest.getInstance().requestLiveVideoDetail(
                newsItem.getContentid(),
                newsItem.getSiteid(),
                LiveDetailItem.class, new CmsSubscriber<LiveDetailItem>(this) {
                    @Override
                    public void onSuccess(LiveDetailItem entity) {
                        // A null entity on the first load shows the no-data view and schedules no
                        // refresh, so polling stops until the user retries.
                        if (entity == null && firstLoad) {
                            loadingView.showNoData();
                        } else {
                            if (firstLoad) {

                            }
                            loadingView.hide();
                            // The first response binds the detail and builds the tabs once. After
                            // that, a changed status forces a rebind with statusChanged raised.
                            // Status 2 and the playing statuses rebind on every poll. Unchanged
                            // statuses 0, 1 and 4, and a null entity, leave the view as it is.
                            if (liveDetail == null) {
                                liveDetail = entity;
                                bindLiveDetail();
                                initTabs();
                            } else if (entity != null && liveDetail.getStatus() != entity.getStatus()) {
                                liveDetail = entity;
                                // statusChanged is raised only for the length of this bind. It
                                // makes bindLiveDetail restart playback even when the stream URL
                                // is unchanged.
                                statusChanged = true;
                                bindLiveDetail();
                                statusChanged = false;
                            } else if (entity != null && entity.getStatus() == 2) {
                                liveDetail = entity;
                                bindLiveDetail();
                            } else if (entity != null && (entity.getStatus() == 3 || entity.getStatus() == 5 || entity
                                    .getStatus() == 6)) {
                                liveDetail = entity;
                                bindLiveDetail();
                            }
                            // Refreshes the share payload on every successful poll. An empty
                            // description is passed when the detail is still null.
                            bottomView.setShareData(null, buildDetailEntity(liveDetail == null ? "" : liveDetail.getDesc()),
                                    (View) videoOtherLayout.getParent());
                            // The next poll is queued only after this one finishes, so polls run
                            // about ten seconds apart and never stack.
                            scheduleRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                        if (firstLoad) {
                        }
                        // A failure only clears the loading flag. No error view is shown, and the
                        // next poll is tried ten seconds later.
                        loadingView.setIsLoading(false);
                        scheduleRefresh();
                    }
                });
    }

    /**
     * Builds the share payload from the current detail, or returns null before the first detail
     * arrives. Integer.parseInt needs the item's contentid to be a decimal int and throws
     * NumberFormatException otherwise.
     */
    private NewsDetailEntity buildDetailEntity(String summary) {
        NewsDetailEntity entity = null;
        if (liveDetail != null) {
            entity = new NewsDetailEntity();
            entity.setTitle(liveDetail.getTitle());
            entity.setContentid(Integer.parseInt(newsItem.getContentid()));
            entity.setShare_url(liveDetail.getShareurl());
            entity.setSummary(summary);
            entity.setShare_image(liveDetail.getThumb());
        }
        return entity;
    }

    /**
     * Runs once, after the first detail arrives, because the adapter creates its fragments from
     * liveDetail.tag and liveDetail's own ids.
     */
    private void initTabs() {
        if (liveDetail != null) {
            tabLayout.setOffscreenPageLimit(3);
            tabLayout.setViewPagerAdapter(new LivePagerAdapter(getSupportFragmentManager(), liveDetail.tag));
            tabLayout.setLiveTabCallback(this);
            tabLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (getTabType(position) == 2) {
                        type2Pending = false;
                    }
                    if (getTabType(position) == 1) {
                        type1Pending = false;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Posts the starting share and digg totals. The comment slot is set to -1.
            postLiveCount(liveDetail.getShare(), liveDetail.getDigg());
        }
    }

    @Override
    public void onSpreadChanged(boolean isUp) {
        animateHeader(isUp);
    }

    /**
     * Re-tapping the selected tab reloads its list. The casts rely on loadFragments having
     * assigned firstFragment and secondFragment for tab types 1 and 2.
     */
    @Override
    public void onTabReselected(int position) {
        switch (getTabType(position)) {
            case 1:
                ((LiveFragment) firstFragment).refresh();
                break;
            case 2:
                ((LiveFragment) secondFragment).refresh();
                break;
        }
    }

    /**
     * 创建新的资讯/报道界面
     */
    private BaseFragment createLiveFragment(int type) {
        // The fragment takes its configuration from these arguments. The "type" value (1 or 2)
        // decides which list it shows and is the same type reported back through onTabUpdate.
        BaseFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("liveId", liveDetail.getLiveid());
        bundle.putString("title", liveDetail.getTitle());
        bundle.putString("contentid", liveDetail.getContentid());
        bundle.putString("shareSiteId", newsItem.getSiteid());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies liveDetail to the screen. It first resets shared views to a hidden default, and then
     * the status switch turns on what that status needs. Each branch that reaches its end clears
     * firstLoad.
     */
    private void bindLiveDetail() {
        if (liveDetail != null) {
            // Done only for the first bind: the start statistic is reported, and
            // AudioPlayerService is started here and stopped in onDestroy. For playing statuses,
            // any audio service player is released first.
            if (firstLoad) {
                reportStart(liveDetail.getStaturl());
                if (liveDetail.getStatus() == 3 || liveDetail.getStatus() == 6 || liveDetail.getStatus() == 5) {
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
                }
                Intent intent = new Intent(this, AudioPlayerService.class);
                startService(intent);
            }
            // Each bind posts the server's totals, which replace the locally increased diggCount.
            postLiveCount(liveDetail.getShare(), liveDetail.getDigg());
            userCountView.setText(liveDetail.getPv() + "");
            shareCount = liveDetail.getShare();
            diggCount = liveDetail.getDigg();
            likeCountView.setText(liveDetail.getDigg() + "");
            shareCountView.setText(shareCount + "");

            pvCountSmall.setText(liveDetail.getPv() + "");
            pvCount.setText(liveDetail.getPv() + "");
            View spreadLayout = findView(R.id.allmedialive_desc_spread_layout);
            spreadLayout.setOnClickListener(this);

            String intr = getResources().getString(R.string.live_introduction);
            String desc = "<b>" + intr + "</b>" + (TextUtils.isEmpty(liveDetail.getDesc()) ? "" :
                    liveDetail.getDesc());
            // Measures the raw string, including the bold tags, against two lines' width. For
            // example, a 1080-px screen with a 75-px DIMEN_25DP gives a limit of 2010 px. Shorter
            // text hides the spread row, and longer text sets descExpanded so the first tap
            // expands it.
            float descWidth = descView.getPaint().measureText(desc);

            if (descWidth < 2 * (screenWidth - getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP))) {
                spreadLayout.setVisibility(View.GONE);
            } else {
                descExpanded = true;
            }

            descView.setText(Html.fromHtml(desc));
            titleView.setText(liveDetail.getTitle());
            tinyTitle.setText(liveDetail.getTitle());

            // Resets these views to hidden before each bind, so a status that stops using one of
            // them does not leave it showing.
            tagLayout.setVisibility(View.GONE);
            tabLayout.setSpreadButtonVisi(View.GONE);
            player.setVideoStatusVisi(View.GONE);
            player.setPvCount(liveDetail.getPv());
            tinyLayout.setVisibility(View.GONE);

            styleType = liveDetail.style_type;

            int status = liveDetail.getStatus();

            // The image layout's tag holds the thumbnail URL last loaded. Comparing against it
            // avoids reloading the same image on every ten-second poll.
            String thumb = (String) imageLayout.getTag(R.id.live_image_layout);

            switch (status) {
                // Statuses 0 and 1 show the start time on a thumbnail card. Any playback is paused
                // and fullscreen is left. The card is screenWidth by screenWidth / 3, for example
                // 1080 x 360.
                case 0:
                case 1:
                    // Leaving a playing status clears currentUrl. That way a later return to a
                    // playing status fails isSameStream and starts the player again.
                    urlDeferred = false;
                    currentUrl = null;
                    if (fullScreen) {
                        changeOrientation(1);
                    }
                    shotVerticalScroll.setVisibility(View.GONE);
                    shotHorizontalScroll.setVisibility(View.GONE);
                    statusBottom.setVisibility(View.VISIBLE);
                    startInfo.setText(R.string.live_not_start);
                    startTime.setText(liveDetail.getStarttimeformat() + getResources().getString(R.string.start));
                    if (firstLoad) {
                        imageTopLayout.setVisibility(View.VISIBLE);
                        scheduleHideControls();
                    }
                    player.pause();
                    player.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    imageLayout.setOnTouchListener(touchListener);
                    ViewUtil.setLayoutParams(imageLayout, (int) screenWidth, (int) screenWidth / 3);
                    if (thumb == null || !thumb.equals(liveDetail.getThumb())) {
                        ImageLoadUtils.loadImage(this, liveDetail.getThumb()
                                , liveImage, R.drawable.loadfail_big_default_bg, ImageOptionsUtils
                                        .getListOptions(2));
                        imageLayout.setTag(R.id.live_image_layout, liveDetail.getThumb());
                    }
                    firstLoad = false;
                    break;
                // Status 2 shows the same thumbnail card as 0 and 1, but without the status bottom
                // bar. Because requestLiveDetail rebinds it on every poll, a new thumbnail URL is
                // picked up through the tag check.
                case 2:
                    urlDeferred = false;
                    currentUrl = null;
                    if (fullScreen) {
                        changeOrientation(1);
                    }
                    shotVerticalScroll.setVisibility(View.GONE);
                    shotHorizontalScroll.setVisibility(View.GONE);
                    statusBottom.setVisibility(View.GONE);
                    if (firstLoad) {
                        imageTopLayout.setVisibility(View.VISIBLE);
                        scheduleHideControls();
                    }
                    player.pause();
                    player.setVisibility(View.GONE);
                    imageLayout.setOnTouchListener(touchListener);
                    imageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.setLayoutParams(imageLayout, (int) screenWidth, (int) screenWidth / 3);
                    if (thumb == null || !thumb.equals(liveDetail.getThumb())) {
                        ImageLoadUtils.loadImage(this, liveDetail.getThumb()
                                , liveImage, R.drawable.loadfail_big_default_bg, ImageOptionsUtils
                                        .getListOptions(2));
                        imageLayout.setTag(R.id.live_image_layout, liveDetail.getThumb());
                    }
                    firstLoad = false;
                    break;
                // Statuses 3 and 6 play the stream list, and status 6 switches the player to audio
                // mode using the first stream's thumbnail. Danmaku is turned on when barrage
                // equals 1.
                case 3:
                case 6:
                    List<LiveCommonEntity> lives = liveDetail.getStream();
                    String audioThumbUrl = null;
                    if (lives != null && lives.size() != 0 && lives.get(0) != null) {
                    	audioThumbUrl = lives.get(0).getThumb();
                    }

                    if (status == 6) {
                        player.setLiveAudio(true, audioThumbUrl);
                        tabLayout.setSpreadButtonVisi(View.GONE);
                    } else {
                        player.setLiveAudio(false, null);
                        tabLayout.setSpreadButtonVisi(View.VISIBLE);
                    }

                    player.setDanmakuOn(liveDetail.getBarrage() == 1);
                    tagLayout.setVisibility(View.VISIBLE);
                    player.setVideoStatusVisi(View.GONE);

                    if (!fullScreen) {
                        tinyLayout.setVisibility(View.VISIBLE);
                    }

                    String streamUrl;
                    // streamUrl is used only when urlDeferred is set. Otherwise, currentUrl comes
                    // from the shot view through loadShots.
                    streamUrl = (lives == null || lives.size() == 0 ? null : lives.get(0).getM3u8());
                    loadShots();
                    if (firstLoad && styleType == 0) {
                        shotVerticalScroll.setVisibility(View.VISIBLE);
                    }
                    // After the first bind, if currentUrl still matches one of the streams and the
                    // status has not changed, playback is left alone. The only exception is a
                    // pending needReload after an error, which replays the stream.
                    if (isSameStream(lives, currentUrl) && !firstLoad && !statusChanged) {
                        if (needReload) {
                            playCurrentStream();
                        }
                        break;
                    }
                    firstLoad = false;
                    // When deferral is on, the URL is only recorded and the view is not switched
                    // to the player.
                    if(urlDeferred) {
                        currentUrl = streamUrl;
                        break;
                    }
                    // Swaps the thumbnail card for the player, routes surface touches to
                    // touchListener, and starts playback with a fresh hide timer.
                    statusBottom.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                    imageTopLayout.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    player.setSurfaceViewListener(touchListener);
                    player.setSurfaceViewBackground(null);
                    player.setAutoDetectedVideoSize(true);
                    player.showBottomLayout();
                    player.setR(null);
                    playCurrentStream();
                    scheduleHideControls();
                    break;
                // Status 4 shows the card with the end text and hides the start-time row. It also
                // takes the player out of audio mode and pauses it.
                case 4:
                    urlDeferred = false;
                    currentUrl = null;
                    player.setLiveAudio(false, null);
                    if (fullScreen) {
                        changeOrientation(1);
                    }

                    shotVerticalScroll.setVisibility(View.GONE);
                    shotHorizontalScroll.setVisibility(View.GONE);
                    statusBottom.setVisibility(View.VISIBLE);
                    startInfo.setText(R.string.live_already_end);
                    ((View) startTime.getParent()).setVisibility(View.GONE);
                    if (firstLoad) {
                        imageTopLayout.setVisibility(View.VISIBLE);
                        scheduleHideControls();
                    }
                    imageLayout.setOnTouchListener(touchListener);
                    player.pause();
                    player.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.setLayoutParams(imageLayout, (int) screenWidth, (int) screenWidth / 3);
                    if (thumb == null || !thumb.equals(liveDetail.getThumb())) {
                        ImageLoadUtils.loadImage(this, liveDetail.getThumb()
                                , liveImage, R.drawable.loadfail_big_default_bg, ImageOptionsUtils
                                        .getListOptions(2));
                        imageLayout.setTag(R.id.live_image_layout, liveDetail.getThumb());
                    }
                    firstLoad = false;
                    break;
                // Status 5 plays the first entry of the video list, using each entry's video field
                // instead of m3u8, and does not turn on danmaku.
                case 5:
                    List<LiveCommonEntity> liveReviews = liveDetail.getVideo();
                    String url;
                    url = (liveReviews == null || liveReviews.size() == 0 ? null : liveReviews.get(0).getVideo());

                    player.setLiveAudio(false, null);
                    tabLayout.setSpreadButtonVisi(View.VISIBLE);
                    if (!fullScreen) {
                        tinyLayout.setVisibility(View.VISIBLE);
                    }
                    loadShots();
                    if (firstLoad && styleType == 0) {
                        shotVerticalScroll.setVisibility(View.VISIBLE);
                    }
                    if (isSameStream(liveReviews, currentUrl) && !firstLoad && !statusChanged) {
                        if (needReload) {
                            playCurrentStream();
                        }
                        break;
                    }
                    firstLoad = false;
                    if(urlDeferred) {
                        currentUrl = url;
                        break;
                    }
                    statusBottom.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                    imageTopLayout.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    player.hideLoadingLayout();
                    player.setSurfaceViewListener(touchListener);
                    player.setSurfaceViewBackground(null);
                    player.setVideoType(3);
                    player.setAutoDetectedVideoSize(true);
                    player.showBottomLayout();
                    player.setR(null);

                    playCurrentStream();
                    scheduleHideControls();
                    break;
                // Any other status only clears firstLoad and the URL state, leaving the screen
                // reset as above.
                default:
                    firstLoad = false;
                    urlDeferred = false;
                    currentUrl = null;
                    break;
            }
        }
    }

    /**
     * Reports whether url equals any entry in the list. Statuses 3 and 6 compare each entry's
     * m3u8, and other statuses compare its video field. A null url or list gives false. For
     * example, with currentUrl "a" and a list of "b" and "a", it returns true on the second entry.
     */
    private boolean isSameStream(List<LiveCommonEntity> commonEntity, String url) {
        int status = liveDetail.getStatus();
        boolean futureStream = false;
        for (int i = 0; (commonEntity != null && i < commonEntity.size()); i++) {
            String stream;
            if (status != 3 && status != 6) {
                stream = commonEntity.get(i).getVideo();
            } else {
                stream = commonEntity.get(i).getM3u8();
            }
            if (stream != null && stream.equals(url)) {
                futureStream = true;
                break;
            }
        }
        return futureStream;
    }

    /**
     * Clearing any pending run before posting makes the five-second countdown restart on each
     * call, instead of stacking hide runs.
     */
    private void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    /**
     * Plays currentUrl. Statuses 3 and 6 are passed as live, and danmaku is enabled only when the
     * stream is live and barrage is 1. The video type is set by status, and needReload is cleared
     * because a play request has now been made.
     */
    private void playCurrentStream() {
        player.playWithDanmaku(currentUrl, liveDetail.getTitle(), (liveDetail.getStatus() == 3
                || liveDetail.getStatus() == 6),
                liveDetail.getBarrage() == 1 && (liveDetail.getStatus() == 3
                        || liveDetail.getStatus() == 6));
        if (liveDetail.getStatus() != 3 && liveDetail.getStatus() != 6) {
            player.setVideoType(3);
        } else {
            player.setVideoType(2);
        }
        needReload = false;
        player.start();
    }

    /**
     * Removing first keeps at most one refresh pending, even when a poll completes while another
     * refresh is still queued.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 10000);
    }

    /**
     * Chooses the stream list for statuses 3 and 6 and the video list otherwise, then lets the
     * matching shot view pick currentUrl. With a null list, nothing is shown and currentUrl is not
     * changed.
     */
    private void loadShots() {
        int status = liveDetail.getStatus();
        List<LiveCommonEntity> lives = null;
        if (status != 3 && status != 6) {
            lives = liveDetail.getVideo();
        } else {
            lives = liveDetail.getStream();
        }

        if (lives != null) {
            if (styleType == 0) {
                showVerticalShots(lives);
            } else {
                showHorizontalShots(lives);
            }
        }
    }

    private void showHorizontalShots(List<LiveCommonEntity> lives) {
        // The horizontal list appears only with at least two entries and outside fullscreen. The
        // vertical list is always hidden in this mode.
        if (lives == null || lives.size() < 2 || fullScreen) {
            shotHorizontalScroll.setVisibility(View.GONE);
        } else {
            shotHorizontalScroll.setVisibility(View.VISIBLE);
        }
        shotVerticalScroll.setVisibility(View.GONE);
        LiveShotView liveShotView = (LiveShotView) shotHorizontalScroll.findViewById(R.id.live_shot_views);
        liveShotView.setCallback(this);
        liveShotView.setLiveDetail(liveDetail);
        currentUrl = liveShotView.getCurrentShotUrl();
    }

    private void showVerticalShots(List<LiveCommonEntity> lives) {
        // Here, fewer than two entries hides the vertical list. Otherwise its visibility is left
        // to the caller, which shows it only on the first load.
        if (lives == null || lives.size() < 2) {
            shotVerticalScroll.setVisibility(View.GONE);
        }
        shotHorizontalScroll.setVisibility(View.GONE);

        LiveShotView liveShotView = (LiveShotView) shotVerticalScroll.findViewById(R.id.live_shot_views);
        liveShotView.setCallback(this);
        liveShotView.setLiveDetail(liveDetail);
        currentUrl = liveShotView.getCurrentShotUrl();
    }

    /**
     * This EventBus registers each handler method by name and event type, so updateLiveStatus,
     * updateState and getShareInfo must stay public with exactly these names and parameter types.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this, "updateLiveStatus", EBLiveStateEntity.class);
        EventBus.getDefault().register(this, "updateState", EBVideoPlayStatusEntity.class);
        EventBus.getDefault().register(this, "getShareInfo", EBLiveShareEntity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_like_count:
                // Only one like is allowed. A repeat tap shows a toast, and a guest is asked to
                // log in.
                if (liked) {
                    ToastUtils.show(this, getResources().getString(R.string.live_no_more_digg));
                } else {
                    if (ActivityUtils.isLogin(this)) {
                        liked = true;
                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable
                                .all_media_live_like_checked), null, null, null);
                        // The count is raised locally before the server call. The next poll
                        // replaces it with the server's digg total.
                        likeCountView.setText((++diggCount + ""));
                        diggLive();

                        cancelLikeState();
                    } else {
                        showLoginDialog();
                    }
                }
                break;
            case R.id.live_share_count:
            case R.id.live_share:
            case R.id.video_share:
                // Sharing needs a loaded detail with a share URL. The share is reported to the
                // server when the dialog opens, not when it completes.
                if (liveDetail != null && !StringUtils.isEmpty(liveDetail.getShareurl())) {
                    bottomView.showShareDialog();
                    shareLive();
                }
                break;
            case R.id.allmedialive_desc_spread_layout:
                // Toggles between no line limit and two lines, and swaps the arrow icon to match.
                if (descExpanded) {
                    descExpanded = false;
                    descView.setMaxLines(Integer.MAX_VALUE);
                    descSpreadIcon.setImageResource(R.drawable.all_media_live_spread);
                } else {
                    descExpanded = true;
                    descView.setMaxLines(2);
                    descSpreadIcon.setImageResource(R.drawable.all_media_live_expand);
                }
                break;
            case R.id.iv_videoback:
            case R.id.live_back:
            case R.id.iv_fail_videoback:
                // Every back button leaves fullscreen first and closes the screen only from
                // portrait, the same as the hardware back key.
                if (fullScreen) {
                    changeOrientation(1);
                } else {
                    finishActi(this, 1);
                }

                break;
            // Toggles between fullscreen (0) and portrait (1).
            case R.id.viewzoom:
                if (fullScreen) {
                    changeOrientation(1);
                } else {
                    changeOrientation(0);
                }
                break;
        }
    }

    private void showLoginDialog() {
        DialogUtils.getInstance(this).createAlertDialog(null, getString(R.string.please_login),
                getString(R.string.login), null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        ActivityUtils.startLoginActivity(DetailLiveActivity.this, LoginType.LOGIN);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Over 300 ms, moves the top margin of the lower content from 0 to -headerHeight (up) or back
     * (down), and scales the video on each frame to match.
     */
    private void animateHeader(boolean isUp) {
        ValueAnimator headerAnimator;
        if (isUp) {
            headerAnimator = ValueAnimator.ofInt(0, -headerHeight);
        } else {
            headerAnimator = ValueAnimator.ofInt(-headerHeight, 0);
        }
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoOtherLayout
                        .getLayoutParams();
                layoutParams.setMargins(0, animatorValue, 0, 0);
                videoOtherLayout.setLayoutParams(layoutParams);

                scaleVideoView(animatorValue);
            }
        });
        headerAnimator.setDuration(300);
        headerAnimator.setTarget(videoOtherLayout);
        headerAnimator.start();
    }

    /**
     * Scales the video from a pivot 10 dp in from the top-right corner. The factor is 1 + value /
     * DIMEN_180DP. For example, a value of -330 px with a 540-px DIMEN_180DP gives 1 - 0.611 =
     * 0.389, and a value of 0 gives full size.
     */
    private void scaleVideoView(int animatorValue) {
        videoLayout.setPivotX(screenWidth - getResources()
                .getDimensionPixelSize(R.dimen.DIMEN_10DP));
        videoLayout.setPivotY(getResources()
                .getDimensionPixelSize(R.dimen.DIMEN_10DP));
        videoLayout.setScaleY(1 + (float) animatorValue / getResources()
                .getDimensionPixelSize(R.dimen.DIMEN_180DP));
        videoLayout.setScaleX(videoLayout.getScaleY());
    }

    public void reportStart(String url) {
        CTMediaCloudRequest.getInstance().requestStartTJ(url);
    }

    /**
     * Reports a share to the server. When the reply carries a statistics URL, the share total is
     * posted as the detail's count plus one, with -1 in the digg slot.
     */
    public void shareLive() {
        CTMediaCloudRequest.getInstance().liveShare(newsItem.getContentid(),
                liveDetail.getLiveid() + "",
                newsItem.getSiteid(), LiveCommonEntity.class,
                new CmsSubscriber<LiveCommonEntity>(this) {
                    @Override
                    public void onSuccess(LiveCommonEntity entity) {
                        if (entity != null) {
                            if (entity.getStaturl() != null) {
                                postLiveCount(liveDetail.getShare() + 1, -1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                    }
                });
    }

    /**
     * Sends the like to the server for the current member. When the reply carries a statistics
     * URL, it is reported through reportStart.
     */
    public void diggLive() {
        CTMediaCloudRequest.getInstance().liveDigg(newsItem.getSiteid(),
                newsItem.getContentid(),
                liveDetail.getLiveid(),
                AccountUtils.getMemberId(this),
                "",
                true,
                LiveCommonEntity.class,
                new CmsSubscriber<LiveCommonEntity>(this) {
                    @Override
                    public void onSuccess(LiveCommonEntity entity) {
                        if (entity != null) {
                            if (!StringUtils.isEmpty(entity.getStaturl())) {
                                reportStart(entity.getStaturl());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                    }
                });
    }

    /**
     * Pauses this player whenever a player owned by another class reports that it is playing, so
     * two videos do not play at once.
     */
    public void updateState(EBVideoPlayStatusEntity event) {
        if (event != null && event.isPlaying && !DetailLiveActivity.class.getName().equals(event.owner)
                && player != null) {
            player.pauseAll();
        }
    }

    /**
     * A liveStatus of 3 posts the detail's digg total plus one, and a liveStatus of 1 pauses the
     * player. Both cases read liveDetail, so the event must arrive after the first detail.
     */
    public void updateLiveStatus(EBLiveStateEntity liveStateEntity) {
        switch (liveStateEntity.liveStatus) {
            case 3:
                postLiveCount(-1, liveDetail.getDigg() + 1);
                break;
            case 1:
                if (player != null) {
                    player.pauseAll();
                }
                break;
        }
    }

    /**
     * Orientation code 0 enters fullscreen, code 1 exits, and any other value does nothing.
     */
    private void changeOrientation(int oriention) {
        if (oriention == 0) {
            enterFullScreen();
        } else if (oriention == 1) {
            exitFullScreen();
        }
    }

    private void enterFullScreen() {
        fullScreen = true;
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        bottomView.setVisibility(View.GONE);
        tinyLayout.setVisibility(View.GONE);
        // With the tabs collapsed, the video is returned to full scale, and the horizontal shot
        // list's visibility is saved in its tag so exitFullScreen can restore it.
        if (!tabLayout.isExpanded()) {
            scaleVideoView(0);
            shotHorizontalScroll.setTag(shotHorizontalScroll.getVisibility());
            shotHorizontalScroll.setVisibility(View.GONE);
        }

        videoOtherLayout.setVisibility(View.GONE);
        // The player fills the whole window in landscape. Its portrait size is rebuilt in
        // exitFullScreen.
        player.setLayoutParams(new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        player.setLandscapeLayout();
        getWindow().setFlags(WindowManager
                        .LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        fullScreen = false;
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bottomView.setVisibility(View.VISIBLE);
        tinyLayout.setVisibility(View.VISIBLE);

        // Reads back the visibility saved by enterFullScreen. The tag is set only when the tabs
        // were collapsed on entry, so the expanded state must not change while in fullscreen.
        if (!tabLayout.isExpanded()) {
            scaleVideoView(-headerHeight);
            shotHorizontalScroll.setVisibility((Integer) shotHorizontalScroll.getTag());
        }
        videoOtherLayout.setVisibility(View.VISIBLE);
        // The portrait height follows rate when it is known. Otherwise a fixed DIMEN_200DP height
        // is used.
        if (rate != null) {
            player.setLayoutParams(new RelativeLayout
                    .LayoutParams((int) screenWidth,
                    (int) (screenWidth * ((float) rate.getY() / rate.getX()))));
        } else {
            player.setLayoutParams(new RelativeLayout
                    .LayoutParams((int) screenWidth,
                    (int) getResources().getDimension(R.dimen.DIMEN_200DP)));
        }
        player.setPortraitLayout();
        // With FLAG_FULLSCREEN as the mask, only that bit is written, and since
        // FLAG_LAYOUT_NO_LIMITS is not in the mask the call just clears fullscreen.
        getWindow().setFlags(WindowManager
                        .LayoutParams
                        .FLAG_LAYOUT_NO_LIMITS,
                WindowManager
                        .LayoutParams
                        .FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in step with initData and bindLiveDetail: the audio service player is
        // cleared, playback and danmaku are stopped, the request is cancelled, pending handler
        // work is dropped, and the receiver, service and bus subscriptions are removed.
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_CLEAR_PLAYER));
        if (player != null) {
            player.pause();
            player.releaseDanmaku();
        }
        cancelApiRequest(request);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        stopService(new Intent(this, AudioPlayerService.class));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                exitFullScreen();
            } else {
                finishActi(this, 1);
            }
            return true;
        }
        // The back key is consumed; it leaves fullscreen first, and the screen closes only from
        // portrait. Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 500 is the reply screen started from the comment input button. A true "isState"
        // result shows the submitted-comment toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 500:
                    if (data != null) {
                        boolean isState = data.getBooleanExtra("isState", false);
                        if (isState) {
                            ToastUtils.show(this, getResources().getString(R.string.broke_comment_commit));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting paused stops requestLiveDetail and the network check. Removing every handler
        // callback stops the polling and hide timers and also drops any like-state message not yet
        // delivered.
        paused = true;
        wakeLockManager.releaseWakeLock();
        if (player != null) {
            // Remembers whether the player was running, so onResume resumes only a stream that was
            // playing.
            wasPlaying = player.isPlaying();
            player.pauseAll();
        }
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PAUSE));
        if (firstFragment != null) {
            firstFragment.onTabPauseFragment();
        }
        if (secondFragment != null) {
            secondFragment.onTabPauseFragment();
        }
        if (relatedFragment != null) {
            relatedFragment.onFragmentPause();
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        wakeLockManager.acquireWakeLock();
        if (player != null && wasPlaying) {
            player.resumeWithNetworkCheck();
        }
        if (player != null) {
            player.resumeDanmaku();
        }
        // This is where polling starts, both on first open and after a pause, because onPause
        // removes the pending refresh.
        requestLiveDetail();
        if (firstFragment != null) {
            firstFragment.onTabResumeFragment();
        }
        if (secondFragment != null) {
            secondFragment.onTabResumeFragment();
        }
        if (relatedFragment != null) {
            relatedFragment.onFragmentResume();
        }
    }

    @Override
    public void onDanmakuReceived(String[] content) {
        // Feeds the received lines to the player one at a time through a DanmakuSender instead of
        // all at once.
        if (player != null && content != null) {
            player.post(new DanmakuSender(content));
        }
    }

    @Override
    public void onCommentCountChanged(int count) {
        bottomView.setCommentNums(count);
        // Posts the new comment total, with -1 in the share and digg slots.
        EventBus.getDefault().post(new EBLiveCountEntity(-1, -1, count));
    }

    @Override
    public void onTabUpdate(int type, boolean hasUpdate) {
        int position;
        // The first update for each tab type is consumed without a badge, unless the user has
        // already opened that tab. Later updates mark the tab found by findTabPosition.
        if (type == 1 && type1Pending) {
            type1Pending = false;
        } else if (type == 2 && type2Pending) {
            type2Pending = false;
        } else {
            position = findTabPosition(type);
            tabLayout.setTabUpdate(position, hasUpdate);
        }
    }

    @Override
    public void onError() {
        // Replay the current stream on the next detail refresh
        needReload = true;
    }

    @Override
    public void onCompleted() {
        // A finished video starts again from the beginning, so status 5 playback loops.
        if (player != null) {
            player.replay();
        }
    }

    /**
     * Returns the pager position of the first tag with this type, or 0 when no tag matches or the
     * tag list is null.
     */
    private int findTabPosition(int type) {
        int i = 0;
        for (; liveDetail.tag != null && i < liveDetail.tag.size(); i++) {
            if (liveDetail.tag.get(i).type == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps a pager position to its tag type, or to 0 without tags. Any position outside the tag
     * list throws, so positions must come from the same list the adapter was built on.
     */
    private int getTabType(int position) {
        return liveDetail.tag != null ? liveDetail.tag.get(position).type : 0;
    }

    /**
     * 直播tab导航栏的适配器
     */
    public class LivePagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments holds the pages built from tabs, in tab order. tabs is the detail's tag list
         * and also supplies the page titles.
         */
        private List<BaseFragment> fragments;
        private List<LiveDetailItem.LiveTab> tabs;

        public LivePagerAdapter(FragmentManager fm, List<LiveDetailItem.LiveTab> tags) {
            super(fm);
            tabs = tags;
            fragments = new ArrayList<BaseFragment>();
            loadFragments();
        }

        /**
         * Creates one page per known tab type. Types 1 and 2 become LiveFragments that report back
         * to this activity, and type 3 becomes LiveRelatedContent. The created pages are also
         * stored in the activity's fragment fields for lifecycle calls and refreshes.
         */
        private void loadFragments() {
            fragments.clear();
            int size = tabs == null ? 0 : tabs.size();
            BaseFragment fragment;
            for (int i = 0; i < size; i++) {
                fragment = null;
                switch (tabs.get(i).type) {
                    case 1:
                        fragment = createLiveFragment(1);
                        ((LiveFragment) fragment).setLiveCallback(DetailLiveActivity.this);
                        firstFragment = fragment;
                        break;
                    case 2:
                        fragment = createLiveFragment(2);
                        ((LiveFragment) fragment).setLiveCallback(DetailLiveActivity.this);
                        secondFragment = fragment;
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        fragment = new LiveRelatedContent();
                        bundle.putString("shareSiteId", newsItem.getSiteid());
                        bundle.putInt("liveId", liveDetail.getLiveid());
                        fragment.setArguments(bundle);
                        relatedFragment = fragment;
                        // A non-empty related label from the detail replaces the type-3 tab's
                        // title.
                        if (!StringUtils.isEmpty(liveDetail.getRelated()))
                            liveDetail.tag.get(i).title = liveDetail.getRelated();
                        break;
                    default:
                        break;
                }

                if (fragment != null) {
                    fragments.add(fragment);
                }
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int id) {
            return fragments.get(id);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    /**
     * Adds one danmaku line every two seconds by re-posting itself on the player, and stops after
     * the last line. With three lines, the last one appears about four seconds after the first.
     */
    class DanmakuSender implements Runnable {
        private String[] lines;
        private int index = 0;

        public DanmakuSender(String[] content) {
            lines = content;
            index = 0;
        }

        @Override
        public void run() {
            if (lines != null && player != null) {
                // The index reaching the array length ends the chain, so an empty array adds
                // nothing.
                if (index == lines.length) {
                    return;
                }

                player.addDanmaku(lines[index++], false);
                player.postDelayed(this, 2000);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // The DOWN point is recorded before normal dispatch so the UP handler can measure
                // the swipe.
                intercept = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                intercept = super.dispatchTouchEvent(ev);
                // A close swipe counts only when no child consumed the UP event and the motion was
                // mostly horizontal and rightward by more than swipeDistance. For example, a DOWN
                // at (100, 500) and an UP at (350, 540) give dx 250 > dy 40 and 250 > 200, so the
                // screen closes.
                if (!intercept) {
                    if (Math.abs(ev.getX() - touchDownX) > Math.abs(ev.getY() - touchDownY)) {
                        if (ev.getX() - touchDownX > swipeDistance) {
                            finishActi(this, 1);
                            AnimationUtil.setAcitiityAnimation(this, 1);
                        }
                    }
                }
                break;
            default:
                intercept = super.dispatchTouchEvent(ev);
                break;
        }

        return intercept;
    }

    /**
     * Switching shots pauses the old stream before playing the newly chosen URL.
     */
    @Override
    public void onShotSelected(String url) {
        currentUrl = url;
        player.pause();
        playCurrentStream();
    }

    /**
     * Posts the share and digg totals on the bus, with -1 in the comment slot.
     */
    private void postLiveCount(int share, int digg) {
        EventBus.getDefault().post(new EBLiveCountEntity(share, digg, -1));
    }

    /**
     * Handles a share request from elsewhere. It uses the event's summary for the payload, opens
     * the dialog and reports the share, but only when a share URL is loaded.
     */
    public void getShareInfo(EBLiveShareEntity liveShareEntity) {
        if (liveDetail != null && !StringUtils.isEmpty(liveDetail.getShareurl())) {
            bottomView.setShareEntity(buildDetailEntity(liveShareEntity.summary), newsItem.getAppid());
            bottomView.showShareDialog();
            shareLive();
        }
    }
}
