/*
 * Plays one advertisement, either an image shown for a fixed number of seconds or a video loaded
 * from a URL, and reports its end or skip to an AdStateListener under a position tag. showBeginAd
 * or showAd picks the path from the content's restype. Media and image-loader callbacks are turned
 * into handler messages, so starting, counting down and finishing all run through handleMessage. A
 * self-rescheduling runnable sends one tick a second, and countdown is the counter both tick
 * methods lower. The view also changes the device ringer mode from its voice switch and saves a
 * paused video position in shared preferences; release undoes the timer, video, ringer change and
 * event subscription.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.AdEntity.Banner.AdContent;
import com.drabetro.cloud.listener.AdStateListener;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.cmstopcloud.librarys.utils.HandlerUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

public class VideoADDetailView extends RelativeLayout implements
        OnClickListener {

    private AdEntity.Banner.AdContent adContent;
    private RelativeLayout videoContainer;
    private RelativeLayout adLayout;
    private TextView secondText;
    private TextView zoomDetailView;
    private ImageView voiceSwitch;
    private ImageView pauseView;
    private ImageView backView;
    private ImageView zoomView;
    private ImageView imageTypeView;
    private VideoView videoView;
    private LinearLayout bufferLayout;
    private ImageView bufferImage;
    private Animation loadingAnimation;

    private AudioManager mAudioManager;
    /**
     * Ringer mode read before the voice switch first changed it; -1 means nothing is saved yet, so
     * release leaves the ringer alone.
     */
    private int savedRingerMode = -1;

    private View rootView;
    private ImageLoader imageLoader;
    private String adPosition;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private AdEntity adEntity;
    private RelativeLayout threeModeTopLayout;
    private TextView topBackView;
    private TextView topMoreView;
    private TextView titleView;
    private Context context;
    /**
     * Seconds left on the on-screen counter, set from the content's len and lowered by one per
     * tick; the shown value runs down to -1 before the ad ends.
     */
    private int countdown;

    /**
     * Message codes for handler. Error and completion both end the ad through finishAd, so a
     * failed video is reported as finished, not skipped.
     */
    private final int MSG_END_AD = 10;
    private final int MSG_PREPARED = 12;
    private final int MSG_TICK = 13;
    private final int MSG_COMPLETE = 15;

    private AdStateListener callback;

    private String resourceUrl = null;
    /**
     * Ad kind in use: showAd treats 1 as an image and 0 as a video. It stays -1 until showAd picks
     * one of them, and pausePlayback and resumePlayback act only when it is 0.
     */
    private int resType = -1;
    /**
     * Whether the voice switch last chose silent; onVolumeChange can also reset it from the live
     * audio state.
     */
    private boolean silent = false;
    /**
     * Navigation style; only 3 makes the three-mode top bar visible, and full screen hides that
     * bar only for this style.
     */
    private int navType = 2;

    /**
     * Sends a tick at once when posted, then re-posts itself every 1000 ms until removeCallbacks
     * stops it, so the first number on screen appears without delay.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_TICK);
            handler.postDelayed(this, 1000);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_END_AD:
                    finishAd();
                    break;

                case MSG_PREPARED:
                    startPlayback();
                    break;

                case MSG_COMPLETE:
                    finishAd();
                    break;

                // A tick for a resType other than 0 or 1 is dropped, though tickRunnable keeps
                // re-posting itself.
                case MSG_TICK:
                    if (resType == 1) {
                        tickVideoCountdown();
                    } else if (resType == 0) {
                        tickImageCountdown();
                    }
                    break;
            }
        }
    };

    public VideoADDetailView(Context context) {
        super(context);
        init(context);
    }

    public VideoADDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Services are set up before inflation, and context is set before bindViews, which needs it to
     * load the loading animation.
     */
    private void init(Context context) {
        initServices(context);
        rootView = LayoutInflater.from(context).inflate(
                R.layout.view_video_ad, this);
        this.context = context;
        bindViews(rootView);
    }

    /**
     * When the music stream is at zero volume, the ring stream is set to volume 1 with no UI
     * flags. The private preferences file data_ad holds the saved video position under the key
     * item. The EventBus subscription made here sends each posted Boolean to onVolumeChange and is
     * ended only in release.
     */
    private void initServices(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        }

        prefs = this.context.getSharedPreferences("data_ad", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        EventBus.getDefault().register(this, "onVolumeChange", Boolean.class);
    }

    private void setRingerMode(boolean silent) {
        // The user's own mode is kept the first time the switch changes it, for release.
        if (savedRingerMode == -1) {
            savedRingerMode = mAudioManager.getRingerMode();
        }
        if (silent) {
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            voiceSwitch.setImageResource(R.drawable.ad_closevioce);
        } else {
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            voiceSwitch.setImageResource(R.drawable.ad_openvoice);
        }
    }

    /**
     * Looks up the children of the inflated layout and makes this view the click listener for the
     * detail link, voice switch and pause button. The voice switch starts hidden, and the back
     * button stays invisible until full screen.
     */
    private void bindViews(View view) {
        videoContainer = (RelativeLayout) view.findViewById(R.id.videoviewad);
        bufferLayout = (LinearLayout) view.findViewById(R.id.ll_buffer_ad);
        bufferImage = (ImageView) view.findViewById(R.id.imgdialog_ad);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_video_loading);
        adLayout = (RelativeLayout) view.findViewById(R.id.rl_ad_layout);
        secondText = (TextView) view.findViewById(R.id.ad_video_second);
        zoomDetailView = (TextView) view.findViewById(R.id.ad_video_zoom_detail);
        zoomDetailView.setOnClickListener(this);
        voiceSwitch = (ImageView) findViewById(R.id.ad_video_vioceswitch);
        voiceSwitch.setVisibility(GONE);
        if (silent) {
            voiceSwitch.setImageResource(R.drawable.ad_closevioce);
        }
        voiceSwitch.setOnClickListener(this);
        pauseView = (ImageView) findViewById(R.id.ad_video_pause);
        pauseView.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.ad_video_back);
        backView.setVisibility(INVISIBLE);
        zoomView = (ImageView) findViewById(R.id.ad_video_zoom);
        imageTypeView = (ImageView) findViewById(R.id.ad_video_imagetype);
        threeModeTopLayout = (RelativeLayout) view.findViewById(R.id.top_layout_threemode);
        topBackView = (TextView) view.findViewById(R.id.three_newsdetail_top_back);
        BgTool.setTextBgIcon(context, topBackView, R.string.txicon_top_back_48,
                R.color.color_ffffff);
        topMoreView = (TextView) view.findViewById(R.id.three_newsdetail_top_more);
        BgTool.setTextBgIcon(context, topMoreView, R.string.txicon_three_more,
                R.color.color_ffffff);
        titleView = (TextView) view.findViewById(R.id.three_newsdetailtitle);
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_video_pause:
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pauseView.setImageResource(R.drawable.video_pause);
                    } else {
                        videoView.start();
                        pauseView.setImageResource(R.drawable.video_paly);
                    }
                }
                break;

            case R.id.ad_video_vioceswitch:
                silent = !silent;
                setRingerMode(silent);
                break;

            // Opens the ad's link with an ACTION_VIEW intent only when StringUtils.isHttp accepts
            // it, else shows the bad-URL toast; with no adContent the tap does nothing. This case
            // falls through to default, which only breaks.
            case R.id.ad_video_zoom_detail:
                if (adContent != null) {
                    if (StringUtils.isHttp(adContent.getUrl())) {
                        Uri parse = Uri.parse(adContent.getUrl());
                        Intent go = new Intent(Intent.ACTION_VIEW, parse);
                        context.startActivity(go);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.errorurl));
                    }
                }
            default:
                break;
        }
    }

    /**
     * Sizes the video container to the full screen width and height in pixels and swaps the zoom
     * button for the back button; exitFullScreen restores the container to full width by
     * DIMEN_200DP high.
     */
    public void enterFullScreen() {
        if (navType == 3) {
            threeModeTopLayout.setVisibility(GONE);
        }
        int width = DensityUtil.getWidthInPx(context);
        int height = DensityUtil.getHeightInPx(context);
        LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        videoContainer.setLayoutParams(params);
        zoomView.setVisibility(GONE);
        backView.setVisibility(VISIBLE);
    }

    public void exitFullScreen() {
        if (navType == 3) {
            threeModeTopLayout.setVisibility(VISIBLE);
        }
        int width = DensityUtil.getWidthInPx(context);
        LayoutParams params = new RelativeLayout.LayoutParams(width, getResources()
                .getDimensionPixelSize(R.dimen.DIMEN_200DP));
        videoContainer.setLayoutParams(params);
        zoomView.setVisibility(VISIBLE);
        backView.setVisibility(INVISIBLE);
        zoomView.setImageResource(R.drawable.video_zoomout);
    }

    /**
     * Shows the buffering spinner, then hands the path to the VideoView. Its error, prepared and
     * completion callbacks each become a handler message, so an error or the end of the clip leads
     * to finishAd and readiness leads to startPlayback. Returning true from onError marks the
     * error as handled, so the VideoView shows no error dialog of its own and no completion
     * callback follows.
     */
    private void playVideo(String path) {
        showBuffering();
        videoView.setVideoPath(path);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                HandlerUtil.sendMessages(handler, MSG_END_AD, 0);
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                HandlerUtil.sendMessages(handler, MSG_PREPARED, 0);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                HandlerUtil.sendMessages(handler, MSG_COMPLETE, 0);
            }
        });
    }

    /**
     * Swaps the ad controls for the spinner and starts its rotation; hideBuffering reverses each
     * step.
     */
    private void showBuffering() {
        bufferLayout.setVisibility(VISIBLE);
        adLayout.setVisibility(INVISIBLE);
        bufferImage.startAnimation(loadingAnimation);
    }

    private void hideBuffering() {
        bufferLayout.setVisibility(INVISIBLE);
        adLayout.setVisibility(VISIBLE);
        loadingAnimation.cancel();
        bufferImage.clearAnimation();
    }

    private void notifyAdSkipped() {
        if (callback != null) {
            callback.onAdSkipped(adPosition);
        }
    }

    /**
     * Runs once the video is prepared; if the VideoView is already gone nothing happens. A
     * duration of 0 ends the ad at once. Otherwise it hides the image view, shows and starts the
     * video, loads countdown from the content's len and starts the one-second ticks.
     */
    private void startPlayback() {
        if (videoView != null) {
            int duration = videoView.getDuration();
            if (duration == 0) {
                finishAd();
            } else {
                hideBuffering();
                imageTypeView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.requestFocus();
                videoView.start();
                countdown = Integer.valueOf(adContent.getLen());
                secondText.setText(countdown + "");
                handler.post(tickRunnable);
            }
        }
    }

    /**
     * Shows the current count and then lowers it, so the shown value reaches -1 on the tick after
     * 0 and the ad ends there. With len 3, ticks at 0, 1, 2, 3 and 4 seconds show 3, 2, 1, 0 and
     * -1, and finishAd runs on the fifth.
     */
    private void tickImageCountdown() {
        int secondsLeft = countdown--;
        secondText.setText(secondsLeft + "");
        if (secondsLeft == -1) {
            finishAd();
        }
    }

    /**
     * Counts like tickImageCountdown, but at -1 it stops the ticks and reports onAdFinished
     * without stopping or removing the video. With no callback set, the ticks go on and the count
     * keeps falling.
     */
    private void tickVideoCountdown() {
        int secondsLeft = countdown--;
        secondText.setText(secondsLeft + "");
        if (secondsLeft == -1 && callback != null) {
            handler.removeCallbacks(tickRunnable);
            callback.onAdFinished(adPosition);
        }
    }

    /**
     * Shared end path for errors, completion, a zero-length video, an unplayable resource and an
     * image countdown reaching -1. It stops the ticks, stops and detaches any video, and drops the
     * reference so later pause, resume and release calls skip it. It then reports onAdFinished.
     */
    private void finishAd() {
        bufferLayout.setVisibility(INVISIBLE);
        handler.removeCallbacks(tickRunnable);
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoContainer.removeView(videoView);
            videoView = null;
        }

        if (callback != null) {
            callback.onAdFinished(adPosition);
        }
    }

    /**
     * Decides how a video ad's resource is played. A null content, an empty resource or no network
     * reports onAdSkipped. A resource whose text contains .mp4 or .m3u8 is played after the Wi-Fi
     * check. Any other resource is ended through MSG_END_AD, which reports finished rather than
     * skipped.
     */
    public void showAdContent(AdContent resultentity) {

        if (resultentity != null) {
            resourceUrl = resultentity.getRessource();
            if (StringUtils.isEmpty(resourceUrl)) {
                notifyAdSkipped();
            } else {
                if (resultentity != null) {
                    if (AppUtil.isNetworkAvailable(context)) {
                        if (resourceUrl.contains(".mp4") || resourceUrl.contains(".m3u8")) {
                            warnIfNotWifi();
                            playVideo(resourceUrl);
                        } else {
                            HandlerUtil.sendMessages(handler, MSG_END_AD, 0);
                        }
                    } else {
                        notifyAdSkipped();
                    }
                }
            }
        } else {
            notifyAdSkipped();
        }
    }

    /**
     * Ignores a null entity; otherwise keeps it and shows the banner's begin content under the
     * position begin. getBanner() must not return null here.
     */
    public void showBeginAd(AdEntity entity) {
        if (entity != null) {
            adEntity = entity;
            AdContent beginContent = entity.getBanner().getBegin();
            showAd(beginContent, "begin");
        }
    }

    /**
     * adContent must be non-null. Position and content are stored before the enable check, so they
     * are kept even when enable is not 1; in that case nothing is shown and no callback fires. Any
     * restype other than 0 or 1 reports a skip.
     */
    public void showAd(AdContent adContent, String position) {
        adPosition = position;
        this.adContent = adContent;
        if (adContent.getEnable() == 1) {
            resType = adContent.getRestype();
            if (resType == 1) {
                showImageAd(adContent);
            } else if (resType == 0) {
                showVideoAd(adContent);
            } else if (callback != null) {
                callback.onAdSkipped(adPosition);
            }
        }
    }

    /**
     * 视频广告
     */
    private void showVideoAd(AdContent result) {
        pauseView.setVisibility(VISIBLE);
        // A fresh VideoView is built for each video ad and added to fill videoContainer; finishAd
        // and release remove it again.
        videoView = new VideoView(context);
        RelativeLayout.LayoutParams avRlParms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        avRlParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        avRlParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        avRlParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avRlParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoContainer.addView(videoView, avRlParms);
        showAdContent(result);
    }

    /**
     * 图片广告
     */
    private void showImageAd(AdContent adContent) {
        pauseView.setVisibility(INVISIBLE);
        // countdown is set before the image loads, but the ticks begin only once loading completes
        // or is cancelled.
        countdown = Integer.valueOf(adContent.getLen());
        imageLoader.displayImage(adContent.getRessource(), imageTypeView,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        showBuffering();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // A failed load reports a skip rather than a finish, and no countdown
                        // starts.
                        hideBuffering();
                        if (callback != null) {
                            callback.onAdSkipped(adPosition);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        hideBuffering();
                        imageTypeView.setVisibility(View.VISIBLE);
                        secondText.setText(VideoADDetailView.this.adContent.getLen());
                        handler.post(tickRunnable);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // A cancelled load is handled like a completed one: the image view is
                        // shown and the countdown starts.
                        hideBuffering();
                        imageTypeView.setVisibility(View.VISIBLE);
                        secondText.setText(VideoADDetailView.this.adContent.getLen());
                        handler.post(tickRunnable);
                    }

                });
    }

    /**
     * The host supplies one listener for zoom, back and both top-bar buttons and tells them apart
     * itself; the four views are bound in the constructor, so this can be called any time after
     * it.
     */
    public void setOnViewListenter(OnClickListener onclick) {
        zoomView.setOnClickListener(onclick);
        backView.setOnClickListener(onclick);
        topBackView.setOnClickListener(onclick);
        topMoreView.setOnClickListener(onclick);
    }

    public void setADVideoStateCallBack(AdStateListener callback) {
        this.callback = callback;
    }

    /**
     * Acts only for a video ad that is playing. The position in milliseconds is committed under
     * item before pausing, so resumePlayback can seek back to it.
     */
    public void pausePlayback() {
        if (resType != 0) {
            return;
        }

        if (videoView != null && videoView.isPlaying()) {
            if (videoView.isPlaying()) {
                if (prefsEditor != null) {
                    prefsEditor.putInt("item", videoView.getCurrentPosition());
                    prefsEditor.commit();
                }
                videoView.pause();
            }
        }
    }

    /**
     * Reads the saved position and removes it at once, so each pause is resumed at most once; -1
     * means nothing was saved. After seeking it starts the video and hides the spinner only if the
     * video is not already playing; otherwise the spinner stays shown.
     */
    public void resumePlayback() {
        if (resType != 0) {
            return;
        }

        if (videoView != null && prefs != null) {
            int item = prefs.getInt("item", -1);
            prefsEditor.remove("item").commit();
            if (item == -1) {
                return;
            }

            if (videoView != null) {
                showBuffering();
                videoView.seekTo(item);
                if (!videoView.isPlaying()) {
                    videoView.start();
                    hideBuffering();
                }
            }
        }
    }

    /**
     * Only warns; playback goes ahead on any network.
     */
    private void warnIfNotWifi() {
        boolean wifi = AppUtil.isWifi(context);
        if (!wifi) {
            ToastUtils.show(context, getResources().getString(R.string.notwifi));
        }
    }

    /**
     * Stops the timer, tears down the video and puts the ringer back to the mode it had before
     * the voice switch changed it.
     */
    public void release() {
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            if (videoContainer != null) {
                videoContainer.removeView(videoView);
            }
            videoView = null;
        }

        if (savedRingerMode != -1) {
            mAudioManager.setRingerMode(savedRingerMode);
        }
        // The saved position is cleared so it cannot be applied to a later ad, and the unregister
        // ends the subscription made in initServices.
        prefsEditor.remove("item").commit();
        EventBus.getDefault().unregister(this);
    }

    private void updateVoiceIcon() {
        if (silent) {
            voiceSwitch.setImageResource(R.drawable.ad_closevioce);
        } else {
            voiceSwitch.setImageResource(R.drawable.ad_openvoice);
        }
    }

    /**
     * A true event re-reads the live audio state: silent when music volume is 0 or the ringer is
     * silent, then the icon is updated. A false event changes nothing.
     */
    public void onVolumeChange(Boolean adVideoState) {
        if (adVideoState) {
            silent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                    || mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
            updateVoiceIcon();
        }
    }

    /**
     * Only turns the top bar on; a later call with another value does not hide it again.
     */
    public void setnavType(int navtype) {
        navType = navtype;
        if (navType == 3) {
            threeModeTopLayout.setVisibility(VISIBLE);
        }
    }
}
