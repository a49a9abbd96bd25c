/*
 * Plays a news video inside a 16:9 box, along with its controls, an optional opening ad and a
 * pause-ad image. Callers start it through setVideoData (with an entity and ad data) or loadUrl
 * (with a bare URL). Both paths reach playVideo, whose MediaPlayer callbacks only post message
 * codes to the handler, so all UI work runs on the handler's thread. After prepare, startPlayback
 * starts a one-second loop that posts code 3. Each tick either finishes a pending seek deferred by
 * a seek-bar drag past the buffer, or refreshes time, progress and the mobile-data prompt. Touch
 * drags seek proportionally to screen width. onPause and onResume keep the position under the key
 * "item" in the "data" preferences, and release tears everything down.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.listener.AdStateListener;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.HandlerUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoDetailView extends RelativeLayout implements View.OnClickListener, AdStateListener {

    private View rootView;
    private VideoView videoView;
    private SeekBar seekBar;
    private TextView playTimeText, totalTimeText;
    private ImageView loadingImage;
    private TextView continuePlayButton;
    private Animation loadingAnimation;
    private LinearLayout loadingLayout;
    private LinearLayout networkTipLayout;
    private ImageView playButton;
    private ImageButton lockButton;
    private Context context;
    private ImageView playVideoButton;
    private View topLayout, bottomLayout;
    private ImageView backButton, zoomButton;
    private RelativeLayout failLayout;
    private ImageView failBackButton;
    private TextView qualityButton;
    private TextView titleText;
    private RelativeLayout videoContainer;
    /**
     * The URL most recently chosen for playback, set by loadVideo, loadUrl and playVideo. The
     * continue button replays it, and quality switching compares against it to skip reloading the
     * same stream.
     */
    private String currentUrl = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * Millisecond offset that startPlayback seeks to after prepare. It comes from setVideoData's
     * currentPosition or from the position captured when the quality changes; 0 means start from
     * the beginning.
     */
    private int startPosition;
    /**
     * Answer to the mobile-data dialog. The negative button sets it false; it returns to true as
     * soon as a tick sees Wi-Fi.
     */
    private boolean allowMobilePlay = true;
    private boolean fullscreen = false;
    private RelativeLayout resumeLayout;
    private float screenWidth;
    private float texty;
    private float textx;
    /**
     * Cleared on ACTION_UP when the finger moved past minSlipLength, so a drag does not also
     * toggle the controls. It is set back to true at the end of every ACTION_UP.
     */
    private boolean seek = true;
    private boolean videoEnd;
    private boolean videoError;
    /**
     * Target position in ms for a seek deferred because the drag went past the buffered part. It
     * is applied by doActionWithProgress.
     */
    private int dragSeekTo;
    /**
     * Seek-bar percentage that the buffer percentage must reach before the deferred seek runs.
     */
    private int progressPause;
    private VideoQualityPopup qualityPopup;
    private NewsDetailEntity videoEntity;
    private ImageLoader imageLoader;
    private VideoADDetailView adView;
    private ImageView pauseAdImage;
    private ImageView topBackIcon;
    private RelativeLayout threeModeTopLayout;
    private TextView threeModeBackButton;
    private TextView threeModeMoreButton;
    private int downX;
    private int downY;
    /**
     * Layout mode; the value 3 switches to the alternate top bar threeModeTopLayout, and any other
     * value uses only the regular bars.
     */
    private int navType = 2;
    /**
     * 1 only after the pause-ad image finished loading, 0 when it is disabled, missing or failed.
     */
    private int ADEnableState = 0;
    private AdEntity.Banner.AdContent pauseAdContent;
    private TextView threeModeTitleText;
    private AdEntity adEntity;
    /**
     * Set when the opening ad reports "end". startPlayback then clicks the play button once after
     * starting and clears the flag.
     */
    private boolean playAgain;
    /**
     * Non-fullscreen size given by setVideoSize. A normalHeight of 0 means none was given, and
     * exitFullscreen falls back to a fixed 200dp height.
     */
    private int normalWidth;
    private int normalHeight;
    /**
     * Starts as 18 in dp and is converted to px in initData; it is the threshold separating a tap
     * from a drag and a horizontal drag from a vertical one.
     */
    private int minSlipLength = 18;
    /**
     * Lets the mobile-data dialog appear only once. The first dialog clears it, and so does
     * pressing the continue button.
     */
    private boolean ctn = true;

    /**
     * Equals the handler's case 0, which shows the failure screen.
     */
    private final int msgError = 0;

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the view.
     * Codes: 0 failure, 1 hide loading, 2 prepared (expects a Boolean play flag in msg.obj), 3
     * progress tick, 5 playback completed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoadFailed();
                    break;

                case 1:

                    hideLoading();
                    break;
                case 2:
                    hideLoading();
                    doActionWithPrepared(msg);
                    break;

                case 3:

                    doActionWithProgress();
                    break;
                case 5:
                    onCompletion();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every constructor funnels into initView, so all three produce the same inflated layout and
     * state.
     */
    public VideoDetailView(Context context) {
        super(context);
        initView(context);
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 获得控件实例并初始化
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this view itself, so
        // rootView and this are the same object.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_video, this);
        // initData must run first: findViews and initLoadingViews read the context field (for
        // BgTool icons and the loading animation), which stays null until initData sets it.
        initData(context);
        findViews(rootView);
    }

    /**
     * 初始化数据
     *
     * @param context
     */
    private void initData(Context context) {
        this.context = context;
        screenWidth = DensityUtil.getWidthInPx(context);
        // Converts the dp threshold to pixels in place; for example, at a density of 2.0, 18
        // becomes 36 px.
        minSlipLength = DensityUtil.dip2px(context, minSlipLength);
        preferences = this.context.getSharedPreferences("data", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 获得页面控件实例
     *
     * @param view 父级View
     */
    private void findViews(View view) {
        videoContainer = (RelativeLayout) view.findViewById(R.id.rl_videoview);
        videoContainer.setDrawingCacheEnabled(false);
        videoView = (VideoView) view.findViewById(R.id.videoview);
        playTimeText = (TextView) view.findViewById(R.id.play_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        playButton = (ImageView) view.findViewById(R.id.play_btn);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        topLayout = view.findViewById(R.id.top_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        zoomButton = (ImageView) view.findViewById(R.id.viewzoom);
        failLayout = (RelativeLayout) view.findViewById(R.id.failelinear);
        backButton = (ImageView) view.findViewById(R.id.videoback);
        resumeLayout = (RelativeLayout) view.findViewById(R.id.video_resume);
        playVideoButton = (ImageView) view.findViewById(R.id.playvideo);
        titleText = (TextView) view.findViewById(R.id.videotitle);
        failBackButton = (ImageView) view.findViewById(R.id.iv_fail_videoback);
        // Runs after failLayout and resumeLayout are found, because resetLoadingState hides both
        // through hideResumeLayout.
        initLoadingViews(view);
        playButton.setOnClickListener(this);
        videoContainer.setOnTouchListener(onTouchListener);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        lockButton = (ImageButton) view.findViewById(R.id.ib_lock_button);
        playVideoButton.setOnClickListener(this);
        qualityButton = (TextView) view.findViewById(R.id.videoquality);
        // Stays invisible until a caller or playVideoUrl changes it; loadUrl goes further and sets
        // it GONE.
        qualityButton.setVisibility(View.INVISIBLE);
        qualityButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        adView = (VideoADDetailView) view.findViewById(R.id.videoview_ad);
        pauseAdImage = (ImageView) view.findViewById(R.id.video_pause_adiv);
        pauseAdImage.setOnClickListener(this);
        topBackIcon = (ImageView) view.findViewById(R.id.iv_videoback);
        threeModeTopLayout = (RelativeLayout) view.findViewById(R.id.top_layout_threemode);
        threeModeBackButton = (TextView) view.findViewById(R.id.three_newsdetail_top_back);
        BgTool.setTextBgIcon(context, threeModeBackButton, R.string.txicon_top_back_48, R.color.color_ffffff);
        threeModeMoreButton = (TextView) view.findViewById(R.id.three_newsdetail_top_more);
        BgTool.setTextBgIcon(context, threeModeMoreButton, R.string.txicon_three_more, R.color.color_ffffff);
        threeModeTitleText = (TextView) view.findViewById(R.id.three_newsdetailtitle);
        threeModeTitleText.setVisibility(View.VISIBLE);
        networkTipLayout = (LinearLayout) view.findViewById(R.id.networkTip);
        continuePlayButton = (TextView) view.findViewById(R.id.continuePlay);
        continuePlayButton.setOnClickListener(this);
        // Initial 16:9 box at full screen width; a 1080 px wide screen gives 1080*9/16 = 607 px
        // height after integer division.
        videoContainer.setLayoutParams(new LayoutParams(DensityUtil.getWidthInPx(context), DensityUtil.getWidthInPx(context) * 9 / 16));
    }

    /**
     * 加载动画等
     *
     * @param view 加载动画view
     */
    private void initLoadingViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.linelayout);
        loadingImage = (ImageView) view.findViewById(R.id.imgdialog);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_video_loading);
        resetLoadingState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles playback. The icon set after pausing is video_pause and after starting is
            // video_paly, names as the resources define them.
            case R.id.play_btn:
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playButton.setImageResource(R.drawable.video_pause);
                    } else {
                        videoView.start();
                        playButton.setImageResource(R.drawable.video_paly);
                    }
                }
                break;
            // The user accepted playing over mobile data. Without an entity (the loadUrl path) the
            // raw URL is played; with one, playVideoUrl picks a quality first. Clearing ctn stops
            // updateProgression from asking again.
            case R.id.continuePlay:
                if (videoEntity == null) {
                    playVideo(currentUrl, true);
                } else {
                    playVideoUrl(currentUrl);
                }
                ctn = false;
                networkTipLayout.setVisibility(View.GONE);
                break;
            // The popup and its listener are built once and then reused. On selection the current
            // position goes into startPosition, so the new stream resumes there after prepare.
            // Levels map 0 to sd, 1 to hd and 2 to ed, and a stream equal to currentUrl is not
            // reloaded.
            case R.id.videoquality:
                if (qualityPopup == null) {
                    qualityPopup = new VideoQualityPopup(this.context, qualityButton, videoEntity == null ? null : videoEntity.getFile());
                    qualityPopup.setQualityListener(new VideoQualityPopup.QualityListener() {

                        @Override
                        public void onQualitySelected(int level, TextView text) {
                            startPosition = videoView == null ? 0 : videoView.getCurrentPosition();
                            qualityButton.setTag(level);
                            switch (level) {
                                case 0:
                                    qualityButton.setText(R.string.video_standard);
                                    if (!videoEntity.getFile().getSd().equals(currentUrl)) {
                                        videoView.pause();
                                        playVideo(videoEntity.getFile().getSd(), true);
                                    }
                                    break;
                                case 1:
                                    qualityButton.setText(R.string.video_high);
                                    if (!videoEntity.getFile().getHd().equals(currentUrl)) {
                                        videoView.pause();
                                        playVideo(videoEntity.getFile().getHd(), true);
                                    }
                                    break;
                                case 2:
                                    qualityButton.setText(R.string.video_higher);
                                    if (!videoEntity.getFile().getEd().equals(currentUrl)) {
                                        videoView.pause();
                                        playVideo(videoEntity.getFile().getEd(), true);
                                    }
                                    break;
                            }
                        }
                    });
                }
                // The tag holds the current level as an Integer, written by playVideoUrl or the
                // quality listener, so the popup can mark it.
                qualityPopup.show((Integer) qualityButton.getTag());
                break;
            // Overlay play button. It returns with a toast when no URL is known. With a network it
            // first toggles playback through the play button, then goes through
            // playWithNetworkCheck. Without a network nothing else happens.
            case R.id.playvideo:
                if (currentUrl == null) {
                    ToastUtils.show(context, context.getString(R.string.no_access_to_resources));
                    return;
                }
                if (AppUtil.isNetworkAvailable(context)) {
                    playButton.performClick();
                    showWifiToast();
                    playWithNetworkCheck();
                }
                break;
            // Pause-ad image; the browser intent is started only when StringUtils.isHttp accepts
            // the ad URL, otherwise an error toast appears.
            case R.id.video_pause_adiv:
                if (pauseAdContent != null) {
                    if (StringUtils.isHttp(pauseAdContent.getUrl())) {
                        Uri adUrl = Uri.parse(pauseAdContent.getUrl());
                        Intent intentAd = new Intent(Intent.ACTION_VIEW, adUrl);
                        context.startActivity(intentAd);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.errorurl));
                    }
                }
                break;
        }
    }


    /**
     * 全屏
     */
    public void enterFullscreen() {
        // Fullscreen only resizes the container to the screen size DensityUtil reports; it does
        // not request an orientation itself. In navType 3 the alternate top bar gives way to the
        // regular top bar.
        if (navType == 3) {
            threeModeTopLayout.setVisibility(View.GONE);
        }
        topLayout.setVisibility(View.VISIBLE);
        fullscreen = true;
        int w = DensityUtil.getWidthInPx(context);
        int h = DensityUtil.getHeightInPx(context);
        zoomButton.setVisibility(View.GONE);
        videoContainer.setLayoutParams(new LayoutParams(w, h));
        lockButton.setVisibility(View.VISIBLE);
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
        // When the failure screen is up, the fail back button replaces the lock button, so the
        // user can still leave.
        if (failLayout.getVisibility() == View.VISIBLE) {
            failBackButton.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
        }
        adView.enterFullScreen();
    }

    /**
     * 竖屏
     */
    public void exitFullscreen() {
        ((Activity) this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // The orientation request just above casts getContext() to Activity, so this view must
        // live directly in an Activity context.
        if (navType == 3) {
            threeModeTopLayout.setVisibility(View.VISIBLE);
        }
        fullscreen = false;
        zoomButton.setVisibility(View.VISIBLE);
        zoomButton.setImageResource(R.drawable.video_zoomout);
        // Restores the size from setVideoSize if one was given, otherwise full width by
        // DIMEN_200DP, which differs from the initial 16:9 height.
        if (normalHeight != 0) {
            videoContainer.setLayoutParams(new LayoutParams(normalWidth, normalHeight));
        } else {
            videoContainer.setLayoutParams(new LayoutParams(DensityUtil.getWidthInPx(context), (int) getResources().getDimension(R.dimen.DIMEN_200DP)));
        }
        lockButton.setVisibility(View.INVISIBLE);
        topLayout.setVisibility(View.INVISIBLE);
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
        if (failLayout.getVisibility() == View.VISIBLE) {
            failBackButton.setVisibility(View.INVISIBLE);
        }
        adView.exitFullScreen();
    }

    /**
     * 播放视频
     *
     * @param videoPath 视频地址
     * @param isplay    是否可以播放
     */
    private void playVideo(final String videoPath, final boolean isplay) {
        // currentUrl is updated even when videoView has been released. Every call re-registers the
        // three listeners on the same VideoView, replacing the previous ones.
        currentUrl = videoPath;
        if (videoView != null) {
            showLoading();
            // Clearing playAgain here means a pending post-ad click is dropped whenever a new
            // stream is loaded.
            playAgain = false;
            videoError = false;
            videoView.setVideoPath(videoPath);
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true tells MediaPlayer the error was handled, so VideoView shows
                    // no dialog of its own and the completion listener is not called for it.
                    HandlerUtil.sendMessages(handler, msgError, 0);
                    return true;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The isplay flag rides along in the message so doActionWithPrepared can
                    // choose between starting at once and showing the resume overlay.
                    HandlerUtil.sendMessages(handler, 2, 0, isplay);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    HandlerUtil.sendMessages(handler, 5, 0);
                }
            });
        }
    }

    /**
     * 显示加载动画等
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.startAnimation(loadingAnimation);
    }

    /**
     * 隐藏加载动画等
     */
    private void hideLoading() {
        loadingLayout.setVisibility(View.INVISIBLE);
        loadingImage.clearAnimation();
    }

    /**
     * 视频播放失败加上播放按钮
     */
    private void showResumeLayout() {
        failLayout.setVisibility(View.VISIBLE);
        resumeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏按钮
     */
    private void hideResumeLayout() {
        failLayout.setVisibility(View.INVISIBLE);
        resumeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 切换控制栏的显示与隐藏
     */
    private void toggleControls() {
        // In navType 3 the alternate top bar's visibility decides the direction, otherwise the
        // bottom bar's does.
        if (navType == 3) {
            if (threeModeTopLayout.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showControls();
            }
        } else {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    /**
     * 显示动画
     */
    private void showControls() {
        // The regular top bar animates only in fullscreen and the alternate one only outside it.
        // The bottom bar is left alone while the loading overlay is visible.
        if (fullscreen) {
            ViewUtil.EntryFromTop(context, topLayout);
        }
        if (!fullscreen && navType == 3) {
            ViewUtil.EntryFromTop(context, threeModeTopLayout);
        }
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            ViewUtil.EntryFromButtom(context, bottomLayout);
        }
    }

    /**
     * 隐藏动画
     */
    private void hideControls() {
        if (fullscreen) {
            ViewUtil.LeaveFromTop(context, topLayout);
        }
        if (!fullscreen && navType == 3) {
            ViewUtil.LeaveFromTop(context, threeModeTopLayout);
        }
        // Hiding the controls also closes the quality popup, so it never floats without its bar.
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            ViewUtil.LeaveFromButtom(context, bottomLayout);
        }
    }

    /**
     * 视频播放失败
     */
    private void showLoadFailed() {
        // Marks the error so resumePlayback will not restart, and disables tap toggling until a
        // later successful prepare sets controlsEnabled again.
        hideLoading();
        hideResumeLayout();
        failLayout.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.videoloadfail);
        failLayout.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        videoError = true;
        controlsEnabled = false;
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        // Makes the whole view visible, since rootView is this view.
        rootView.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.requestFocus();
            videoView.start();
            // The seek comes after start(); the offset is the one from setVideoData or the quality
            // switch.
            if (startPosition != 0) {
                videoView.seekTo(startPosition);
            }
            playButton.setImageResource(R.drawable.video_paly);
            // Duration is valid here because this runs only from the prepared message.
            totalTimeText.setText(formatTime(videoView.getDuration()));
            // Starts the one-second tick loop that drives progress updates.
            handler.post(svPlayProgressUpdate);
            // After an opening ad that ended with "end", the simulated click goes through onClick
            // and toggles the playing state that start() just set.
            if (playAgain) {
                playAgain = false;
                playButton.performClick();
            }
        }
    }

    /*
     * 视频准备完成后的处理
     */
    private void doActionWithPrepared(Message msg) {
        // The Boolean that playVideo attached for its isplay argument.
        boolean isplay = (Boolean) msg.obj;
        if (videoView != null) {
            // A duration of 0 after prepare is treated as a failed load, so the failure screen
            // shows instead of an empty player.
            if (videoView.getDuration() != 0) {
                if (isplay) {
                    hideResumeLayout();
                    startPlayback();
                } else {
                    // 不可播放，显示开始按钮
                    showResumeLayout();
                }
                // Enables tap toggling of the controls only after a usable prepare.
                controlsEnabled = true;
            } else {
                showLoadFailed();
            }
        }
    }

    /**
     * 判断是否WIFI
     */
    private void playWithNetworkCheck() {
        if (videoView != null) {
            // A buffer of 100 percent means the whole clip is already loaded, for instance after
            // completion. It restarts locally without reloading and resets the flags and the tick
            // loop. Otherwise the clip is reloaded on Wi-Fi, or the mobile-data tip is shown and
            // the continue button is awaited.
            if (videoView.getBufferPercentage() != 100) {
                if (!AppUtil.isWifi(context)) {
                    networkTipLayout.setVisibility(View.VISIBLE);
                } else {
                    showLoading();
                    playVideo(currentUrl, true);
                }
            } else {
                playAgain = false;
                videoError = false;
                handler.post(svPlayProgressUpdate);
                videoView.start();
            }
            // Runs in every branch, so the bars appear and the resume overlay goes away even when
            // only the mobile tip is shown.
            showControls();
            hideResumeLayout();
        }
    }

    /**
     * 播放过程操作*
     */
    private void updateProgression() {
        // Nothing updates while paused: ticks keep arriving, but this body runs only while the
        // video is playing.
        if (videoView != null && videoView.isPlaying()) {
            if (videoView != null) {
                if (!AppUtil.isWifi(context)) {
                    // The dialog is shown at most once, while ctn is still true. Its negative
                    // button stops playback and shows the black network tip; its positive button
                    // keeps playing.
                    if (allowMobilePlay && ctn) {
                        ctn = false;
                        DialogUtils.showIsWifi(context, getResources().getString(R.string.warm_prompt), context.getString(R.string.ts_wifi),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        allowMobilePlay = true;
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        allowMobilePlay = false;
                                        videoView.stopPlayback();
                                        networkTipLayout.setVisibility(View.VISIBLE);
                                        networkTipLayout.setBackgroundColor(Color.BLACK);
                                    }
                                });
                    }
                } else {
                    // Returning to Wi-Fi silently lifts an earlier refusal of mobile playback.
                    if (!allowMobilePlay) {
                        allowMobilePlay = true;
                    }
                }
            }
            if (videoView.getCurrentPosition() > 0) {
                playTimeText.setText(formatTime(videoView.getCurrentPosition()));
                // Percentage of the duration; for example, 30000 ms of a 120000 ms video gives
                // 30000*100/120000 = 25.
                int progress = videoView.getCurrentPosition() * 100 / videoView.getDuration();
                seekBar.setPressed(true);
                seekBar.setProgress(progress);
                seekBar.setSecondaryProgress(videoView.getBufferPercentage());
                if (progress <= videoView.getBufferPercentage() || videoView.isPlaying()) {
                    hideLoading();
                }
                // Within the last 100 ms the display already shows 00:00 and an empty bar,
                // matching what onCompletion sets.
                if (videoView.getCurrentPosition() > videoView.getDuration() - 100) {
                    playTimeText.setText("00:00");
                    seekBar.setProgress(0);
                }
            } else {
                // Before the first frame reports a position, the pending start offset is shown, so
                // a resumed video does not flash 00:00.
                playTimeText.setText(formatTime(startPosition));
                seekBar.setProgress((startPosition * 100 / videoView.getDuration()));
            }
        }
    }

    /**
     * 处理播放过程*
     */
    private void doActionWithProgress() {
        // When seekPause is set, a drag went past the buffered part. Each tick waits until the
        // buffer percentage reaches progressPause, then makes the deferred seek and clears the
        // pending state.
        if (seekPause) {
            if (videoView != null && progressPause <= videoView.getBufferPercentage()) {
                hideLoading();
                videoView.seekTo(dragSeekTo);
                videoView.start();
                seekPause = false;
                progressPause = 0;
                dragSeekTo = 0;
            }
        } else {
            // With no deferred seek pending, the tick is a normal progress refresh.
            updateProgression();
        }
    }

    /**
     * 播放完毕
     */
    private void onCompletion() {
        // Stops the tick loop and sets videoEnd, which makes onResume and resumePlayback leave the
        // finished video alone. The resume overlay is what lets the user restart.
        playButton.setImageResource(R.drawable.video_pause);
        playTimeText.setText("00:00");
        seekBar.setProgress(0);
        resumeLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(svPlayProgressUpdate);
        videoEnd = true;
        hideControls();
    }

    /**
     * 快退
     */
    private void seekBackward(float disx) {
        // Drag distance maps to time in proportion to screen width; dragging 540 px on a 1080 px
        // screen over a 200000 ms video moves back 100000 ms.
        int currentPosition = videoView.getCurrentPosition();
        int moveTime = (int) (disx / screenWidth * videoView.getDuration());
        int moveValue = currentPosition - moveTime;
        videoView.seekTo(moveValue);
        seekBar.setProgress(moveValue * 100 / videoView.getDuration());
        playTimeText.setText(formatTime(moveValue));
    }

    /**
     * 快进
     */
    private void seekForward(float disx) {
        // Same mapping as seekBackward but added to the current position; each ACTION_MOVE step
        // applies only the distance since the previous step.
        int currentPosition = videoView.getCurrentPosition();
        int moveTime = (int) (disx / screenWidth * videoView.getDuration());
        int moveValue = currentPosition + moveTime;
        videoView.seekTo(moveValue);
        seekBar.setProgress(moveValue * 100 / videoView.getDuration());
        playTimeText.setText(formatTime(moveValue));
    }

    /**
     * Sends code 3 and reschedules itself every 1000 ms. The loop stops only through
     * removeCallbacks in onCompletion or removeCallbacksAndMessages in release.
     */
    private Runnable svPlayProgressUpdate = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(3);
            handler.postDelayed(svPlayProgressUpdate, 1000);
        }
    };

    // 将时间格式化
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        // Formatting in UTC makes a millisecond count read as elapsed time. mm wraps each hour, so
        // 3725000 ms (62 min 5 s) prints as 02:05.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * 前端设置Video实体类
     *
     * @param videoEntity
     */
    public void loadVideo(final NewsDetailEntity videoEntity) {
        // A null entity or an empty URL goes straight to the failure screen. Otherwise it needs a
        // network and a URL containing .mp4 or .m3u8, else it posts the error code. On mobile data
        // it shows the tip and waits for the continue button; on Wi-Fi it plays.
        if (videoEntity != null) {
            currentUrl = videoEntity.getVideo();
            if ("".equals(currentUrl)) {
                showLoadFailed();
            } else {
                titleText.setText(videoEntity.getTitle());
                if (videoEntity != null) {
                    if (AppUtil.isNetworkAvailable(context)) {
                        if (!currentUrl.contains(".mp4") && !currentUrl.contains(".m3u8")) {
                            // 地址不对
                            HandlerUtil.sendMessages(handler, msgError, 0);
                        } else {
                            showWifiToast();
                            if (!AppUtil.isWifi(context)) {
                                networkTipLayout.setVisibility(View.VISIBLE);
                            } else {
                                // WIFI
                                playVideoUrl(currentUrl);
                            }
                        }
                    } else {
                        showLoadFailed();
                    }
                }
            }
        } else {
            showLoadFailed();
        }

    }
	
	/*
	 * 播放视频地址
	 */

    private void playVideoUrl(String videoPath) {
        // With fewer than two quality URLs, the given path plays labelled auto with level 0. A
        // zero-colour drawable fills the button's right slot. Otherwise the preference order is
        // hd, then sd, then ed, and videoPath is not used.
        if (videoEntity != null) {
            // 最多只有一种清晰度
            if (isNoVideoFile(videoEntity)) {
                qualityButton.setText(R.string.video_auto);
                qualityButton.setTag(0);
                qualityButton.setCompoundDrawables(null, null, new ColorDrawable(0), null);
                playVideo(videoPath, true);
            } else {
                if (!StringUtils.isEmpty(videoEntity.getFile().getHd())) {
                    qualityButton.setText(R.string.video_high);
                    qualityButton.setTag(1);
                    playVideo(videoEntity.getFile().getHd(), true);
                } else if (!StringUtils.isEmpty(videoEntity.getFile().getSd())) {
                    qualityButton.setText(R.string.video_standard);
                    qualityButton.setTag(0);
                    playVideo(videoEntity.getFile().getSd(), true);
                } else if (!StringUtils.isEmpty(videoEntity.getFile().getEd())) {
                    qualityButton.setText(R.string.video_higher);
                    qualityButton.setTag(2);
                    playVideo(videoEntity.getFile().getEd(), true);
                }
            }
        }
    }

    /**
     * 三个清晰度的视频地址中最多只有一个不为空
     *
     * @param entity
     * @return 不足两种清晰度时返回true
     */
    private boolean isNoVideoFile(NewsDetailEntity entity) {
        // True when the entity or its file is null, or when any two of sd, hd and ed are empty.
        // For example, sd set with hd and ed empty gives true, while sd and hd set with ed empty
        // gives false.
        return entity == null || entity.getFile() == null || (StringUtils.isEmpty(entity.getFile().getSd()) && StringUtils.isEmpty(entity.getFile().getEd()))
                || (StringUtils.isEmpty(entity.getFile().getSd()) && StringUtils.isEmpty(entity.getFile().getHd()))
                || (StringUtils.isEmpty(entity.getFile().getEd()) && StringUtils.isEmpty(entity.getFile().getHd()));
    }

    /**
     * 加载视频
     */
    public void setVideoData(NewsDetailEntity videoEntity, AdEntity entity, OnClickListener onclick, int currentPosition) {
        // Main entry point. It stores the entity and resume position, then either shows the video
        // directly or hides the container while adView plays an enabled opening ad. This view is
        // registered as its AdStateListener, so onAdFinished or onAdSkipped brings the video back.
        setOnVideoADDetailViewListenter(onclick);
        this.videoEntity = videoEntity;
        this.startPosition = currentPosition;
        if (entity != null) {
            adEntity = entity;
            AdEntity.Banner.AdContent ADContent = entity.getBanner().getBegin();
            if (ADContent.getEnable() != 1) {
                // 开屏广告没打开
                showVideoView(videoEntity);
            } else {
                // 开屏广告可播放
                videoContainer.setVisibility(View.INVISIBLE);
                adView.setVisibility(View.VISIBLE);
                adView.setADVideoStateCallBack(this);
                adView.setnavType(navType);
                adView.showBeginAd(entity);
            }
        } else {
            // 广告为空
            showVideoView(videoEntity);
        }
    }

    /**
     * 设置播放器提示界面的事件
     *
     * @param onclick
     */
    private void setOnVideoADDetailViewListenter(OnClickListener onclick) {
        // Only the ad view gets the caller's listener on this path; the other buttons keep
        // whatever listeners they already had.
        if (adView != null) {
            adView.setOnViewListenter(onclick);
        }
    }

    /**
     * 显示Video
     *
     * @param videoEntity
     */
    private void showVideoView(NewsDetailEntity videoEntity) {
        // Called with null by loadUrl only to switch the visible layer from ad to video; an entity
        // additionally starts loadVideo.
        videoContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.INVISIBLE);
        if (videoEntity != null) {
            loadVideo(videoEntity);
        }
    }

    /**
     * Entry point for a bare URL with no entity or ads. Quality switching is hidden and there is
     * no extension check. As long as no entity was set, the continue button replays this URL
     * through playVideo.
     */
    public void loadUrl(String videoUrl, String title, OnClickListener onclick) {
        setOnViewListenter(onclick);
        showVideoView(null);
        qualityButton.setVisibility(View.GONE);
        this.currentUrl = videoUrl;
        if (StringUtils.isEmpty(videoUrl)) {
            // 显示播放失败
            showLoadFailed();
        } else {
            titleText.setText(StringUtils.isEmpty(title) ? "" : title);
            if (AppUtil.isNetworkAvailable(context)) {
                showWifiToast();
                if (!AppUtil.isWifi(context)) {
                    networkTipLayout.setVisibility(View.VISIBLE);
                } else {
                    playVideo(currentUrl, true);
                }
            } else {
                // 显示播放失败
                showLoadFailed();
            }
        }
    }

    /**
     * 设置播放器各按钮的点击事件
     */
    public void setOnViewListenter(OnClickListener onclick) {
        // These replace any earlier listeners. The lock button loses this view's own listener from
        // findViews, so its clicks then go to the caller's handler.
        zoomButton.setOnClickListener(onclick);
        lockButton.setOnClickListener(onclick);
        adView.setOnViewListenter(onclick);
        topBackIcon.setOnClickListener(onclick);
        failBackButton.setOnClickListener(onclick);
        threeModeBackButton.setOnClickListener(onclick);
        threeModeMoreButton.setOnClickListener(onclick);
    }

    /**
     * @return 如果播放返回true, 否则返回false.
     * @Description 停止播放并且返回播放停止状态
     */
    public boolean pauseIfPlaying() {
        // Reports whether this call actually paused something, letting a caller know whether to
        // resume later.
        boolean videoPaused = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoPaused = true;
        }
        return videoPaused;
    }

    /**
     * 保存播放停止时间
     */
    public void onPause() {
        // Saves the position only if the video is playing; commit() writes synchronously. The ad
        // view is paused in every case.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                if (videoView.isPlaying()) {
                    if (preferencesEditor != null) {
                        preferencesEditor.putInt("item", videoView.getCurrentPosition());
                        preferencesEditor.commit();
                    }
                    videoView.pause();
                    playButton.setImageResource(R.drawable.video_pause);
                }
            }
        }
        adView.pausePlayback();
    }

    /**
     * 从上次停止的地方开始播放
     */
    public void onResume() {
        if (videoView != null) {
            if (preferences != null) {
                // -1 marks that nothing was saved. The key is removed right after reading, so a
                // saved position is restored at most once.
                int data = preferences.getInt("item", -1);
                preferences.edit().remove("item").commit();
                // A finished video is not restarted here; the loading overlay shown next is
                // cleared by the next progress tick once playback runs.
                if (data != -1 && videoView != null && !videoEnd) {
                    showLoading();
                    videoView.seekTo(data);
                    if (!videoView.isPlaying()) {
                        videoView.start();
                        playButton.setImageResource(R.drawable.video_paly);
                        if (resumeLayout.getVisibility() == View.VISIBLE) {
                            resumeLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
        adView.resumePlayback();
    }

    /**
     * 释放控件
     */
    @SuppressLint("CommitPrefEdits")
    public void release() {
        // Nulling videoView turns the null-guarded methods into no-ops afterwards. Clearing the
        // handler stops the tick loop and drops queued callback messages.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            this.removeView(videoView);
            videoView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (preferencesEditor != null) {
            // The stored "item" position is removed and committed here. The
            // references are then dropped.
            preferencesEditor.remove("item").commit();
            // The preferences references are dropped here, so the onPause and onResume position
            // handling does nothing after release.
            preferencesEditor = null;
            preferences = null;
        }
        if (adView != null) {
            adView.release();
        }
    }

    /**
     * 重置加载的状态
     */
    public void resetLoadingState() {
        loadingLayout.setVisibility(View.INVISIBLE);
        hideResumeLayout();
    }

    /**
     * 改变播放的状态
     */
    public void resumePlayback() {
        // Leaves the player stopped after a load error or a completed video, since restarting
        // either would misbehave.
        if (videoView != null) {
            if (!videoError && !videoEnd) {
                videoView.start();
            }
        }
    }

    @Override
    public void onAdFinished(String time) {
        // For "end" the ad layer and overlay play button are hidden and the video is clicked once
        // after it starts. Any other value reloads the video view and fetches the pause ad.
        if ("end".equals(time)) {
            playAgain = true;
            adView.setVisibility(View.INVISIBLE);
            playVideoButton.setVisibility(View.INVISIBLE);
        } else {
            playAgain = false;
            showVideoView(videoEntity);
            loadPauseAd();
        }
    }

    @Override
    public void onAdSkipped(String type) {
        // A skipped ad takes the same path as a non-"end" finish: show the video, then load the
        // pause ad.
        showVideoView(videoEntity);
        loadPauseAd();
    }

    /**
     * 加载暂停广告
     */
    private void loadPauseAd() {
        // The enable flag is stored first and then overwritten by the image result: 1 when it
        // loads, 0 when it fails. Without ad data the state is 0.
        if (adEntity != null) {
            pauseAdContent = adEntity.getBanner().getPause();
            if (pauseAdContent != null) {
                ADEnableState = pauseAdContent.getEnable();
                if (pauseAdContent.getEnable() == 1) {
                    imageLoader.displayImage(pauseAdContent.getRessource(), pauseAdImage, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            setADIsEnable(0);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            setADIsEnable(1);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    setADIsEnable(0);
                }
            }
        } else {
            setADIsEnable(0);
        }
    }

    /**
     * @param navType 类型
     */
    public void setnavType(int navType) {
        // Only the value 3 changes visibility here; call it before setVideoData, which passes
        // navType on to the ad view.
        this.navType = navType;
        if (navType == 3) {
            threeModeTopLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setVideoSize(int VideoW, int VideoH) {
        normalWidth = DensityUtil.getWidthInPx(context);
        // Height scales screen width by the video's aspect ratio; a 1920x1080 video on a 1080 px
        // wide screen gives 1080*1080/1920 = 607. A height of 0 leaves the layout unchanged.
        normalHeight = (int) (screenWidth * ((float) VideoH / VideoW));
        if (normalHeight != 0) {
            videoContainer.setLayoutParams(new LayoutParams(normalWidth, normalHeight));
            videoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setADIsEnable(int isEnable) {
        ADEnableState = isEnable;
    }

    /**
     * 手势控制快进快退Listener
     */
    private OnTouchListener onTouchListener = new OnTouchListener() {

        // Returning true consumes every event, which is what keeps MOVE and UP events coming to
        // this listener after DOWN.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float ex = event.getX();
            float ey = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    textx = ex;
                    texty = ey;
                    // downX and downY stay fixed for the gesture to tell tap from drag on UP.
                    // textx and texty move with each accepted step so seeks are incremental.
                    downX = (int) ex;
                    downY = (int) ey;
                    break;
                case MotionEvent.ACTION_UP:
                    // A release more than minSlipLength away from the press point counts as a
                    // drag, not a tap.
                    if (Math.abs(ex - downX) > minSlipLength || Math.abs(ey - downY) > minSlipLength) {
                        seek = false;
                    }
                    textx = 0;
                    texty = 0;
                    downX = 0;
                    // A tap toggles the bars only after a successful prepare and while the resume
                    // overlay is hidden.
                    if (seek && controlsEnabled && resumeLayout.getVisibility() == View.INVISIBLE) {
                        toggleControls();
                    }
                    seek = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float disx = ex - textx;
                    float disy = ey - texty;
                    float absDisx = Math.abs(disx);
                    float absDisy = Math.abs(disy);
                    boolean isVertical = false;

                    // A step must exceed the threshold on at least one axis, and horizontal wins
                    // when it is the larger. Smaller moves break out without updating the
                    // reference point, so they accumulate until one crosses the threshold.
                    if ((absDisx > minSlipLength) && (absDisy > minSlipLength)) {
                        if (absDisx < absDisy) {
                            isVertical = true;
                        } else {
                            isVertical = false;
                        }
                    } else if ((absDisx < minSlipLength) && (absDisy > minSlipLength)) {
                        isVertical = true;
                    } else if ((absDisx > minSlipLength) && (absDisy < minSlipLength)) {
                        isVertical = false;
                    } else {
                        break;
                    }
                    // Vertical steps do nothing except move the reference point forward.
                    if (!isVertical) {
                        if (disx > 0) {
                            seekForward(absDisx);
                        } else if (disx < 0) {
                            seekBackward(absDisx);
                        }
                    }
                    textx = ex;
                    texty = ey;
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Flipped true in doActionWithPrepared and false in showLoadFailed, gating tap-to-toggle.
     */
    private boolean controlsEnabled = false;
    /**
     * True while a drag target beyond the buffer waits for buffering; while set, ticks skip the
     * normal progress update.
     */
    private boolean seekPause = false;

    /**
     * 进度条事件
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The delayed runnable calls toggleControls, so 3 s after the drag it flips whatever
            // visibility the bars then have.
            handler.postDelayed(hideControls, 3000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching the bar cancels any pending delayed toggle so the bars stay while dragging.
            handler.removeCallbacks(hideControls);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (videoView != null) {
                if (fromUser) {
                    // Seek-bar percent mapped to ms; for example, 40 on a 200000 ms video gives
                    // 80000.
                    int position = videoView.getDuration() * progress / 100;
                    int bufferValue = videoView.getBufferPercentage();
                    // 超出缓冲
                    if (progress > bufferValue) {
                        showLoading();
                        videoView.pause();
                        // fromUser is false for this programmatic call, so re-setting the same
                        // progress does not re-enter the deferred-seek branch.
                        VideoDetailView.this.seekBar.setProgress(progress);
                        playTimeText.setText(formatTime(position));
                        progressPause = progress;
                        dragSeekTo = videoView.getDuration() * progress / 100;
                        seekPause = true;
                    } else {
                        videoView.seekTo(position);
                    }
                }
            }
        }
    };
    private Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            toggleControls();
        }
    };


    /**
     * Only warns; the decision whether to play on mobile data is made by the callers.
     */
    private void showWifiToast() {
        if (!AppUtil.isWifi(context)) {
            ToastUtils.show(context, getResources().getString(R.string.notwifi));
        }
    }

}
