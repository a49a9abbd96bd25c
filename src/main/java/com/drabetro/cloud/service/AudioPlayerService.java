/*
 * Plays one audio URL at a time in a background service, driven by EventBus commands
 * (EBAudioServiceEntity) and by intents sent from its own notification buttons. A command selects
 * the current item. playUrl prepares the MediaPlayer asynchronously, and onPrepared or
 * onSeekComplete then start playback if audio focus is held, followed by a 500 ms progress poll on
 * a dedicated HandlerThread. The prepared flag, position and currentItem are shared by the player
 * callbacks, the phone-state listener and the event handlers, and most player access is
 * synchronized on the service. State goes out as EBAudioUIEntity events, through the static
 * playing flag and, when isContinue is set, through AudioHelper's status.
 */
package com.drabetro.cloud.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.drabetro.cloud.activities.BroadcastDetailActivity;
import com.drabetro.cloud.activities.DetailNewsAudioActivity;
import com.drabetro.cloud.base.AudioHelper;
import com.drabetro.cloud.base.AudioHelper.AudioStatus;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.AudioManagerProxy;
import com.cmstopcloud.librarys.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import static com.drabetro.cloud.listener.AudioPlayerType.*;

public class AudioPlayerService extends Service implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener, OnSeekCompleteListener {
    /**
     * Set on every playUrl call before preparation starts, so it names the requested source even
     * if preparation later fails.
     */
    public static String currentUrl;
    public static String KEEP_AUDIO_FOCUS_ACTION = "drabetro.cloud.KEEP_AUDIO_FOCUS";
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;
    private boolean started = false;
    /**
     * Serves two purposes: a pending seek target, which onPrepared applies when it is above 0, and
     * the last playback position in milliseconds read by the progress poll.
     */
    private int position;
    private EBAudioItemEntity currentItem = null;
    private TelephonyManager telephonyManager;
    private boolean pausedByCall = false;
    private AudioManagerProxy audioManager;
    private int bufferProgress = 0;
    /**
     * Set by startPlayback to its argument and multiplied by backoffWaitTime when starting fails.
     */
    private int waitTime;
    /**
     * The notification flags clickNotiPlay, cancelNotification and fromNotification are refreshed
     * from every non-null start intent. hasNotification, isContinue and isUpdateProgress are
     * refreshed only from intents that did not come from the notification.
     */
    private boolean hasNotification;
    private NotificationManager notificationManager;
    private boolean clickNotiPlay;
    private boolean cancelNotification;
    private boolean fromNotification;
    /**
     * Set by onCompletion and cleared only by playEntry or by a seek with -1; while it is true,
     * updateProgress posts nothing.
     */
    private boolean completed = false;
    private Notification notification;
    private Handler updateHandler;
    private boolean isContinue = false;
    private boolean isUpdateProgress = true;
    /**
     * True only after an AudioStatus.PLAYING update; every other status clears it (see
     * updateAudioStatus).
     */
    public static boolean playing = false;
    private int duration;
    private int bufferedPosition;
    private HandlerThread updateThread;

    /**
     * Pauses for calls and rewinds on return. Example with an item loaded: a call at 95000 ms
     * stores position 95000 and stops the player. When the line goes idle, seekTo stores 65000
     * (never below 0) because the player is no longer prepared, startPlayback re-prepares the URL,
     * and onPrepared seeks to 65000.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    // phone idle after a call
                    if (pausedByCall) {
                        pausedByCall = false;

                        seekTo(Math.max(0, position - 30000));
                        startPlayback(1);
                        resumeIfHasFocus();
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // either ringing or busy

                    if (isPlaying()) {
                        // Captured before stopping, because stopPlayback with an item loaded
                        // clears prepared, after which getCurrentPosition returns 0.
                        position = getCurrentPosition();
                        stopPlayback(false);
                        pausedByCall = true;
                    }

                    break;

            }
        }
    };
    /**
     * Shared by notify and cancel, so every update replaces the single ongoing notification.
     */
    private final int NOTIFICATION_ID = 17;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Each register call names the handler method that receives the given event type;
        // onDestroy unregisters all of them.
        EventBus.getDefault().register(this, "onSetMediaAudio", EBAudioServiceEntity.class);
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
        EventBus.getDefault().register(this, "updateAudioState", EBVideoPlayStatusEntity.class);
        createPlayer();
        audioManager = new AudioManagerProxy(this.getApplicationContext());
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Progress polling runs on this background looper instead of the main thread;
        // releasePlayer clears its queued callbacks.
        updateThread = new HandlerThread("updateui");
        updateThread.start();
        updateHandler = new Handler(updateThread.getLooper());
    }

    /**
     * Releases any previous player and installs this service as the listener for all six
     * MediaPlayer callbacks. prepared is cleared first so no caller treats the new, idle player as
     * ready.
     */
    private synchronized void createPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        handleIntent(intent);
        // START_STICKY lets the system restart the service with a null intent, which handleIntent
        // ignores.
        return START_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {

            clickNotiPlay = intent.getBooleanExtra("clickNotiPlay", false);
            cancelNotification = intent.getBooleanExtra("cancel", false);
            fromNotification = intent.getBooleanExtra("isNoti", false);

            // Notification buttons send only isNoti plus one action flag, so the playback options
            // from the opening intent are kept in that case.
            if (fromNotification) {
                handleNotificationAction();

            } else {
                hasNotification = intent.getBooleanExtra("hasNotification", false);
                isContinue = intent.getBooleanExtra("isContinue", false);
                isUpdateProgress = intent.getBooleanExtra("isUpdateProgress", false);
            }
        }
    }


    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Chooses the source in priority order: a non-empty strAudioPath, then the detail entity's
     * audio, then the live item's video URL; with no item nothing happens. Any exception during
     * setup is reported as an error and as SERVICE_UNAVAILABLE.
     */
    private void startPlayback(int startingWaitTime) {
        waitTime = startingWaitTime;
        try {
            if (currentItem != null) {
                if (!StringUtils.isEmpty(currentItem.strAudioPath))
                    playUrl(currentItem.strAudioPath);
                else if (currentItem.detailEntity != null) {
                    playUrl(currentItem.detailEntity.getAudio());
                } else if (currentItem.tvLiveItem != null) {
                    playUrl(currentItem.tvLiveItem.getVideo());
                }
            }

        } catch (Exception e) {
            backoffWaitTime();
            updateAudioStatus(AudioStatus.ERROR);
            notifyUiState(SERVICE_UNAVAILABLE);
        }
    }

    private synchronized int getCurrentPosition() {
        // Returns 0 until preparation has finished instead of querying the player in a state where
        // MediaPlayer rejects the call.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private synchronized boolean isPlaying() {
        return (mediaPlayer != null && prepared) ? mediaPlayer.isPlaying() : false;
    }

    /**
     * On a prepared player the seek runs immediately, and position is zeroed so onSeekComplete
     * treats the target as applied. Otherwise the target is stored and onPrepared applies it after
     * the next preparation.
     */
    private synchronized void seekTo(int pos) {
        if (prepared) {
            position = 0;
            mediaPlayer.seekTo(pos);
        } else {
            position = pos;
        }
        notifyUiState(SERVICE_PREPARING);
    }


    /**
     * Stops current playback and releases focus, then resets the player and prepares the URL
     * asynchronously. The call returns before preparation finishes; onPrepared or onError reports
     * the outcome.
     */
    private void playUrl(String url) throws IllegalArgumentException, IllegalStateException, IOException {
        currentUrl = url;
        stopAndReleaseFocus();
        updateAudioStatus(AudioStatus.PREPARING);
        synchronized (this) {
            if (mediaPlayer == null) {
                createPlayer();
            }
            // reset returns the player to the idle state that setDataSource requires, even after a
            // stop or an error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            notifyUiState(SERVICE_PREPARING);
        }
    }


    /**
     * Playback starts only when an item is loaded, the player is prepared and AudioManagerProxy
     * reports focus; otherwise the request is dropped.
     */
    private synchronized void resumeIfHasFocus() {
        if (prepared && currentItem != null) {
            if (audioManager.isHasFocus()) {
                startPlaying();
            }
        }
    }

    /**
     * Callers check beforehand that the player is prepared. The EBVideoPlayStatusEntity posted
     * with this class name makes other players and VoiceReadService pause, while updateAudioState
     * ignores the service's own event.
     */
    private void startPlaying() {
        mediaPlayer.start();
        started = true;
        updateNotificationIcon(R.drawable.album_palying);
        updateAudioStatus(AudioStatus.PLAYING);
        notifyUiState(SERVICE_RESUME_PLAYING);
        EventBus.getDefault().post(new EBVideoPlayStatusEntity(getClass().getName(),
                true));
    }


    /**
     * Acts only when the opening intent asked for a notification; the play/pause and cancel
     * buttons reach this method through handleIntent.
     */
    private void handleNotificationAction() {
        if (hasNotification) {

            //notification
            if (clickNotiPlay) {
                toggleNotificationPlay();
            }

            if (cancelNotification) {
                stopAndClear();
            }
        }
    }

    /**
     * Cancel-button path: pauses, removes the notification and stores null under the "audiodata"
     * key.
     */
    private void stopAndClear() {
        pausePlayback();
        cancelNotification();
        AppUtil.saveDataToLocate(getApplicationContext(), "audiodata", null);
    }

    private void toggleNotificationPlay() {
        if (isPlaying()) {
            pausePlayback();
        } else if (prepared && mediaPlayer != null) {
            startPlaying();
        }
    }

    /**
     * Also called after completion. In that case pausePlayback finds nothing playing, so only the
     * SERVICE_AUDIO_OVER notice goes out.
     */
    private void pauseFromNotification() {
        pausePlayback();
        if (completed) {
            notifyUiState(SERVICE_AUDIO_OVER);
        } else
            notifyUiState(SERVICE_PAUSE);
    }

    /**
     * With an item loaded, the player is stopped and prepared is cleared, so resuming needs a new
     * preparation; without an item it is only paused. Focus is kept only when maintainFocus is
     * true.
     */
    private synchronized void stopPlayback(boolean maintainFocus) {
        if (prepared) {
            if (currentItem != null) {
                prepared = false;
                mediaPlayer.stop();
                updateAudioStatus(AudioStatus.STOP);
            } else {//暂停
                mediaPlayer.pause();
                updateAudioStatus(AudioStatus.PAUSE);
            }
        }
        if (!maintainFocus)
            audioManager.releaseAudioFocus();
        stopForeground(true);

    }

    /**
     * Abstracts release of focus into service
     */
    private synchronized void stopAndReleaseFocus() {
        // Focus is released even when nothing is prepared. A stopped player must go through
        // playUrl's reset before it can be reused.
        audioManager.releaseAudioFocus();
        if (prepared) {
            prepared = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                updateAudioStatus(AudioStatus.STOP);
            }
        }
    }


    /**
     * A stored position above 0 is applied first, and progress updates wait for onSeekComplete;
     * otherwise playback and polling begin at once. If the notification cannot be built, it is
     * cancelled instead.
     */
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            // The player may have been released and set to null in the meantime; in that case
            // prepared stays false.
            if (mediaPlayer != null) {
                prepared = true;
            }
        }

        if (position > 0) {
            mp.seekTo(position);
        } else {
            startProgressUpdates();
        }
        if (hasNotification) {
            try {
                showNotification();
            } catch (ClassNotFoundException e) {
                cancelNotification();
            }
        }
        notifyUiState(SERVICE_PREPARED);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Clears the pending target and starts polling after each completed seek, whether the seek
        // came from onPrepared or from seekTo on a prepared player.
        if (position >= 0) {
            position = 0;
            startProgressUpdates();
        }
        notifyUiState(SERVICE_PREPARED);
    }

    /**
     * Starts playback if focus allows. When progress updates are enabled, it then posts a runnable
     * that calls updateProgress and reposts itself every 500 ms; only releasePlayer removes it.
     */
    private void startProgressUpdates() {
        resumeIfHasFocus();
        if (isUpdateProgress)
            updateHandler.post(new Runnable() {
                public void run() {
                    updateProgress();
                    updateHandler.postDelayed(this, 500);

                }
            });
    }

    /**
     * The notification and event subscriptions go first, so no new commands arrive; then the
     * player is stopped and focus released before the player is dropped.
     */
    public void onDestroy() {
        super.onDestroy();
        cancelNotification();
        EventBus.getDefault().unregister(this);
        stopAndReleaseFocus();
        synchronized (this) {
            if (mediaPlayer != null) {
                // A player that was started goes through releasePlayer, which also saves its
                // position; one that never started only has its listeners detached.
                if (started) {
                    releasePlayer();
                } else {
                    mediaPlayer.setOnBufferingUpdateListener(null);
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    mediaPlayer.setOnInfoListener(null);
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.setOnSeekCompleteListener(null);
                }
                mediaPlayer = null;
            }

        }
        stopForeground(true);
        // Stops call-state callbacks, which would otherwise keep reaching this service.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @SuppressLint("NewApi")
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The super call is made only on API 11 and above; the service then tears itself down
        // through onDestroy when its task is removed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            super.onTaskRemoved(rootIntent);

        onDestroy();
    }


    /**
     * progress is the buffered percentage of the stream; it is stored and pushed to the UI at once
     * instead of waiting for the next poll.
     */
    public void onBufferingUpdate(MediaPlayer mp, int progress) {
        if (prepared) {
            bufferProgress = progress;
            updateProgress();
        }
    }

    private synchronized void updateProgress() {
        if (isUpdateProgress) {
            try {
                if (!completed) {
                    if (mediaPlayer != null && prepared) {
                        duration = mediaPlayer.getDuration();
                        position = mediaPlayer.getCurrentPosition();
                        // Example: bufferProgress 40 with a duration of 200000 ms gives
                        // bufferedPosition 80000 ms.
                        bufferedPosition = (int) ((double) bufferProgress / 100.0 * (double) duration);

                        EventBus.getDefault().post(new EBAudioUIEntity(SERVICE_UPDATE_NAME,
                                duration, bufferedPosition, position, mediaPlayer.isPlaying(), prepared, completed));
                    }
                }
            } catch (IllegalStateException e) {
                // The player rejected a state query, so it is released on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        releasePlayer();
                    }
                });
            }
        }
    }

    /**
     * Marks completion, which stops progress events, and reports END and SERVICE_AUDIO_OVER. With
     * isContinue set, it also asks AudioHelper to move on to the next album.
     */
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        updateAudioStatus(AudioStatus.END);
        pauseFromNotification();
        notifyUiState(SERVICE_AUDIO_OVER);
        if (isContinue)
            AudioHelper.getInstance().startNextAblum(this);
    }

    private synchronized void backoffWaitTime() {
        // Starting from 1, the wait grows to 5, 25, 125, 625, 3125 and 15625, then 78125, which is
        // capped at 30000 and also resets the player.
        waitTime *= 5;
        if (waitTime > 30000) {
            waitTime = 30000;

            prepared = false;
            mediaPlayer.reset();
        }
    }

    /**
     * Any error leaves the player reset and unprepared, so it needs a new playUrl. Returning false
     * makes MediaPlayer go on to call onCompletion, per the Android listener contract.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        synchronized (this) {
            prepared = false;
            if (mediaPlayer != null)
                mediaPlayer.reset();
        }
        // Only this one error code also reports SERVICE_UNAVAILABLE; every error reports
        // AudioStatus.ERROR.
        if (what == -38)
            notifyUiState(SERVICE_UNAVAILABLE);

        updateAudioStatus(AudioStatus.ERROR);
        return false;
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Broadcast UI state to listeners
     *
     * @param state
     */

    protected void notifyUiState(final AudioPlayerType state) {
        EventBus.getDefault().post(new EBAudioUIEntity(state));
    }


    /**
     * AudioHelper receives the status only in continuous mode; the static playing flag is always
     * updated.
     */
    private void updateAudioStatus(AudioStatus status) {
        if (isContinue)
            AudioHelper.getInstance().setAudioStatus(status);
        switch (status) {
            case PLAYING:
                playing = true;
                break;
            case STOP:
            case END:
            case ERROR:
            case PAUSE:
            default:
                playing = false;
                break;
        }
    }

    /**
     * VoiceReadService posts state 1 whenever it starts or resumes reading, so speech pauses this
     * audio.
     */
    public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
        if (entity.state == 1) {
            pausePlayback();
        }
    }

    /**
     * Any other player announcing playback pauses this one; the owner check skips the event that
     * startPlaying posts itself.
     */
    public void updateAudioState(EBVideoPlayStatusEntity entity) {
        if (entity.isPlaying) {
            if (!getClass().getName().equals(entity.owner)) {
                pausePlayback();
            }
        }
    }

    /**
     * Next and previous rebuild the player before loading the entry. Clear releases the player and
     * stops the service, while release keeps the service running; commands not listed are ignored.
     */
    public void onSetMediaAudio(EBAudioServiceEntity data) {
        switch (data.cmdType) {
            case SERVICE_PLAY_ENTRY:
                playEntry(data);
                break;
            case SERVICE_RESUME_PLAYING:
                resumePlayback();
                break;
            case SERVICE_PAUSE:
                pausePlayback();
                break;
            case SERVICE_SEEK_TO:
                handleSeek(data);
                break;
            case SERVICE_PLAY_NEXT:
            case SERVICE_PLAY_PREVIOUS:
                createPlayer();
                playEntry(data);
                break;
            case SERVICE_CLEAR_PLAYER:
                releasePlayer();
                stopSelf();
                break;
            case SERVICE_RELEASE:
                releasePlayer();
                break;
            case SERVICE_NOTI_PAUSE:
                pauseFromNotification();
                break;
        }

    }

    /**
     * Resumes only when the player is still prepared. After a stop-based pause it is not, and only
     * the UI notice is sent.
     */
    private void resumePlayback() {
        if (currentItem != null && prepared && mediaPlayer != null) {
            startPlaying();
            updateNotificationIcon(R.drawable.album_palying);
        }
        notifyUiState(SERVICE_RESUME_PLAYING);
    }

    private void handleSeek(EBAudioServiceEntity data) {
        // A seekTo of -1 means replay from the start, which also clears the completion flag so
        // progress events resume.
        if (data.seekTo != -1)
            seekTo(data.seekTo);
        else {
            completed = false;
            seekTo(0);
        }
        notifyUiState(SERVICE_RESUME_PLAYING);
    }

    /**
     * Resets completion and the start position. A command without an item entity replays the
     * current item.
     */
    private void playEntry(EBAudioServiceEntity data) {
        completed = false;
        position = 0;
        if (data.itementity != null) {
            currentItem = data.itementity;
        }
        startPlayback(1);
    }

    /**
     * Pausing keeps prepared true, so resumePlayback can restart without a new preparation.
     */
    private void pausePlayback() {
        if (currentItem != null && isPlaying()) {
            mediaPlayer.pause();
            updateNotificationIcon(R.drawable.album_pause);
            updateAudioStatus(AudioStatus.PAUSE);
            notifyUiState(SERVICE_PAUSE);
        }
    }

    /**
     * Saves the last position to AudioHelper (0 when no player exists) before releasing. It then
     * stops the progress poll, removes the notification and reports SERVICE_RELEASE.
     */
    private synchronized void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            AudioHelper.getInstance().setCurrentPosition(mediaPlayer.getCurrentPosition());
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            AudioHelper.getInstance().setCurrentPosition(0);
        }
        cancelNotification();
        updateHandler.removeCallbacksAndMessages(null);
        updateAudioStatus(AudioStatus.STOP);
        notifyUiState(SERVICE_RELEASE);
    }

    /**
     * Tapping the notification opens the broadcast screen or the news-audio screen for the current
     * item, passing the item as "entity"; other items get an empty intent. The ticker uses the
     * detail title, then the broadcast label, then strTitle, in that order.
     */
    public void showNotification(
    ) throws ClassNotFoundException {
        if (currentItem != null) {
            Intent intent = new Intent();
            if (currentItem.tvLiveItem != null) {
                intent = new Intent(this, BroadcastDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", currentItem.tvLiveItem);
                intent.putExtras(bundle);
            } else if (currentItem.newsItemEntity != null) {
                intent = new Intent(this, DetailNewsAudioActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", currentItem.newsItemEntity);
                if (isContinue)
                    bundle.putBoolean("isAutoPlay", true);
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    //设置小图标
                    .setSmallIcon(R.drawable.ic_launcher)
                    //设置通知标题
                    .setContentTitle(getString(R.string.app_name));
            if (currentItem.detailEntity != null) {
                mBuilder.setTicker(currentItem.detailEntity
                        .getTitle());
            } else if (currentItem.tvLiveItem != null) {
                mBuilder.setTicker(getString(R.string.app_name) + getString(R.string.broadcast_album));
            } else {
                mBuilder.setTicker(currentItem.strTitle);
            }
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setContent(buildRemoteViews());
            notification = mBuilder.build();
            // Assigned rather than combined with the existing flags, so this flag alone remains
            // set.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // id保证一个组中通知的唯一性
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * The title follows the same item order as the ticker. The pause and cancel buttons send start
     * intents back to this service with isNoti set.
     */
    private RemoteViews buildRemoteViews() {
        RemoteViews contentViews = new RemoteViews(getPackageName(),
                R.layout.notification_audio);
        contentViews.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher);
        contentViews.setImageViewResource(R.id.iv_noti_pause, R.drawable.album_palying);
        if (currentItem.detailEntity != null) {
            contentViews.setTextViewText(R.id.tv_notititle, currentItem.detailEntity
                    .getTitle());
        } else if (currentItem.tvLiveItem != null) {
            contentViews.setTextViewText(R.id.tv_notititle, getString(R.string.app_name) + getString(R.string.broadcast_album));
            contentViews.setTextViewText(R.id.tv_noticontent, getString(R.string.app_name));
        } else {
            contentViews.setTextViewText(R.id.tv_notititle, currentItem.strTitle);
            contentViews.setTextViewText(R.id.tv_noticontent, getString(R.string.app_name));
        }
        //添加暂停事件点击进行重定向
        Intent intentMusicPause = new Intent(this, this.getClass());
        intentMusicPause.putExtra("clickNotiPlay", true);
        intentMusicPause.putExtra("isNoti", true);
        // Request codes 1, 2 and 3 keep the three PendingIntents distinct, so FLAG_UPDATE_CURRENT
        // on one does not overwrite another's extras.
        PendingIntent intentPausePending = PendingIntent.getService(
                this, 1, intentMusicPause, PendingIntent.FLAG_UPDATE_CURRENT);
        contentViews.setOnClickPendingIntent(R.id.iv_noti_pause,
                intentPausePending);

        //添加取消事件点击进行重定向
        Intent intentCancel = new Intent(this, this.getClass());
        intentCancel.putExtra("cancel", true);
        intentCancel.putExtra("isNoti", true);
        PendingIntent intentCancelPending = PendingIntent.getService(
                this, 2, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        contentViews.setOnClickPendingIntent(R.id.iv_noti_cancle,
                intentCancelPending);
        return contentViews;
    }

    /**
     * Nulling the manager and the notification makes updateNotificationIcon build a fresh
     * notification the next time it runs.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager = null;
            notification = null;
        }
    }

    /**
     * Swaps the play/pause icon on the existing notification and re-posts it under the same id, or
     * builds a new notification when none is showing. Does nothing unless a notification was
     * requested.
     */
    public void updateNotificationIcon(int sourceID) {
        if (hasNotification) {
            if (notification != null && notificationManager != null) {
                notification.contentView
                        .setImageViewResource(R.id.iv_noti_pause,
                                sourceID);
                notificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                try {
                    showNotification();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
