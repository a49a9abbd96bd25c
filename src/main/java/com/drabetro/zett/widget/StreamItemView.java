/*
 * Shows one live-stream item and keeps its controls in step with the stream's state, its type
 * (ordinary or multi-angle) and the screen orientation. init stores the stream bean, a weak
 * reference to the player and the pager listener, then rebuilds the views with removeAllViews,
 * initView and bindData. bindData fills the views and chooses the starting angle, builds the angle
 * adapters and enters the comment room, then calls updateStateLayout, checkInitialLoading and
 * onUpdateFullscreenState in that order. Most methods read mStreamInfo without a null check, so
 * they need init to have run first. A configuration change repeats the rebuild only for the
 * selected item, and room text messages reach the comment list through a main-looper handler.
 */
package com.drabetro.zett.widget;

import util.DeliveryTask;
import util.HolderPair;

import app.network.MultiRoleHandler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.zett.app.HideType;
import com.drabetro.zett.app.StreamType;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.databinding.ViewStreamItemViewBinding;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.index.bean.liveStreamData;
import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.player.liveroom.IMLVBLiveRoomListener;
import com.drabetro.zett.player.liveroom.MLVBLiveRoom;
import com.drabetro.zett.utils.BottomPaddingListener;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.video.adapter.VideoListAdapter;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import app.home.adapter.IndexMultiAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import com.drabetro.zett.permission.PermissionX;


import app.video.list.StreamTabAdapter;

import app.live.listener.ExitRoomNoOpCallback;
import app.live.listener.FollowStateUpdater;
import app.live.listener.SeekBarChangeListener;
import app.live.listener.StreamProgressRunnable;

import app.dialog.CalendarDialog;
import com.drabetro.zett.widget.dialog.StreamCommentDialog;

import danmaku.DanmakuHelper;

import request.MultiDispatcher;

import com.drabetro.zett.widget.dialog.adapter.MultipleDialogStreamListAdapter;

import com.drabetro.zett.video.listener.StreamElementClickListener;

import barrage.BulletText;

/**
 * 互动直播播放器UI View组件
 */
@QAPMInstrumented
public class StreamItemView extends RelativeLayout implements IMLVBLiveRoomListener {
    /**
     * Message code that handler takes as "hide the portrait control bar". setTopContentLayout
     * sends it after DELAY_TIME.
     */
    private static final int HANDLE_DIS_APPEAR = 0;
    /**
     * Delay in milliseconds, so the control bar hides 3 seconds after the last time
     * setTopContentLayout showed it.
     */
    private static final long DELAY_TIME = 3000L;

    public final String TAG = getClass().getSimpleName();
    /**
     * Chooses which comment-switch image bindData sets on commentIcon, and whether the comment
     * list is VISIBLE or INVISIBLE.
     */
    public boolean mIsCommentVisible = true;
    /**
     * While true, bindData keeps the current angle and adapters instead of picking the primary
     * stream again. onConfigurationChanged rebuilds only when this is true, and
     * onUpdateFullscreenState leaves mRelativeBottom alone.
     */
    public boolean mIsSelected = false;
    /**
     * Compared by name with StreamType.ORDINARY; any other value takes the multi-angle branches
     * throughout the class.
     */
    public String mCurrentStreamType = StreamType.ORDINARY.name();

    public ResBean mResBean;
    /**
     * Set from bean.getData() in init. Its state is read as 0 preview, 1 live and 2 ended.
     */
    public ResDetail mStreamInfo;

    /**
     * When null, selectStream and bindData still update the tabs and layouts but never call
     * switchSource, so the playing source stays as it is.
     */
    public HolderPair adapterHolderPair;
    /**
     * Replaced in init and emptied in onDestroy. Readers check the result of get() for null before
     * they touch the player.
     */
    public WeakReference<SVPPlayerView> svpPlayerWeakReference;
    public View mReservationLayout, mPlayIconView;

    /**
     * mPortraitControlLayout is assigned only when initView runs in portrait. Null checks on it
     * therefore also keep the portrait-only paths off in landscape.
     */
    public LinearLayout mPortraitControlLayout, mTopBarLayout, mLiveInfoLayout;
    public ConstraintLayout mSurfaceLayout, mVideoBottomTipsLayout;
    /**
     * mStreamTabRv is looked up only in portrait, while mCommentMsgRv is looked up in both
     * orientations.
     */
    public RecyclerView mStreamTabRv, mCommentMsgRv;
    /**
     * mPortraitVideoLivingCoverLayout, mRelativeBottom and mSeekBarLayout are assigned only in
     * portrait; mReplayOverlay is assigned in both orientations.
     */
    public FrameLayout mPortraitVideoLivingCoverLayout, mRelativeBottom, mSeekBarLayout, mReplayOverlay;
    /**
     * Both angle adapters are created in the multi-angle branch of bindData when mIsSelected is
     * false. selectStream uses both, so that branch must have run before it.
     */
    public StreamTabAdapter mPortraitStreamAdapter;
    public MultipleDialogStreamListAdapter mLandscapeStreamAdapter;
    public IndexMultiAdapter mAdapter;

    public TextView mReplayTipTv, mVideoTitleTv, mSubscribeStatusTv, mReserveHintTv, mSubscribeAddCalendarBtn,
            mBottomStatusTv, mBottomHintTv, mBottomSubscribeBtn;
    public TextView mDmTv, mViewCountTv, mAccountNameTv, mLikeCountTv;
    public ImageView mFullscreenIv, mPortraitFullscreenIv, mStreamSwitchIv, commentIcon, shareButton, likeButton,
            mAvatarIv, playPauseButton, backButton;
    public SeekBar mDmSeekBar, mPortraitSeekBar;
    /**
     * Main-looper handler that carries DeliveryTask posts for incoming comments. onDestroy clears
     * it.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public MLVBLiveRoom mLiveRoom;
    public DanmakuHelper mDanmakuHelper;
    /**
     * Index into getLiveStream() for the angle in use. It stays -1 until bindData finds a primary
     * stream or selectStream sets it.
     */
    public int mCurrentStreamIndex = -1;
    /**
     * Copied from the stream info at the end of each bindData.
     */
    public long mOnlineNum;

    /**
     * Holds the comments on screen. Each bindData hands this same list to a new IndexMultiAdapter,
     * so comments already received stay through a rebuild.
     */
    public final ArrayList mCommentMsgList = new ArrayList<>(); // 弹幕数据源
    public CalendarDialog bottomListDialog;
    public StreamCommentDialog inputDialog;
    public boolean mIsSeeking = false;
    public Long mProgress;
    /**
     * The chained assignment sets mProgress to 0L first, then mDuration to that same value, so
     * both start at 0.
     */
    public Long mDuration = mProgress = 0L;
    /**
     * Null until onUpdateFullscreenState runs. NORMAL lets setTopContentLayout show the control
     * bar and hide it on a timer. OTHER shows only the bottom area and keeps the control bar
     * hidden.
     */
    public HideType mHideType = null;
    public ViewStreamItemViewBinding binding;
    public AnimatorSet mLikeAnimatorSet;
    /**
     * Runs on the main looper and returns true for every message, so each one counts as handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // 延时隐藏控制条
        if (msg.what == HANDLE_DIS_APPEAR) {
            // Hides only the control bar; mRelativeBottom keeps its visibility.
            mPortraitControlLayout.setVisibility(GONE);
        }
        return true;
    });
    /**
     * -1 means not yet read. onAttachedToWindow captures the layout's original bottom padding
     * once.
     */
    private int mBottomDmPadding = -1;
    /**
     * Progress runnable in mode 0, kept as a field. startPlayer builds its own mode-1 instance
     * instead.
     */
    public final StreamProgressRunnable mProgressRunnable = new StreamProgressRunnable(this, 0);
    public StreamElementClickListener mStreamElementClickListener;

    /**
     * 初始化View
     *
     * @param context
     */
    public StreamItemView(Context context) {
        // Every constructor inflates the layout at once through initView, so all views exist
        // before init is called.
        super(context);
        initView();
    }

    public StreamItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StreamItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 切换多视角直播流
     */
    public static void selectStream(StreamItemView view, int index) {
        // Order matters here: the index is stored first, both adapters redraw with it, the tips
        // and bottom bar are worked out for the new angle, and only then does the source switch.
        // Example: with state 1 and stream URLs [a, b], the source becomes a; with state 2 it is
        // that angle's replay URL; any other state passes an empty URL with the angle's preview
        // image.
        view.mCurrentStreamIndex = index;
        StreamTabAdapter portraitAdapter = view.mPortraitStreamAdapter;
        portraitAdapter.selectedIndex = index;
        portraitAdapter.notifyDataSetChanged();
        MultipleDialogStreamListAdapter landscapeAdapter = view.mLandscapeStreamAdapter;
        landscapeAdapter.setSelectedPosition(view.mCurrentStreamIndex);
        landscapeAdapter.notifyDataSetChanged();
        view.updateStateLayout();
        view.onUpdateFullscreenState();
        if (view.adapterHolderPair != null) {
            // The state picks between the live stream address and the replay address of the chosen
            // angle.
            int state = view.mStreamInfo.getState();
            String url = "";
            switch (state) {
                case 1:
                    url = playUrl(view.mStreamInfo.getLiveStream().get(view.mCurrentStreamIndex).getStreamUrls());
                    break;
                case 2:
                    url = view.mStreamInfo.getLiveStream().get(view.mCurrentStreamIndex).getReplayUrl();
                    break;
            }
            view.adapterHolderPair.switchSource(url,
                    view.mStreamInfo.getLiveStream().get(view.mCurrentStreamIndex).getPreImage());
        }
    }

    // The live URL is the stream's first one; a stream with none plays "".
    private static String playUrl(List<String> urls) {
        return urls.isEmpty() ? "" : urls.get(0);
    }

    /**
     * Returns GONE when the portrait control layout was never looked up, as in landscape, so
     * onLiveProgressState treats a missing bar as hidden.
     */
    private int getControlBarVisibility() {
        View controlLayout = mPortraitControlLayout;
        if (controlLayout != null) {
            return controlLayout.getVisibility();
        }
        return GONE;
    }

    /**
     * 点赞数加一并播放点赞动画
     */
    public final void playLikeAnimation() {
        // The count goes up only while the stream is not marked liked, and the text is refreshed
        // from the stored count. The liked flag itself is not changed here.
        if (!mStreamInfo.isLiked()) {
            int likeNum = mStreamInfo.getLikeNum() + 1;
            mStreamInfo.setLikeNum(likeNum);
            mLikeCountTv.setText(String.format(getResources().getString(2131821519), String.valueOf(mStreamInfo.getLikeNum())));
        }
        // The animator set is built once and reused by later calls.
        if (mLikeAnimatorSet == null) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeButton, "scaleX", 1.0F, 1.3F, 1.0F);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeButton, "scaleY", 1.0F, 1.3F, 1.0F);
            scaleXAnimator.setDuration(500L);
            scaleYAnimator.setDuration(500L);
            mLikeAnimatorSet = new AnimatorSet();
            View view = likeButton;
            // Pivot is 6 dp above the button's bottom edge, so the button grows mostly upward. It
            // uses the measured height at the first call, so a button not yet measured pivots at a
            // negative Y.
            view.setPivotY(view.getMeasuredHeight() - DisplayUtils.dp2px(6));
            mLikeAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        }
        // Taps during the 500 ms animation do not restart it, but each call can still raise the
        // count above.
        if (!mLikeAnimatorSet.isStarted()) {
            mLikeAnimatorSet.start();
        }
    }

    /**
     * 数据绑定
     */
    public final void bindData() {
        // Binding is skipped until init has supplied both the bean and its data.
        if (mStreamInfo != null && mResBean != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Ordinary streams: the fullscreen button is shown, and in portrait the cover and
            // live-info layouts are used instead of the multi-angle bar and tabs.
            if (TextUtils.equals(StreamType.ORDINARY.name(), mCurrentStreamType)) {
                mFullscreenIv.setVisibility(VISIBLE);
                mLikeCountTv.setText(String.format(getResources().getString(2131821519), String.valueOf(mStreamInfo.getLikeNum())));
                mDmTv.setBackgroundResource(2131231352);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mPortraitVideoLivingCoverLayout.setVisibility(VISIBLE);
                    mRelativeBottom.setVisibility(GONE);
                    mPortraitControlLayout.setVisibility(GONE);
                    mVideoBottomTipsLayout.setVisibility(GONE);
                    mStreamTabRv.setVisibility(GONE);
                    mLiveInfoLayout.setVisibility(VISIBLE);
                    mViewCountTv.setText(String.format(getResources().getString(2131821522), String.valueOf(mStreamInfo.getViewNum())));
                    // In portrait the video takes the remaining height (weight 1, height 0) and
                    // the comment list is fixed at 240 by 180 dp. The multi-angle branch swaps
                    // these weights.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSurfaceLayout.getLayoutParams();
                    layoutParams.weight = 1;
                    layoutParams.height = 0;
                    layoutParams.topMargin = 0;
                    LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) mCommentMsgRv.getLayoutParams();
                    commentParams.weight = 0;
                    commentParams.height = DisplayUtils.dp2px(180);
                    commentParams.width = DisplayUtils.dp2px(240);
                } else {
                    mStreamSwitchIv.setVisibility(GONE);
                }
            } else {
                // Multi-angle streams show the like and view counts together in one text.
                mLikeCountTv.setText(String.format(getResources().getString(2131821519), String.valueOf(mStreamInfo.getLikeNum())) + " " + String.format(getResources().getString(2131821522), String.valueOf(mStreamInfo.getViewNum())));
                // The first stream flagged primary becomes the current angle. If no stream is
                // flagged, mCurrentStreamIndex keeps its earlier value.
                if (!mIsSelected) {
                    // 默认选中主视角
                    for (int i = 0; i < mStreamInfo.getLiveStream().size(); i++) {
                        if (mStreamInfo.getLiveStream().get(i).isPrimary()) {
                            mCurrentStreamIndex = i;
                            break;
                        }
                    }
                    if (adapterHolderPair != null) {
                        int state = mStreamInfo.getState();
                        String url = "";
                        switch (state) {
                            case 1:
                                url = playUrl(mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getStreamUrls());
                                break;
                            case 2:
                                url = mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getReplayUrl();
                                break;
                        }
                        adapterHolderPair.switchSource(url,
                                mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getPreImage());
                    }
                    //  加载多视角列表数据
                    mPortraitStreamAdapter = new StreamTabAdapter(2131492942, null);
                    mPortraitStreamAdapter.setList(mStreamInfo.getLiveStream());
                    mPortraitStreamAdapter.selectedIndex = mCurrentStreamIndex;
                    mPortraitStreamAdapter.setOnItemClickListener(new MultiRoleHandler(this, 26));

                    mLandscapeStreamAdapter = new MultipleDialogStreamListAdapter();
                    mLandscapeStreamAdapter.setList(mStreamInfo.getLiveStream());
                    mLandscapeStreamAdapter.setSelectedPosition(mCurrentStreamIndex);
                    mLandscapeStreamAdapter.setOnItemClickListener(new MultiDispatcher(this, 22));
                }

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Multi-angle portrait hides the cover and live-info layouts and shows the
                    // bottom tips and title instead.
                    mPortraitVideoLivingCoverLayout.setVisibility(GONE);
                    mVideoBottomTipsLayout.setVisibility(VISIBLE);
                    //超过一个视角再显示多视角列表
                    mStreamTabRv.setVisibility(mStreamInfo.getLiveStream().size() <= 1 ? GONE : VISIBLE);
                    mLiveInfoLayout.setVisibility(GONE);
                    mFullscreenIv.setVisibility(GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSurfaceLayout.getLayoutParams();
                    layoutParams.weight = 0;
                    //根据屏幕宽度动态计算视频播放区域的高度 横向16:9的比例
                    layoutParams.height = DisplayUtils.getScreenWidth() / 16 * 9;
                    //避开状态栏和标题栏
                    int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
                    // Pushes the video down by 55 dp plus the status bar height.
                    layoutParams.topMargin = DisplayUtils.dp2px(55) + statusBarHeight;
                    LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) mCommentMsgRv.getLayoutParams();
                    // The comment list takes the height left below the fixed-height video.
                    commentParams.weight = 1;
                    commentParams.height = 0;
                    commentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mDmTv.setBackgroundResource(2131231353);
                    mStreamTabRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    mStreamTabRv.setAdapter(mPortraitStreamAdapter);
                    mVideoTitleTv.setText(mStreamInfo.getTitle());

                    // Sets the play/pause image to match whether the player is playing right now.
                    // Nothing changes if the player has been released.
                    SVPPlayerView playerView = svpPlayerWeakReference.get();
                    if (playerView != null && playerView.getMediaPlayer() != null) {
                        if (playerView.getMediaPlayer().isPlaying()) {
                            playPauseButton.setImageResource(2131231021);
                        } else {
                            playPauseButton.setImageResource(2131231022);
                        }
                    }
                } else {
                    mFullscreenIv.setVisibility(VISIBLE);
                    mStreamSwitchIv.setVisibility(VISIBLE);
                    mDmTv.setBackgroundResource(2131231352);
                    SVPPlayerView playerView = svpPlayerWeakReference.get();
                    if (playerView != null && playerView.getMediaPlayer() != null) {
                        // In landscape the play icon shows only while playback is paused.
                        mPlayIconView.setVisibility(playerView.getMediaPlayer().isPlaying() ? GONE : VISIBLE);
                    }
                }
            }
            CacheStore.getInstance();
            // Comments appear only when neither the global setting nor this stream disables them.
            // The same two-level check follows for likes and sharing.
            if (!CacheStore.isSettingsDisabledComment() && !mStreamInfo.getCommentDisabled()) {
                commentIcon.setVisibility(VISIBLE);
                //根据当前语言选择弹幕开关图片
                if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
                    commentIcon.setImageResource(mIsCommentVisible ? 2131231011 : 2131231009);
                } else {
                    commentIcon.setImageResource(mIsCommentVisible ? 2131231012 : 2131231010);
                }
                mDmTv.setVisibility(VISIBLE);
                // INVISIBLE instead of GONE keeps the list's space in the layout when comments are
                // switched off.
                mCommentMsgRv.setVisibility(mIsCommentVisible ? VISIBLE : INVISIBLE);
                mCommentMsgRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                mAdapter = new IndexMultiAdapter(2131492968, 5, null);
                mAdapter.setNewInstance(mCommentMsgList);
                mCommentMsgRv.setAdapter(mAdapter);
                // The bullets of the stream's IM group come in through this view's room callbacks.
                mLiveRoom = MLVBLiveRoom.sharedInstance(getContext());
                mLiveRoom.setListener(this);
                mLiveRoom.enterRoom(mStreamInfo.getImGroupId(), new app.live.listener.EnterRoomCallback(this));
            } else {
                // With comments disabled no adapter is created, so onRecvRoomTextMsg drops
                // incoming messages.
                commentIcon.setVisibility(GONE);
                mDmTv.setVisibility(INVISIBLE);
                mCommentMsgRv.setVisibility(INVISIBLE);
            }
            CacheStore.getInstance();
            if (!CacheStore.isSettingsDisabledLike() && !mStreamInfo.getLikeDisabled()) {
                likeButton.setVisibility(VISIBLE);
                likeButton.setImageResource(2131231127);
            } else {
                likeButton.setVisibility(GONE);
            }
            CacheStore.getInstance();
            if (!CacheStore.isSettingsDisabledForward() && !mStreamInfo.getShareDisabled()) {
                shareButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(GONE);
            }
            if (mStreamInfo.getMediaAccount() != null) {
                // 设置主播昵称
                if (!TextUtils.isEmpty(mStreamInfo.getMediaAccount().getName())) {
                    mAccountNameTv.setText(mStreamInfo.getMediaAccount().getName());
                }
                // 设置主播头像
                Glide.with(getContext()).load(mStreamInfo.getMediaAccount().getAvatar()).apply(new RequestOptions().circleCrop()).into(mAvatarIv);
            }
            // The online count is stored before the state-dependent layouts are worked out. The
            // three calls then set the tips, the replay overlay and the bottom bar, in that order.
            mOnlineNum = mStreamInfo.getOnlineNum();
            updateStateLayout();
            checkInitialLoading();
            onUpdateFullscreenState();
        }
    }

    /**
     * Inflates the binding straight into this view and looks up the views both orientations share,
     * giving each a click dispatcher. Portrait then adds its own views and returns early; only
     * landscape looks up the play icon and angle switch. Callers that rebuild call removeAllViews
     * first, so the layout is not inflated twice.
     */
    public final void initView() {
        int orientation = getResources().getConfiguration().orientation;
        binding = ViewStreamItemViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mReservationLayout = findViewById(2131297030);
        mSubscribeStatusTv = findViewById(2131297029);
        mReserveHintTv = findViewById(2131297028);
        mSubscribeAddCalendarBtn = findViewById(2131297666);
        mTopBarLayout = findViewById(2131296846);
        mAvatarIv = findViewById(2131296682);
        mAccountNameTv = findViewById(2131297578);
        mLikeCountTv = findViewById(2131297577);
        backButton = findViewById(2131296669);
        mCommentMsgRv = findViewById(2131297126);
        mReplayOverlay = findViewById(2131296825);
        mDmSeekBar = findViewById(2131297226);
        mDmTv = findViewById(2131296580);
        commentIcon = findViewById(2131296668);
        mFullscreenIv = findViewById(2131296675);
        shareButton = findViewById(2131296672);
        likeButton = findViewById(2131296671);
        // All clickable controls share one ClickDispatcher code and are told apart by the view
        // passed to it.
        backButton.setOnClickListener(new ClickDispatcher(this, 22));
        mSubscribeAddCalendarBtn.setOnClickListener(new ClickDispatcher(this, 22));
        mDmTv.setOnClickListener(new ClickDispatcher(this, 22));
        commentIcon.setOnClickListener(new ClickDispatcher(this, 22));
        mFullscreenIv.setOnClickListener(new ClickDispatcher(this, 22));
        shareButton.setOnClickListener(new ClickDispatcher(this, 22));
        likeButton.setOnClickListener(new ClickDispatcher(this, 22));
        // The comment-area seek bar uses listener mode 0, and the portrait progress bar below uses
        // mode 1.
        mDmSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 0));
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPortraitVideoLivingCoverLayout = findViewById(2131296820);
            mLiveInfoLayout = findViewById(2131297058);
            mViewCountTv = findViewById(2131297579);
            mSurfaceLayout = findViewById(2131296821);
            mReplayTipTv = findViewById(2131296959);
            mRelativeBottom = findViewById(2131296955);
            mVideoTitleTv = findViewById(2131296961);
            mPortraitControlLayout = findViewById(2131296953);
            playPauseButton = findViewById(2131296951);
            mSeekBarLayout = findViewById(2131296954);
            mPortraitSeekBar = findViewById(2131296960);
            mPortraitFullscreenIv = findViewById(2131296952);
            mVideoBottomTipsLayout = findViewById(2131296957);
            mBottomStatusTv = findViewById(2131296958);
            mBottomHintTv = findViewById(2131296956);
            mBottomSubscribeBtn = findViewById(2131296962);
            mStreamTabRv = findViewById(2131297127);
            playPauseButton.setOnClickListener(new ClickDispatcher(this, 22));
            mPortraitFullscreenIv.setOnClickListener(new ClickDispatcher(this, 22));
            mBottomSubscribeBtn.setOnClickListener(new ClickDispatcher(this, 22));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopBarLayout.getLayoutParams();
            int margin = DisplayUtils.dp2px(10);
            // Places the top bar 10 dp below the status bar.
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(getContext()) + margin;
            //监听进度
            mPortraitSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));
            return;
        }
        mPlayIconView = findViewById(2131296822);
        mStreamSwitchIv = findViewById(2131296673);
        mStreamSwitchIv.setOnClickListener(new ClickDispatcher(this, 22));
    }

    /**
     * 多视角模式下点击视频区域时切换控制条或播放状态
     */
    public final void onLiveProgressState() {
        // Only multi-angle streams react to a tap on the video.
        if (TextUtils.equals(StreamType.MULTIPLE.name(), mCurrentStreamType)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // If the control bar is hidden, or absent, the tap shows it through
                // setTopContentLayout instead of hiding it.
                if (getControlBarVisibility() != VISIBLE) {
                    setTopContentLayout();
                    return;
                }
                //隐藏控制条
                HideType type = HideType.NORMAL;
                if (mRelativeBottom != null && mPortraitControlLayout != null) {
                    // An OTHER hide type is kept, so a preview or a replay-less ended stream never
                    // switches to timed hiding.
                    if (mHideType != HideType.OTHER) {
                        mHideType = type;
                    }
                    mRelativeBottom.setVisibility(GONE);
                    mPortraitControlLayout.setVisibility(GONE);
                }
            } else {
                // In landscape the tap toggles playback. The icon is set from the state before the
                // listener switches it, so it shows while playing and hides while paused.
                SVPPlayerView playerView = svpPlayerWeakReference.get();
                if (playerView != null && playerView.getMediaPlayer() != null) {
                    if (mPlayIconView != null) {
                        mPlayIconView.setVisibility(playerView.getMediaPlayer().isPlaying() ? VISIBLE : GONE);
                    }
                    if (mStreamItemListener != null) {
                        mStreamItemListener.changePlaybackStatus();
                    }
                }
            }
        }
    }

    /**
     * 显示隐藏预告、直播、回放提示信息
     */
    public final void updateTipsLayout(boolean show, boolean ended) {
        // Multi-angle portrait uses the bottom tips layout; landscape, or any ordinary stream,
        // uses the reservation layout.
        int orientation = getResources().getConfiguration().orientation;
        StreamType type = StreamType.ORDINARY;
        if (!TextUtils.equals(type.name(), mCurrentStreamType) && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //多视角竖屏走这里
            if (mVideoBottomTipsLayout != null) {
                mReplayTipTv.setVisibility(GONE);
                // show without ended is the preview state; show with ended is the ended state;
                // show false, the live state, just hides the tips.
                if (show) {
                    if (!ended) {
                        mVideoBottomTipsLayout.setVisibility(VISIBLE);
                        mBottomSubscribeBtn.setVisibility(VISIBLE);
                        mBottomStatusTv.setText(getResources().getString(2131821521));
                        String reservationTipsContent = getResources().getString(2131821506, mStreamInfo.getTitle());
                        Object[] args = new Object[1];
                        // Start and end are parsed to milliseconds for the calendar callback, and
                        // the start is formatted back for the hint.
                        long startTime = CommonUtils.parseToMillis(mStreamInfo.getStartTime());
                        long endTime = CommonUtils.parseToMillis(mStreamInfo.getEndTime());
                        args[0] = CommonUtils.formatTimestamp(String.valueOf(startTime), "yyyy/MM/dd HH:mm:ss");
                        mBottomHintTv.setText(String.format(getResources().getString(2131821523), args));
                        Activity activity = TitanApp.instance.lifecycleCallbacks.getCurrentActivity();
                        String[] permissions = {"android.permission.READ_CALENDAR"};
                        //已有日历权限则不需要再申请
                        if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                            mBottomSubscribeBtn.setText(getResources().getString(2131821514));
                            mBottomSubscribeBtn.setBackgroundResource(2131231370);
                            return;
                        }
                        // The current activity is cast to FragmentActivity for the request.
                        // FollowStateUpdater gets the times and tip text, mode 1 here and mode 0
                        // in the landscape branch.
                        PermissionX.requestPermission((FragmentActivity) activity, permissions, new FollowStateUpdater(this, startTime, endTime, reservationTipsContent, 1));
                        return;
                    }
                    mVideoBottomTipsLayout.setVisibility(GONE);
                    // Ended multi-angle stream: the replay tip shows only when the current angle
                    // has no replay URL.
                    boolean empty = TextUtils.isEmpty(mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getReplayUrl());
                    if (empty) {
                        mReplayTipTv.setVisibility(VISIBLE);
                        return;
                    }
                    mReplayTipTv.setVisibility(GONE);
                    return;
                }
                mVideoBottomTipsLayout.setVisibility(GONE);
            }
        } else {
            //横屏和普通类型走这里
            if (mReservationLayout != null) {
                if (show) {
                    mReservationLayout.setVisibility(VISIBLE);
                    if (!ended) {
                        mSubscribeAddCalendarBtn.setVisibility(VISIBLE);
                        mSubscribeStatusTv.setText(getResources().getString(2131821521));
                        String reservationTipsContent = getResources().getString(2131821506, mStreamInfo.getTitle());
                        Object[] args = new Object[1];
                        long startTime = CommonUtils.parseToMillis(mStreamInfo.getStartTime());
                        long endTime = CommonUtils.parseToMillis(mStreamInfo.getEndTime());
                        args[0] = CommonUtils.formatTimestamp(String.valueOf(startTime), "yyyy/MM/dd HH:mm:ss");
                        mReserveHintTv.setText(String.format(getResources().getString(2131821523), args));
                        Activity activity = TitanApp.instance.lifecycleCallbacks.getCurrentActivity();
                        String[] permissions = {"android.permission.READ_CALENDAR"};
                        if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                            mSubscribeAddCalendarBtn.setText(getResources().getString(2131821513));
                            return;
                        }
                        PermissionX.requestPermission((FragmentActivity) activity, permissions, new FollowStateUpdater(this, startTime, endTime, reservationTipsContent, 0));
                        return;
                    }
                    // Ordinary ended stream: any replay URL hides the layout; otherwise it shows
                    // ended texts without the calendar button.
                    if (TextUtils.equals(type.name(), mCurrentStreamType)) {
                        if (mStreamInfo.getReplayUrl() != null && mStreamInfo.getReplayUrl().size() > 0) {
                            mReservationLayout.setVisibility(GONE);
                            return;
                        }
                        mSubscribeAddCalendarBtn.setVisibility(GONE);
                        mSubscribeStatusTv.setText(getResources().getString(2131821517));
                        mReserveHintTv.setText(getResources().getString(2131821520));
                        return;
                    }
                    mSubscribeStatusTv.setText(getResources().getString(2131821517));
                    mReserveHintTv.setText(getResources().getString(2131821520));
                    // Multi-angle landscape ended: the layout stays when the current angle has no
                    // replay, and hides when it does.
                    boolean empty = TextUtils.isEmpty(mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getReplayUrl());
                    if (empty) {
                        mReservationLayout.setVisibility(VISIBLE);
                        return;
                    }
                    mReservationLayout.setVisibility(GONE);
                    return;
                }
                mReservationLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 根据直播状态刷新提示信息 0预告 1直播 2结束
     */
    public final void updateStateLayout() {
        // Only states 0, 1 and 2 are handled; any other state leaves the tips as they were.
        switch (mStreamInfo.getState()) {
            case 0:
                updateTipsLayout(true, false);
                break;
            case 1:
                updateTipsLayout(false, false);
                break;
            case 2:
                updateTipsLayout(true, true);
                break;
        }
    }

    /**
     * 设置顶部layout布局方式
     */
    public final void setTopContentLayout() {
        // Needs both portrait views, so it does nothing in landscape.
        if (mRelativeBottom != null && mPortraitControlLayout != null) {
            if (TextUtils.equals(StreamType.ORDINARY.name(), mCurrentStreamType)) {
                mRelativeBottom.setVisibility(GONE);
                mPortraitControlLayout.setVisibility(GONE);
                return;
            }
            // removeMessages comes before the new delayed message, so a repeated tap restarts the
            // 3-second timer instead of leaving an earlier hide pending.
            if (mHideType == HideType.NORMAL) {
                mRelativeBottom.setVisibility(VISIBLE);
                mPortraitControlLayout.setVisibility(VISIBLE);
                //延时隐藏控制条
                handler.removeMessages(HANDLE_DIS_APPEAR);
                handler.sendEmptyMessageDelayed(HANDLE_DIS_APPEAR, DELAY_TIME);
            } else {
                mRelativeBottom.setVisibility(VISIBLE);
                mPortraitControlLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置底部控制条展示状态
     */
    public final void onUpdateFullscreenState() {
        if (mRelativeBottom != null && mPortraitControlLayout != null) {
            if (TextUtils.equals(StreamType.ORDINARY.name(), mCurrentStreamType)) {
                mRelativeBottom.setVisibility(GONE);
                mPortraitControlLayout.setVisibility(GONE);
                return;
            }
            // An unselected item always shows its bottom area.
            if (!mIsSelected) {
                mRelativeBottom.setVisibility(VISIBLE);
            }
            //0预告 1直播 2结束
            int state = mStreamInfo.getState();
            // State 0 gives OTHER; state 1 gives NORMAL and hides the seek bar; state 2 gives
            // NORMAL with the seek bar when the current angle has a replay URL.
            if (state == 0) {
                mHideType = HideType.OTHER;
            } else if (state == 1) {
                mHideType = HideType.NORMAL;
                mSeekBarLayout.setVisibility(GONE);
            } else if (state == 2) {
                // Without a replay URL it returns early, leaving the seek bar visibility as it
                // was.
                if (TextUtils.isEmpty(mStreamInfo.getLiveStream().get(mCurrentStreamIndex).getReplayUrl())) {
                    mHideType = HideType.OTHER;
                    return;
                }
                //播放回放
                mHideType = HideType.NORMAL;
                mSeekBarLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 直播结束且有回放时显示回放入口
     */
    public final void checkInitialLoading() {
        // Reset first so a rebind clears an overlay left over from an earlier state.
        mReplayOverlay.setVisibility(GONE);
        if (mStreamInfo.getState() == 2) {
            if (TextUtils.equals(StreamType.ORDINARY.name(), mCurrentStreamType)) {
                if (mStreamInfo.getReplayUrl() != null && mStreamInfo.getReplayUrl().size() > 0) {
                    mReplayOverlay.setVisibility(VISIBLE);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mReplayOverlay.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LinearLayout linearBottomDm = binding.linearBottomDm;
        if (linearBottomDm != null) {
            // The layout's own padding is taken once, so a later attach does not add the inset twice.
            if (mBottomDmPadding < 0) {
                mBottomDmPadding = linearBottomDm.getPaddingBottom();
            }
            ViewCompat.setOnApplyWindowInsetsListener(linearBottomDm, new BottomPaddingListener(mBottomDmPadding));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the selected item rebuilds for the new orientation. The danmaku helper is dropped
        // and an open bottom list dialog is dismissed.
        if (mIsSelected && mStreamInfo != null && mResBean != null) {
            //横竖屏切换后重新加载布局
            removeAllViews();
            initView();
            bindData();
            mDanmakuHelper = null;
            Dialog dialog = bottomListDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Debug logs, errors and custom room messages are ignored; only text messages are used.
     */
    @Override
    public final void onDebugLog(String log) {}

    @Override
    public final void onError(int errCode, String errInfo, Bundle extraInfo) {}

    @Override
    public final void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String message) {}

    @Override
    public final void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String message) {
        // The sender's name gets a colon appended before the bullet is built. Messages are dropped
        // while no comment adapter exists.
        BulletText bulletText = new BulletText(userName.concat(":"), message);
        if (mAdapter == null) {
            return;
        }
        // The task is posted to the main-looper handler, so onDestroy's clear drops any still
        // waiting.
        DeliveryTask task = new DeliveryTask(this, bulletText, 26, false);
        mHandler.post(task);
    }

    /**
     * Stores the element click listener; nothing else in this view reads it.
     */
    public void setStreamElementClickListener(StreamElementClickListener listener) {
        this.mStreamElementClickListener = listener;
    }

    /** Callbacks of the hand-written pager adapter (com.drabetro.zett.video.adapter.VideoListAdapter). */
    public interface StreamItemListener {
        void onSwitch();

        void onLike();

        void onUpdateUrl(String url, String imageUrl);

        /**
         * Called from onLiveProgressState when a landscape multi-angle tap has a live player.
         */
        void changePlaybackStatus();
    }

    /**
     * Set by init and carried over by refreshData.
     */
    public StreamItemListener mStreamItemListener;

    /**
     * Order matters: data, player reference and listener must be stored before the rebuild,
     * because bindData reads all of them.
     */
    public final void init(int position, ResBean bean, SVPPlayerView player, StreamItemListener listener) {
        mResBean = bean;
        mStreamInfo = bean.getData();
        svpPlayerWeakReference = new WeakReference<>(player);
        mStreamItemListener = listener;
        removeAllViews();
        initView();
        bindData();
    }

    public final void refreshData(ResBean bean) {
        if (bean != null) {
            // Rebinds new data with the current player and listener. A null bean is ignored, and
            // the player reference may be empty.
            init(0, bean, svpPlayerWeakReference == null ? null : svpPlayerWeakReference.get(), mStreamItemListener);
        }
    }

    public final void addPraise() {
        playLikeAnimation();
    }

    public final void startPlayer() {
        // Each call starts a new thread with a mode-1 progress runnable.
        new Thread(new StreamProgressRunnable(this, 1)).start();
    }

    public final void onClickPlayer() {
        onLiveProgressState();
    }

    public final void onDestroy() {
        // Drops pending comment posts on mHandler, empties the player reference and leaves the
        // room with a callback that does nothing.
        mHandler.removeCallbacksAndMessages(null);
        svpPlayerWeakReference = new WeakReference<>(null);
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom(new ExitRoomNoOpCallback());
        }
    }
}
