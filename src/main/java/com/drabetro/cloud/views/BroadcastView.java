/*
 * Shows a broadcast station's cover image, title and a single play/pause button, and keeps that
 * button in step with an audio service it reaches only through the default EventBus. Taps and the
 * network check post EBAudioServiceEntity commands. The host passes the service's status back as
 * EBAudioUIEntity to onAudioEvent or updateUI, which set the icon, the loading indicator and the
 * started and paused flags. Tap handling, service reports, the network check and two Handlers all
 * share those flags, so each path reads what the others last wrote. setAudio must run before a tap
 * can start anything.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.Rate;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;

import de.greenrobot.event.EventBus;

/**
 * 广播VIEW
 */
public class BroadcastView extends LinearLayout implements View.OnClickListener {
    private View contentView;
    private ImageView playButton;
    private TextView titleText;
    private Context context;
    private float screenWidth;
    private String title;

    private ProgressBar loadingProgress;
    private TextView loadingText;
    private String audioPath;
    private ImageView backgroundImage;
    /**
     * True when the view believes playback is paused. It is set locally before a command is
     * posted, and set again when the service reports its state.
     */
    private boolean paused = false;
    private RelativeLayout topLayout;
    private LinearLayout bottomLayout;
    private final int noNetWhat = -2;
    /**
     * Stays false until a first start request or service report. SERVICE_UNAVAILABLE and release
     * reset it to false, so the next tap sends a fresh start request with the stored path.
     */
    public boolean started = false;

    public BroadcastView(Context context) {
        super(context);
        init(context);
    }

    public BroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        removeAllViews();
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth(context);
        setVisibility(View.VISIBLE);
        // Inflating with this view as root attaches the layout's children directly, and the call
        // then returns the root, so contentView is this view itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.broadcast_view, this);
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findView(R.id.videotitle);
        loadingText = (TextView) findView(R.id.tv_loading);
        playButton = (ImageView) findView(R.id.play_btn);
        playButton.setOnClickListener(this);
        backgroundImage = (ImageView) findView(R.id.iv_rl_bg);
        backgroundImage.setOnTouchListener(touchListener);
        loadingProgress = (ProgressBar) findView(R.id.loading_progress);
        bottomLayout = (LinearLayout) findView(R.id.bottom_layout);
        topLayout = (RelativeLayout) findView(R.id.top_layout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                // Without a path, no command is posted and only an error toast shows.
                if (StringUtils.isEmpty(audioPath)) {
                    ToastUtils.show(context, getResources().getString(R.string.erroradress));
                    return;
                }
                // First tap (started false) asks the service to start with the stored path and
                // title; the screen has already started the station, so while it plays the tap
                // then sends a pause. Later taps only toggle between pause and resume.
                if (started) {
                    if (paused) {
                        updatePlayState(false, R.drawable.broadcast_playing, AudioPlayerType.SERVICE_RESUME_PLAYING);
                    } else {
                        updatePlayState(true, R.drawable.video_pause, AudioPlayerType.SERVICE_PAUSE);
                    }
                } else {
                    started = true;
                    // If paused is already true, for example after release, the result is paused
                    // false, the playing icon and only the start request. If paused is false, the
                    // start request is followed at once by a pause.
                    boolean wasPaused = paused;
                    paused = !wasPaused;
                    playButton.setImageResource(wasPaused ? R.drawable.broadcast_playing : R.drawable.video_pause);
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RESUME_PLAYING, new EBAudioItemEntity(audioPath, title)));
                    if (!wasPaused) {
                        updatePlayState(true, R.drawable.video_pause, AudioPlayerType.SERVICE_PAUSE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the path and title that the first tap sends with its start request. titlePath is the
     * cover image loaded into the background, with album_bg shown until it loads.
     */
    public void setAudio(String titlePath, String audioPath, String title) {
        this.title = title;
        this.audioPath = audioPath;
        titleText.setText(title);
        ImageLoadUtils.displayImage(getContext(), titlePath, backgroundImage, R.drawable.album_bg, ImageOptionsUtils.getListOptions(5));
    }

    /**
     * Sets the flag and icon at once, before the service answers, and then posts the bare command
     * with no item. The service's matching report later writes the same values again.
     */
    private void updatePlayState(boolean pause, int resId, AudioPlayerType type) {
        paused = pause;
        playButton.setImageResource(resId);
        EventBus.getDefault().post(new EBAudioServiceEntity(type));
    }

    public void onAudioEvent(EBAudioUIEntity audioUIEntity) {
        switch (audioUIEntity.cmdType) {
            case SERVICE_UNAVAILABLE:
                // Clearing started makes the next tap send a new start request instead of a
                // resume.
                started = false;
                loadingText.setVisibility(INVISIBLE);
                loadingProgress.setVisibility(INVISIBLE);
                playButton.setImageResource(R.drawable.video_pause);
                ToastUtils.show(context, getContext().getString(R.string.stateError));
                break;
            case SERVICE_UPDATE_NAME:
                // Handled later through stateHandler's message queue, which ignores the what
                // value.
                stateHandler.obtainMessage(0, audioUIEntity).sendToTarget();
                break;
            case SERVICE_PREPARING:
                loadingText.setVisibility(VISIBLE);
                loadingProgress.setVisibility(VISIBLE);
                break;
            case SERVICE_PREPARED:
                loadingText.setVisibility(GONE);
                playButton.setImageResource(R.drawable.video_paly);
                loadingProgress.setVisibility(INVISIBLE);
                break;
            case SERVICE_RESUME_PLAYING:
                paused = false;
                loadingText.setVisibility(GONE);
                loadingProgress.setVisibility(INVISIBLE);
                playButton.setImageResource(R.drawable.video_paly);
                break;
            case SERVICE_PAUSE:
                paused = true;
                loadingProgress.setVisibility(INVISIBLE);
                playButton.setImageResource(R.drawable.video_pause);
                break;
            case SERVICE_AUDIO_OVER:
                // Keeping started true while paused is true makes the next tap send a resume
                // rather than a new start.
                started = true;
                paused = true;
                loadingText.setVisibility(GONE);
                loadingProgress.setVisibility(INVISIBLE);
                playButton.setImageResource(R.drawable.video_pause);
                break;
            case SERVICE_NOTI_ONDESTORY:
                release();
                break;
        }
    }

    private void toggleBars() {
        // Only the bottom bar's visibility decides the direction, and the top bar is moved along
        // with it.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            hideBars();
        } else {
            showBars();
        }
    }

    private void showBars() {
        ViewUtil.EntryFromButtom(context, bottomLayout);
        ViewUtil.EntryFromTop(context, topLayout);
    }

    private void hideBars() {
        ViewUtil.LeaveFromButtom(context, bottomLayout);
        ViewUtil.LeaveFromTop(context, topLayout);
    }

    private <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP toggles the bars, so one tap toggles once. Returning true for every
            // action consumes the whole gesture on the cover.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    toggleBars();
                    break;
            }
            return true;
        }

    };

    public boolean isPaused() {
        return paused;
    }

    public void release() {
        // Because paused ends up true, the next tap takes the first-tap path with wasPaused true
        // and sends only the start request.
        started = false;
        paused = true;
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
    }

    public void updateAspectRatio(Rate videoAspectRatio, Rate defaultVideoAspectRatio) {
        // A null first rate falls back to the default rate, which then must not be null. A zero
        // width or height leaves the layout unchanged.
        int videoWidth = videoAspectRatio == null ? defaultVideoAspectRatio.getX() : videoAspectRatio.getX();
        int videoHeight = videoAspectRatio == null ? defaultVideoAspectRatio.getY() : videoAspectRatio.getY();
        if (videoWidth != 0 && videoHeight != 0) {
            int width = (int) screenWidth;
            // The height keeps the ratio at full screen width. With screenWidth 1080 and a 16 by 9
            // rate, the height is 1080 * 9 / 16 = 607.5, truncated to 607.
            int height = (int) (screenWidth * ((float) videoHeight / (float) videoWidth));
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            this.setLayoutParams(params);
        }
    }

    public void playWithNetworkCheck() {
        // If playing with no network, netHandler shows a toast and posts a pause.
        if (!paused && !AppUtil.isNetworkAvailable(getContext())) {
            netHandler.sendEmptyMessage(noNetWhat);
        } else if (!started && !AppUtil.isWifi(getContext())) {
            pausePlayback();
            DialogUtils.showIsWifi(getContext(), getContext().getString(R.string.warm_prompt), getContext().getString(R.string.ts_wifi), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    applyResume(true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void pausePlayback() {
        // paused is forced to true even when pauseIfPlaying sent nothing, so applyResume always
        // finds it set and sends a resume.
        pauseIfPlaying();
        paused = true;
    }

    private void setPlayBtnBack(int id) {
        playButton.setImageDrawable(getResources().getDrawable(id));
    }

    /**
     * Sends a pause only when the paused flag is false.
     */
    public void pauseIfPlaying() {
        if (!paused) {
            updatePlayState(true, R.drawable.video_pause, AudioPlayerType.SERVICE_PAUSE);
        }
    }

    private void applyResume(boolean result) {
        // With true, resumeIfPaused posts SERVICE_RESUME_PLAYING and clears paused. With false,
        // only the icon changes.
        paused = result;
        setPlayBtnBack(R.drawable.video_paly);
        resumeIfPaused();
    }

    public void resumeIfPaused() {
        if (paused) {
            updatePlayState(false, R.drawable.video_paly, AudioPlayerType.SERVICE_RESUME_PLAYING);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler stateHandler = new Handler() {
        // These flags live as long as the Handler and are never cleared, so each branch below acts
        // at most once for this view.
        boolean preparingHandled = false;
        boolean overHandled = false;

        @Override
        public void handleMessage(Message msg) {
            EBAudioUIEntity entity = (EBAudioUIEntity) msg.obj;

            // The first end-of-audio report marks the view started and paused, and posts
            // SERVICE_NOTI_PAUSE.
            if (entity.isOver) {
                if (!overHandled) {
                    overHandled = true;
                    started = true;
                    paused = true;
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_NOTI_PAUSE));
                }
            } else if (!preparingHandled) {
                preparingHandled = true;
                if (!entity.isPlaying) {
                    paused = true;
                    started = true;
                } else {
                    paused = false;
                    started = true;
                }
            }
        }
    };
    /**
     * Acts only on noNetWhat: it shows the no-network toast and posts a pause with the paused
     * icon.
     */
    private Handler netHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case noNetWhat:
                    ToastUtils.show(getContext(), getContext().getString(R.string.nonet));
                    updatePlayState(true, R.drawable.video_pause, AudioPlayerType.SERVICE_PAUSE);
                    break;
                default:
                    break;
            }
        }
    };

    // The same calls under the names other screens use for them.

    public void setData(String titlePath, String audioPath, String title) {
        setAudio(titlePath, audioPath, title);
    }

    public void onNetworkChanged() {
        playWithNetworkCheck();
    }

    public void updateUI(EBAudioUIEntity audioUIEntity) {
        onAudioEvent(audioUIEntity);
    }

    public void setAspectRate(Rate videoAspectRatio, Rate defaultVideoAspectRatio) {
        updateAspectRatio(videoAspectRatio, defaultVideoAspectRatio);
    }

    /** Whether nothing has been started yet. */
    public boolean isIdle() {
        return !started;
    }
}
