/*
 * Shows one audio item's cover, play/pause button, seek bar, time labels and HTML description, and
 * keeps them in step with a playback service it talks to through EventBus. User actions post
 * EBAudioServiceEntity commands, and service events come back through onAudioUiEvent, with
 * progress updates routed through progressHandler. The started and paused flags, plus the
 * once-per-start pair preparedHandled/overHandled, carry playback state between these paths.
 * setnavType must run before setNewsData for nav types 2 and 3, because it builds the template
 * that setNewsData fills.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabetro.cloud.activities.DetailNewsAudioActivity;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.PausableRotateAnimation;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;

/**
 * 专辑详情(包括电台音频详情,专电台音频)
 *
 */
@SuppressLint("InlinedApi")
public class AlbumsAudioView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Context context;
    private ViewStub audioViewStub;
    private ProgressBar progressBar;
    private TextView loadingText;
    private ImageView pauseOrResumeView;
    private SeekBar seekBar;
    private TextView timeText;
    private TextView lengthText;
    private ImageView albumBg, albumTurnBg;
    private ArticleWebView describeWeb;
    private List<EBAudioItemEntity> audios;
    private NewsDetailEntity newsDetail;
    private NewsItemEntity newsItem;
    private ImageView prevButton, nextButton;
    private DetailNewsAudioActivity.AudioChangeListener changeAudioListener;
    /**
     * True while the user drags the seek bar, so progress updates do not pull the thumb back under
     * the finger.
     */
    private boolean tracking;
    /**
     * Length of the current audio in milliseconds, since formatTime treats it as a Date offset; it
     * is also the seek bar maximum.
     */
    private int duration;
    /**
     * Kept true while a play request waits for its first progress update, even though the button
     * already shows the playing icon.
     */
    private boolean paused = false;
    private PausableRotateAnimation rotateAnimation;
    private String htmlTemplate;
    private int navType = 2;
    private boolean isAlbums;
    /**
     * False means no play request has been sent since the last releaseAudio, so the next toggle
     * starts playback instead of resuming it.
     */
    private boolean started = false;
    /**
     * Each flag lets the handler react only once per playback start: the first non-over update sets the play
     * icon and rotation, and the first over update pauses everything.
     */
    private boolean preparedHandled = false, overHandled = false;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The payload is the EBAudioUIEntity that onAudioUiEvent passes on for
            // SERVICE_UPDATE_NAME.
            EBAudioUIEntity data = (EBAudioUIEntity) msg.obj;
            duration = data.duration;
            int indexCurrent = data.seekToPosition;
            int indexBuffer = data.lastBufferPercent;
            if (!tracking) {
                seekBar.setMax(duration);
                seekBar.setProgress(indexCurrent);
            }
            // Buffer progress and the time labels are still updated during a drag; only the thumb
            // position and maximum are held.
            seekBar.setSecondaryProgress(indexBuffer);
            timeText.setText(formatTime(indexCurrent));
            lengthText.setText(formatTime(duration));
            // On the first finished update, the icon, rotation and service notification all switch
            // to paused, and started stays true so the next toggle resumes instead of reloading.
            if (data.isOver) {
                if (!overHandled) {
                    overHandled = true;
                    started = true;
                    paused = true;
                    pauseOrResumeView.setImageResource(R.drawable.album_pause);
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_NOTI_PAUSE));
                    pauseRotate();
                }
            } else {
                // The first regular update after a start decides the real state from isPlaying,
                // which corrects the provisional paused=true set in togglePlayPause.
                if (!preparedHandled) {
                    preparedHandled = true;
                    if (!data.isPlaying) {
                        paused = true;
                        started = true;
                        pauseOrResumeView.setImageResource(R.drawable.album_pause);
                        pauseRotate();
                    } else {
                        paused = false;
                        started = true;
                        pauseOrResumeView.setImageResource(R.drawable.album_palying);
                        startRotate();
                    }
                }
            }
        }
    };

    /**
     * Used for XML inflation; isAlbums stays false here, so prev and next stay hidden unless
     * showPrevNextButtons is called.
     */
    public AlbumsAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumsAudioView(Context context, boolean isAlbums) {
        super(context);
        // Must be set before init, because bindViews reads it to decide whether to show prev and
        // next.
        this.isAlbums = isAlbums;
        init(context);
    }

    private void initAnimation(Context context) {
        //endless rotation of the album cover
        rotateAnimation = new PausableRotateAnimation(0.0f, 359.0f,
                Animation.RELATIVE_TO_SELF, (float) 0.5,
                Animation.RELATIVE_TO_SELF, (float) 0.5);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // One full turn every 4 seconds, and the linear interpolator keeps the speed even across
        // each repeat.
        rotateAnimation.setDuration(4 * 1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }


    private void init(Context context) {
        this.context = context;
        // Clearing the old children keeps a repeated init from stacking a second copy of the
        // layout.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        setVisibility(VISIBLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_albums, null);
        audioViewStub = findChild(view, R.id.rl_audioalbum);
        // The player controls live in a ViewStub inside view_albums, so the stub is inflated
        // before its children are looked up.
        bindViews(audioViewStub.inflate());
        describeWeb = (ArticleWebView) view.findViewById(R.id.wv_album_describe);
        initAnimation(context);
        addView(view);
        this.context = context;
    }

    public void setNewsWebViewClient(DetailNewsAudioActivity.NewsWebViewClient newsWebViewClient) {
        // Does nothing after release, because release sets describeWeb to null.
        if (describeWeb != null) {
            describeWeb.setWebViewClient(newsWebViewClient);
        }
    }

    private void bindViews(View view) {
        albumBg = findChild(view, R.id.iv_rl_bg);
        albumTurnBg = findChild(view, R.id.iv_turnbg);

        progressBar = findChild(view, R.id.album_progress);
        pauseOrResumeView = findChild(view, R.id.iv_pauseorresume);
        prevButton = findChild(view, R.id.iv_audiopre);
        nextButton = findChild(view, R.id.iv_audionext);

        pauseOrResumeView.setOnClickListener(this);
        timeText = findChild(view, R.id.tv_audiotime);
        lengthText = findChild(view, R.id.tv_audiolength);
        loadingText = findChild(view, R.id.tv_audioloading);
        seekBar = findChild(view, R.id.seekBar_audio);
        seekBar.setOnSeekBarChangeListener(this);
        //专辑显示前后项按钮
        if (isAlbums) {
            showPrevNextButtons();
        }
    }

    public void showPrevNextButtons() {
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void setnavType(int type) {
        navType = type;
        String replaceTxt = "18px";
        // Maps the stored textSize setting 0 to 3 onto 16, 18, 20 or 22px, and any other value
        // keeps 18px; for example, setting 2 gives "20px".
        int fontSize = XmlUtils.getInstance(context).getKeyIntValue("textSize", 1);
        if (0 == fontSize) {
            replaceTxt = "16px";
        } else if (1 == fontSize) {
            replaceTxt = "18px";
        } else if (2 == fontSize) {
            replaceTxt = "20px";
        } else if (3 == fontSize) {
            replaceTxt = "22px";
        }
        // For other nav types htmlTemplate is left as it is, and setNewsData loads the content
        // with the item's resource URL instead.
        if (navType == 3) {
            htmlTemplate = AppUtil.getFromAssets(context, "html/audiomode3.html")
                    .replace("FONTSIZE", replaceTxt);
        } else if (navType == 2) {
            htmlTemplate = AppUtil.getFromAssets(context, "html/detailaudio.html").replace("FONTSIZE", replaceTxt);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pauseorresume: //播放即点暂停 ,即定呈正在播放
                togglePlayPause();
                break;
            case R.id.iv_audiopre:
                // Passes the neighbour value from newsDetail as it is; updatePrevNextEnabled
                // disables a button whose value is empty.
                if (changeAudioListener != null) changeAudioListener.onChangeAudio(newsDetail.getPrev());
                break;
            case R.id.iv_audionext:
                if (changeAudioListener != null) changeAudioListener.onChangeAudio(newsDetail.getNext());
                break;
        }
    }

    public void togglePlayPause() {
        // With no audio address the state is left untouched and only a toast is shown.
        if (!StringUtils.isEmpty(newsDetail.getAudio())) {
            if (started) {
                if (paused) {
                    updatePlayState(false, R.drawable.album_palying, AudioPlayerType.SERVICE_RESUME_PLAYING);
                } else {
                    updatePlayState(true, R.drawable.album_pause, AudioPlayerType.SERVICE_PAUSE);
                }
            } else {
                started = true;
                // Resets the once-only flags so that progressHandler decides the play state again
                // on this start's first update.
                preparedHandled = false;
                overHandled = false;
                paused = true;
                startRotate();
                pauseOrResumeView.setImageResource(R.drawable.album_palying);
                EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT, new EBAudioItemEntity(newsDetail, newsItem)));
                // The started item is also stored locally under the "audiodata" key.
                AppUtil.saveDataToLocate(context.getApplicationContext(), "audiodata", newsDetail);
            }
        } else {
            ToastUtils.show(context, getResources().getString(R.string.erroradress));
        }
    }

    /**
     * Changes the local state and icon straight away and then sends the command; the matching
     * service event in onAudioUiEvent repeats the same state.
     */
    private void updatePlayState(boolean pause, int id, AudioPlayerType type) {
        paused = pause;
        if (pause) {
            pauseRotate();
        } else {
            resumeRotate();
        }
        pauseOrResumeView.setImageResource(id);
        EventBus.getDefault().post(new EBAudioServiceEntity(type));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only drags by the user are sent as seeks, so the handler's own setProgress calls do not
        // echo back to the service; each step of a drag posts one seek.
        if (fromUser) {
            timeText.setText(formatTime(progress));
            EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_SEEK_TO, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
    }

    public void setAudios(List<EBAudioItemEntity> audios) {
        this.audios = audios;
    }

    public void setNewsData(NewsDetailEntity audioEntity, NewsItemEntity newsItemEntity, boolean isAutoPlay) {
        // A null entity is ignored, and the view keeps its previous item.
        if (audioEntity != null) {
            newsDetail = audioEntity;
            newsItem = newsItemEntity;
            // The round turning cover uses album_thumb and the background uses thumb, each with
            // its own placeholder drawable.
            AppImageUtils.setNewsItemImage(getContext(),
                    audioEntity.getAlbum_thumb(), albumTurnBg,
                    ImageOptionsUtils.getListOptions(6), R.drawable.album_turnbg);
            AppImageUtils.setNewsItemImage(getContext(),
                    audioEntity.getThumb(), albumBg,
                    ImageOptionsUtils.getListOptions(5), R.drawable.album_bg);
            updatePrevNextEnabled(audioEntity);
            if (navType == 3) {
                // The item's content is put in place of the template's placeholder token; this
                // needs setnavType to have built htmlTemplate first.
                describeWeb.loadHtml(htmlTemplate.replace("CMXYNSDI", audioEntity.getContent()));
            } else if (navType == 2) {
                describeWeb.loadHtml(htmlTemplate.replace("CMXYNSDI", audioEntity.getContent()));
            } else {
                describeWeb.loadHtml(audioEntity.getResource_url(), audioEntity.getContent());
            }
            if (isAutoPlay) {
                // Auto play goes through the same toggle, which starts a new play only when
                // started is false and otherwise flips pause.
                togglePlayPause();
            }
        }
    }

    /**
     * Reads newsDetail, which setNewsData has just set to this same entity; only an exact empty
     * string disables a button.
     */
    private void updatePrevNextEnabled(NewsDetailEntity audioEntity2) {
        if ("".equals(newsDetail.getPrev())) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        if ("".equals(newsDetail.getNext())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    public void onAudioUiEvent(EBAudioUIEntity data) {
        switch (data.cmdType) {
            case SERVICE_UPDATE_NAME:
                // Progress updates go through the handler, which runs them on the thread that
                // built this view.
                progressHandler.obtainMessage(0, data).sendToTarget();
                break;
            case SERVICE_PREPARING:
                // While the service prepares, the button is replaced by a spinner and loading
                // text, and the rotation is held.
                if (rotateAnimation != null) rotateAnimation.pause();
                pauseOrResumeView.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                loadingText.setVisibility(VISIBLE);
                break;
            case SERVICE_PREPARED:
                resumeRotate();
                pauseOrResumeView.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                loadingText.setVisibility(INVISIBLE);
                break;
            case SERVICE_RESUME_PLAYING:
                paused = false;
                pauseOrResumeView.setImageResource(R.drawable.album_palying);
                resumeRotate();
                break;
            case SERVICE_PAUSE:
                paused = true;
                pauseOrResumeView.setImageResource(R.drawable.album_pause);
                pauseRotate();
                break;
            case SERVICE_AUDIO_OVER:
                started = true;
                paused = true;
                // Moves the time label and thumb to the full duration before posting a seek with
                // -1 to the service.
                timeText.setText(formatTime(duration));
                seekBar.setProgress(duration);
                pauseRotate();
                pauseOrResumeView.setImageResource(R.drawable.album_pause);
                EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_SEEK_TO, -1));
                break;
            case SERVICE_NOTI_ONDESTORY:
                // The service is going away, so the player returns to its not-started state.
                releaseAudio();
                break;
        }
    }

    private <T extends View> T findChild(View view, int id) {
        return view.findViewById(id);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        DateFormat formatter = new SimpleDateFormat("mm:ss");
        // UTC keeps the local offset out of the result; for example, 95000 ms formats as "01:35".
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(time));
    }

    public ArticleWebView getAudioDesWeb() {
        return describeWeb;
    }

    public LinearLayout getParentView() {
        return this;
    }

    public void release() {
        // The animation is nulled after cancel; pauseRotate and resumeRotate check for null.
        rotateAnimation.cancel();
        rotateAnimation = null;
        if (audios != null) {
            // Clears the same list passed to setAudios, because setAudios keeps that reference.
            audios.clear();
        }
        if (describeWeb != null) {
            describeWeb.releaseContent();
            describeWeb.destroyDrawingCache();
            describeWeb.onDestroy();
            describeWeb = null;
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setIChangAudioListener(DetailNewsAudioActivity.AudioChangeListener listener) {
        changeAudioListener = listener;
    }

    public void releaseAudio() {
        // With started false, the next togglePlayPause sends a fresh play request instead of a
        // resume.
        started = false;
        paused = true;
        pauseOrResumeView.setImageResource(R.drawable.album_pause);
        EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
    }

    private void pauseRotate() {
        if (rotateAnimation != null) rotateAnimation.pause();
    }

    private void resumeRotate() {
        // Resumes only an animation that is paused, so an animation that is running or not yet
        // started is left alone.
        if (rotateAnimation != null && rotateAnimation.isPause()) rotateAnimation.resume();
    }

    private void startRotate() {
        // Binds the animation to the turning cover and runs it from the start, unlike
        // resumeRotate, which continues from the paused angle.
        albumTurnBg.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    public ArticleWebView getAudioDescribe() {
        return describeWeb;
    }

    // The same calls under the names other screens use for them.

    public void setData(NewsDetailEntity audioEntity, NewsItemEntity newsItemEntity, boolean isAutoPlay) {
        setNewsData(audioEntity, newsItemEntity, isAutoPlay);
    }

    public void reset() {
        releaseAudio();
    }

    /** Plays the audio if it is not playing. */
    public void resumePlaying() {
        // Toggles only when nothing is playing, so this never pauses audio that is already
        // playing.
        if (!started || paused) {
            togglePlayPause();
        }
    }

    /** Whether the player may be released with the screen (it is not playing on). */
    public boolean canRelease() {
        // Same as isPaused, so a player that was never started but was released also counts as
        // releasable.
        return isPaused();
    }
}
