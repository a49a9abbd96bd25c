/*
 * Records audio through AudioRecordUtils, lets the user play back what was recorded, and hands the
 * resulting file either back to the calling screen as an activity result or to JsBridge's handler
 * as a message. Taps on the play, record and finish buttons move two state fields, recordState and
 * playState, between idle, recording and paused, and the show and update methods repaint and
 * enable the buttons to match. One Handler drives both the 100 ms record timer and the one-second
 * playback clock, and also receives playback-completion and missing-file messages. Finishing stops
 * playback and recording, then asks whether to use or delete the file, and sendResult delivers the
 * answer and closes the screen.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AudioRecordUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.JsSdkAudioEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.TimeUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AudioRecordActivity extends BaseActivity {
    /**
     * The three constants are shared by recordState and playState; for playState, STATE_RECORDING
     * means audio is playing.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_RECORDING = 1;
    public static int STATE_PAUSED = 2;
    /**
     * Elapsed recording time in milliseconds, advanced by 100 per timer tick; it is static, so
     * initView and the finish handler reset it to 0.
     */
    private static int recordTime;
    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleView;
    private Activity activity;
    //播放按钮
    private Button playButton;
    //录制按钮
    private Button recordButton;
    //完成按钮
    private Button finishButton;
    private AudioRecordUtils recordUtils;
    private int playState = STATE_IDLE;
    private int recordState = STATE_IDLE;
    private TextView playText;
    private TextView centerText;
    private View centerImage;
    private boolean playPaused = false;
    /**
     * Time of the last accepted play or record tap; any play or record tap within 300 ms of it is
     * ignored.
     */
    private long lastClickTime = 0;
    public MediaPlayer mediaPlayer = null;
    /**
     * True from the start of a recording until finish, telling the finish handler that there is a
     * recorder to stop.
     */
    public boolean hasRecording = false;
    /**
     * True while the recorder is capturing rather than paused; finish calls recordUtils.onPause
     * only when this is set.
     */
    public boolean recordActive = false;
    private TextView muteIcon;
    private boolean muted = false;
    private AnimationDrawable recordAnimation;
    private AudioManager audioManager;
    /**
     * Created on the activity's thread; what 0 restores the ready buttons and clock text after
     * playback completes, and what 1 reports a missing file.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showReadyState();
                    playText.setText(R.string.initial_time);
                    break;
                case 1:
                    ToastUtils.show(activity, getResources().getString(R.string.file_does_not_exist));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Read from the isFromNewsBrokeEdit extra; it chooses whether sendResult answers through
     * setResult or through JsBridge.
     */
    private boolean fromNewsBrokeEdit;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_audio_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromNewsBrokeEdit = intent.getBooleanExtra("isFromNewsBrokeEdit", false);
    }

    @Override
    protected void initView() {
        // slide_anim is set only long enough to capture its AnimationDrawable, then the still
        // record_tingtong image is shown until recording starts.
        centerImage = findView(R.id.audio_centerimage);
        centerImage.setBackgroundResource(R.drawable.slide_anim);
        recordAnimation = (AnimationDrawable) centerImage.getBackground();
        centerImage.setBackgroundResource(R.drawable.record_tingtong);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        activity = this;
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.audioString);

        muteIcon = (TextView) findViewById(R.id.feedback_submit_top);

        if (muted) {
            muteIcon.setBackgroundResource(R.drawable.record_sound_no);
        } else {
            muteIcon.setBackgroundResource(R.drawable.record_sound_big);
        }

        findView(R.id.feedback_submit_top_layout).setOnClickListener(this);

        recordTime = 0;
        centerText = (TextView) findView(R.id.audio_centerText);
        centerText.setText(TimeUtils.convertMilliSecondToMinute2(recordTime));

        playText = (TextView) findViewById(R.id.audio_play_Text);
        playText.setText(TimeUtils.convertMilliSecondToMinute2(recordTime));
        playText.setVisibility(View.GONE);

        playButton = (Button) findView(R.id.audio_play_btn);
        recordButton = (Button) findView(R.id.audio_record_btn);
        finishButton = (Button) findView(R.id.audio_finish_btn);
        playButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // Play and finish start disabled because there is no recording yet, so only record can be
        // tapped.
        playButton.setClickable(false);
        finishButton.setClickable(false);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_cantfinish));
        recordButton.setClickable(true);

        recordUtils = new AudioRecordUtils(this);
        mediaPlayer = new MediaPlayer();

        playButton.setClickable(false);
        playButton.setBackgroundResource(R.drawable.record_forb_play);
        // Permission results come back to permissionCallback, which starts recording when nothing
        // is denied.
        setPermissionCallback(permissionCallback);
    }

    @Override
    protected void afterViewInit() {
    }

    /**
     * 播放状态
     */
    public void showPlayingState() {
        // While playing, recording is locked, play shows its pause icon, and finish stays enabled.
        playButton.setClickable(true);
        playButton.setBackgroundResource(R.drawable.record_pause_play);
        recordButton.setBackgroundResource(R.drawable.record_forb_record);
        recordButton.setClickable(false);
        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));

    }

    /**
     * 暂停状态
     */
    public void showPlayableState() {
        // The record icon depends on whether a recording is paused and can be resumed, or not.
        playButton.setClickable(true);
        playButton.setBackgroundResource(R.drawable.record_can_play);

        if (recordState == STATE_PAUSED) {
            recordButton.setBackgroundResource(R.drawable.record_can_record);
        } else {
            recordButton.setBackgroundResource(R.drawable.record_pause_record);
        }

        recordButton.setClickable(true);
        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));

    }

    /**
     * Same button setup as showPlayableState; handler message 0 uses it after playback completes.
     */
    public void showReadyState() {
        playButton.setClickable(true);
        playButton.setBackgroundResource(R.drawable.record_can_play);

        if (recordState == STATE_PAUSED) {
            recordButton.setBackgroundResource(R.drawable.record_can_record);
        } else {
            recordButton.setBackgroundResource(R.drawable.record_pause_record);
        }

        recordButton.setClickable(true);

        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));
    }

    /**
     * 录制状态
     */
    public void showRecordingState() {
        // While recording, playback is blocked and record shows its pause icon so that the next
        // tap pauses.
        playButton.setClickable(false);
        playButton.setBackgroundResource(R.drawable.record_forb_play);
        recordButton.setBackgroundResource(R.drawable.record_pause_record);
        recordButton.setClickable(true);
        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));
    }

    /**
     * Called on each pause and resume of recording: a paused recording can be played back, an
     * active one cannot.
     */
    public void updateRecordButtons() {
        if (recordState == STATE_PAUSED) {
            playButton.setClickable(true);
            recordButton.setBackgroundResource(R.drawable.record_can_record);
            playButton.setBackgroundResource(R.drawable.record_can_play);
        } else {
            playButton.setClickable(false);
            recordButton.setBackgroundResource(R.drawable.record_pause_record);
            playButton.setBackgroundResource(R.drawable.record_forb_play);
        }
        recordButton.setClickable(true);
        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));

    }

    /**
     * Leaves the button images unchanged and only sets clickability and the finish colour after
     * finishing.
     */
    public void enableFinishOnly() {
        playButton.setClickable(false);
        recordButton.setClickable(true);
        finishButton.setClickable(true);
        finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_canfinish));
    }

    /**
     * Back is consumed: it cancels through sendResult(false) and closes the screen instead of the
     * default back behaviour. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit_top_layout: // 静音控制
                if (muted) {
                    muted = false;
                    // This mutes the device-wide music stream. It is unmuted again when this
                    // screen is destroyed.
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    muteIcon.setBackgroundResource(R.drawable.record_sound_big);
                } else {
                    muted = true;
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    muteIcon.setBackgroundResource(R.drawable.record_sound_no);
                }
                break;
            case R.id.audio_play_btn: // 播放
                // The 300 ms window, shared with toggleRecording through lastClickTime, drops
                // double taps; a tap at 1000 ms followed by one at 1200 ms ignores the second.
                if (System.currentTimeMillis() - lastClickTime >= 300) {
                    playText.setVisibility(View.VISIBLE);
                    centerText.setVisibility(View.GONE);
                    lastClickTime = System.currentTimeMillis();
                    // Playback is allowed only when no recording is running; while recording, a
                    // toast refuses it.
                    if (recordState == STATE_IDLE || recordState == STATE_PAUSED) {
                        // 继续播放
                        if (playState == STATE_PAUSED) {
                            // Resuming from pause restarts the player where it stopped and
                            // restarts the clock updates.
                            playState = STATE_RECORDING;
                            showPlayingState();
                            mediaPlayer.start();
                            handler.post(progressRunnable);
                        } else if (playState == STATE_RECORDING) {
                            // 暂停
                            if (playPaused) {
                                playState = STATE_IDLE;
                                showReadyState();
                            } else {
                                playState = STATE_PAUSED;
                                showPlayableState();
                            }
                            mediaPlayer.pause();
                        } else {
                            // From idle, playback starts from the beginning of the file that
                            // recordUtils.onPauseToPlay returns.
                            playState = STATE_RECORDING;
                            showPlayingState();
                            playRecordedFile();
                            playText.setText(R.string.initial_time);
                            handler.post(progressRunnable);
                        }
                    } else {
                        ToastUtils.show(activity, getResources().getString(R.string.Illegal_call_to_play_the_recording));
                    }
                }
                break;
            case R.id.audio_record_btn://录音
                // Recording needs RECORD_AUDIO; when checkPerms returns false, toggleRecording is
                // not called here.
                if (checkPerms(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    toggleRecording();
                }
                break;
            case R.id.audio_finish_btn:
                // 完成
                if (recordAnimation.isRunning()) {
                    recordAnimation.stop();
                }
                centerImage.setBackgroundResource(R.drawable.record_tingtong);
                // Seconds come from integer division before the timer total is cleared, so 12300
                // ms gives 12; sendResult reports this value.
                recordSeconds = recordTime / 1000;
                recordTime = 0;
                // Stopping happens only after a recording was started: the recorder is paused
                // first if it was capturing, then the timer stops and recordUtils.stop ends the
                // recording.
                if (hasRecording) {
                    mediaPlayer.stop();
                    if (recordActive) {
                        recordUtils.onPause();
                    }
                    stopRecordTimer();
                    recordUtils.stop();
                    hasRecording = false;
                }
                recordState = STATE_IDLE;
                playState = STATE_IDLE;
                playText.setVisibility(View.GONE);
                centerText.setVisibility(View.VISIBLE);

                enableFinishOnly();
                // bestFile is the file offered to the user; if it does not exist, handler message
                // 1 shows a toast instead of the dialog.
                if (recordUtils.bestFile.exists()) {
                    showUseAudioDialog();
                } else {
                    sendWhatMessage(handler, 1);
                }
                break;
            case R.id.tx_indicatorright:
                // 返回
                sendResult(false);
                break;
        }
    }

    /**
     * Three-way toggle on recordState: idle starts a new recording, recording pauses it, and
     * paused resumes it. It runs only when playback is idle or paused, and it forces playState to
     * idle, so a paused playback is abandoned.
     */
    private void toggleRecording() {
        if (System.currentTimeMillis() - lastClickTime >= 300) {
            playText.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
            lastClickTime = System.currentTimeMillis();
            if (playState == STATE_IDLE || playState == STATE_PAUSED) {
                playState = STATE_IDLE;
                if (recordState == STATE_PAUSED) {
                    // 继续录制
                    recordState = STATE_RECORDING;
                    centerImage.setBackgroundResource(R.drawable.slide_anim);
                    recordAnimation = (AnimationDrawable) centerImage.getBackground();
                    if (!recordAnimation.isRunning())
                        recordAnimation.start();
                    recordUtils.onPause();
                    stopRecordTimer();
                    updateRecordButtons();
                    startRecordTimer();
                    recordActive = true;
                } else if (recordState == STATE_RECORDING) {
                    // 暂停录制
                    recordState = STATE_PAUSED;
                    if (recordAnimation.isRunning()) {
                        recordAnimation.stop();
                    }
                    centerImage.setBackgroundResource(R.drawable.record_tingtong);
                    updateRecordButtons();
                    recordUtils.onPause();
                    stopRecordTimer();
                    recordActive = false;
                } else {
                    // 录制
                    recordState = STATE_RECORDING;
                    showRecordingState();
                    recordUtils.start();
                    centerImage.setBackgroundResource(R.drawable.slide_anim);
                    recordAnimation = (AnimationDrawable) centerImage.getBackground();
                    if (!recordAnimation.isRunning())
                        recordAnimation.start();
                    hasRecording = true;
                    recordActive = true;
                    // recordTime restarts at 0 only for a new recording; resuming keeps counting
                    // from the paused total.
                    recordTime = 0;
                    startRecordTimer();
                }
            } else {
                ToastUtils.show(activity, getResources().getString(R.string.illegal_call_recording));
            }
        }
    }

    /**
     * 录音文件播放
     */
    void playRecordedFile() {
        // onPauseToPlay supplies the file to play, and a null result only shows a toast.
        File file = recordUtils.onPauseToPlay();
        if (file == null) {
            ToastUtils.show(activity, getResources().getString(R.string.file_does_not_exist));
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playText.setText(R.string.initial_time);
            handler.post(progressRunnable);
            // On completion the player rewinds and pauses and playState returns to idle, so the
            // next play tap reloads the file from the start; the UI update goes through handler
            // message 0.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.pause();
                    playState = STATE_IDLE;
                    sendWhatMessage(handler, 0);
                }
            });
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the player position as mm:ss once per second and reposts itself until the handler's
     * callbacks are removed.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            playText.setText(formatTime(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must choose use
     * or delete.
     */
    private void showUseAudioDialog() {
        Dialog dialog = DialogUtils.getInstance(activity).createAlertDialog(getString(R.string.use_audio_title), getString(R.string.use_audio_message), getString(R.string.use), getString(R.string.delete), new DialogUtils.OnAlertDialogListener() {

            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                dialog.dismiss();
                // Use hands the file path and recordSeconds to sendResult, which also closes the
                // screen.
                sendResult(true);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
                dialog.dismiss();
                // Delete removes bestFile and restores the initial button look, with only record
                // enabled.
                playButton.setClickable(false);
                playButton.setBackgroundResource(R.drawable.record_forb_play);
                recordButton.setBackgroundResource(R.drawable.record_can_record);
                finishButton.setClickable(false);
                finishButton.setTextColor(activity.getResources().getColorStateList(R.color.record_cantfinish));
                FileUtlis.deleteFile(recordUtils.bestFile.getAbsolutePath());
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void closeActivity() {
        finishActi(activity, 1);
    }

    private int recordSeconds;

    /**
     * Receives the permissions that are still denied; an empty list means recording may start at
     * once. When no rationale would be shown for the first denied permission, a dialog from
     * ActivityUtils.showPermDialog is shown.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void noPermission(List<String> deniedPermissions) {
            if (deniedPermissions.size() == 0) {
                toggleRecording();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AudioRecordActivity.this, deniedPermissions.get(0))) {
                    ActivityUtils.showPermDialog(AudioRecordActivity.this, R.string.record_perm_dialog_msg, new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onNegativeClick(Dialog dialog, View v) {
                        }

                        @Override
                        public void onPositiveClick(Dialog dialog, View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    };

    /**
     * Builds a fresh Message with only what set and queues it on the given handler, for the
     * completion (0) and missing-file (1) cases.
     */
    public static void sendWhatMessage(Handler handler, int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    protected void finishActi(Activity acti, int animation) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finishActi(acti, animation);
    }

    // 录音计时
    private void startRecordTimer() {
        // Each tick adds 100 ms and shows the total, so after 65 ticks recordTime is 6500; a new
        // Runnable is made on every start and stopRecordTimer can remove only the one stored here.
        timerRunnable = new Runnable() {

            @Override
            public void run() {
                recordTime = recordTime + 100;
                centerText.setText(TimeUtils.convertMilliSecondToMinute2(recordTime));
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(timerRunnable, 100);
    }

    private Runnable timerRunnable;

    /**
     * Removing the callback stops future ticks while recordTime keeps its value, so a resumed
     * recording continues from it.
     */
    public void stopRecordTimer() {
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder, the player and the stream mute are released when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        recordUtils.onDestroy();
        mediaPlayer.release();
        // The device music stream is unmuted here only if this screen muted it.
        if (muted) {
            muted = false;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        super.onDestroy();
    }

    /**
     * When opened from the news edit screen, success returns the path and seconds with RESULT_OK
     * and a cancel sets no result. Otherwise the answer goes to JsBridge.handler: what 203 carries
     * the path in obj and the seconds in arg1, while a cancel sends what 200 with a JSON
     * JsSdkEntity whose method is audioRecord and status cancel. Every path ends by closing the
     * screen.
     */
    private void sendResult(boolean isSuccess) {
        if (fromNewsBrokeEdit) {
            if (isSuccess) {
                Intent intent = new Intent();
                intent.putExtra("path", recordUtils.bestFile.getAbsolutePath());
                intent.putExtra("time", recordSeconds);
                setResult(RESULT_OK, intent);
            }
        } else {
            Message msg = JsBridge.handler.obtainMessage();
            if (isSuccess) {
                msg.what = 203;
                msg.obj = recordUtils.bestFile.getAbsolutePath();
                msg.arg1 = recordSeconds;
                JsBridge.handler.sendMessage(msg);
            } else {
                JsSdkEntity<JsSdkAudioEntity> jsResult = new JsSdkEntity<>();
                jsResult.setMethod("audioRecord");
                JsSdkAudioEntity entity = new JsSdkAudioEntity();
                entity.setStatus("cancel");
                jsResult.setData(entity);

                try {
                    // If building the JSON throws, no message is sent, but the screen still
                    // closes.
                    String result = FastJsonTools.createJsonString(jsResult);
                    msg.what = 200;
                    msg.obj = result;
                    JsBridge.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        closeActivity();
    }

    /**
     * Converts milliseconds to mm:ss with minutes wrapped at 60; 125000 ms is 125 s and shows as
     * 02:05, while 3700000 ms is 61 min 40 s and shows as 01:40.
     */
    public static String formatTime(int millisecond) {
        int second = millisecond / 1000;
        int minutes = (second / 60);
        second = second % 60;
        minutes = minutes % 60;
        return String.format("%02d:%02d", minutes, second);
    }
}
