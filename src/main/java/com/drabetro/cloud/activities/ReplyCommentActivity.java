/*
 * Lets the user post a new comment or a reply, by typing or by speech, and closes the screen once
 * the comment service accepts it. initData reads the target ids from the intent, subscribes
 * afterLogin to login events and sets up the speech recognizer and permission callback. Tapping
 * send checks that the text is not blank, then login, then optional member certification, before
 * submitComment posts through CommentApi. Results come back through onRequestSucceeded or
 * onRequestFailed. Recognized speech is inserted at the cursor, and onGlobalLayout scrolls the
 * root layout so the input stays above the soft keyboard.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimeUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论
 *
 */
public class ReplyCommentActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, CyanRequestListener {
    protected static final String logTag = ReplyCommentActivity.class
            .getSimpleName();
    protected LinearLayout rootLayout;
    protected TextView cancelView, sendView, titleView, recordTimeView, recordHintView;
    protected EditText contentEdit;
    protected long topicId;
    protected long replyId;
    protected String replyNick;
    protected Dialog progressDialog;
    protected String contentId;
    protected int appId;
    /**
     * Reused on every layout pass: onGlobalLayout fills it twice per call, first with the decor
     * view's frame and then with the root layout's frame.
     */
    protected Rect visibleRect = null;
    protected ImageView microphoneView;
    protected RelativeLayout soundWaveLayout;
    protected SpeechRecognizer speechRecognizer;
    protected Runnable timerRunnable;
    /**
     * Created during construction on the main thread, so the recording timer runs on the UI thread
     * and can update recordTimeView directly.
     */
    protected Handler handler = new Handler();
    /**
     * Elapsed recording time in milliseconds, shown in recordTimeView. startTimer sets it back to
     * 0 for each new recording.
     */
    protected int recordMillis = 0;

    @Override
    public void onRequestSucceeded(Object result) {
        // The comment service passes a SubmitResp on success, so the cast holds for postComment
        // requests made by this activity.
        onCommentSubmitted((SubmitResp) result);
    }

    /**
     * Registered with the base class in initData. If RECORD_AUDIO was refused and the system will
     * no longer show a rationale, the user is sent to a dialog that leads to app settings.
     */
    private BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void noPermission(List<String> permission) {
            if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(ReplyCommentActivity.this,
                    Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDialog(getResources().getString(R.string.record_perm_dialog_msg),
                        getResources().getString(R.string.storage_dialog_positive));
                }
            } else {
                // Reached when RECORD_AUDIO is not among the refused permissions, so listening
                // starts directly.
                speechRecognizer.startListening(recognizerListener);
            }
        }
    };

    /**
     * Drives the recording UI. onBeginOfSpeech switches to recording mode, and onEndOfSpeech or
     * onError switches back.
     */
    protected RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
            microphoneView.setImageResource(R.drawable.comment_microphone_clicked);
            // Blocks further taps on the microphone while speech is being captured, so
            // startListening is not called a second time mid-recording.
            microphoneView.setClickable(false);
            soundWaveLayout.setVisibility(View.VISIBLE);
            recordHintView.setText(getString(R.string.in_recognition));
            contentEdit.setVisibility(View.INVISIBLE);
            startTimer();
        }

        @Override
        public void onEndOfSpeech() {
            // Stops the timer first so a pending tick cannot overwrite the "00:00" reset below.
            // Also called from onError to restore the same idle state.
            handler.removeCallbacks(timerRunnable);
            microphoneView.setClickable(true);
            recordTimeView.setText("00:00");
            microphoneView.setImageResource(R.drawable.comment_microphone);
            soundWaveLayout.setVisibility(View.GONE);
            recordHintView.setText(getString(R.string.click_to_speak));
            contentEdit.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            if (recognizerResult != null) {
                LogUtils.log(logTag, "recognizer result：" + recognizerResult.getResultString());
                // Each call inserts its parsed text at the cursor, whether or not it is the last
                // result, so partial results add up in the input.
                String text = ActivityUtils.parseGrammarResult(ReplyCommentActivity.this, recognizerResult.getResultString());
                insertText(text);
            } else LogUtils.log(logTag, "recognizer result : null");
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtils.log(logTag, "error:" + speechError.getPlainDescription(true));
            // A recognition error ends recording the same way as a normal end of speech, which
            // re-enables the microphone and shows the input again.
            onEndOfSpeech();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_reply_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0 or null. A replyId of 0 means a top-level comment, as
        // afterViewInit and postComment read it.
        contentId = getIntent().getStringExtra("content_id");
        appId = getIntent().getIntExtra("app_id", 0);
        topicId = getIntent().getLongExtra("topic_id", 0);
        replyId = getIntent().getLongExtra("reply_id", 0);
        replyNick = getIntent().getStringExtra("reply_nick");
        // Created once and shared by submitComment, dismissProgress and every success or failure
        // path.
        progressDialog = DialogUtils.getInstance(this)
                .createProgressDialog(null);
        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        // Routes LoginAccountEntity events to afterLogin by method name. onDestroy must unregister
        // to end this subscription.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        ActivityUtils.setStatusBarTransparent(activity);
        speechRecognizer = ActivityUtils.initAsr(this);
        setPermissionCallback(permissionCallback);
    }

    /**
     * The positive label chooses the action. The storage_dialog_positive label opens the app's
     * system settings and finishes all activities. Any other label asks for RECORD_AUDIO again
     * with request code 100. Cancel finishes this screen.
     */
    private void showPermissionDialog(String msg, final String positive) {
        Dialog dialog =
            DialogUtils.getInstance(this).createAlertDialog(getResources().getString(R.string.audioString), msg,
                positive, null, new DialogUtils.OnAlertDialogListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        if (getResources().getString(R.string.storage_dialog_positive).equals(positive)) {
                            ActivityUtils.startApplicationMannager(ReplyCommentActivity.this);
                            finishAllActi();
                        } else {
                            ActivityCompat.requestPermissions(ReplyCommentActivity.this,
                                new String[] {Manifest.permission.RECORD_AUDIO}, 100);
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // With cancel-by-back and outside touches disabled, the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findView(R.id.reply_comment_bg);
        rootLayout.setOnClickListener(this);
        // Needed so onGlobalLayout runs on each layout change, including when the keyboard opens
        // or closes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        cancelView = (TextView) findView(R.id.reply_comment_cancel);
        cancelView.setOnClickListener(this);
        sendView = (TextView) findView(R.id.reply_comment_send);
        sendView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.reply_comment_title);
        contentEdit = (EditText) findView(R.id.reply_comment_content);
        contentEdit.requestFocus();
        // Focus is requested first so the keyboard opens on the comment field.
        openKeyBoard();
        cancelView.setText(R.string.cancel);
        sendView.setText(R.string.send_to);

        recordTimeView = (TextView) findView(R.id.record_time);
        recordHintView = (TextView) findView(R.id.record_hint_label);
        microphoneView = (ImageView) findView(R.id.comment_microphone_img);
        soundWaveLayout = (RelativeLayout) findView(R.id.sound_wave_rl);
        soundWaveLayout.setVisibility(View.GONE);
        microphoneView.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // A positive replyId marks a reply: the hint shows the reply label followed by the
        // target's nickname. Otherwise a plain comment title and an empty hint are used.
        if (replyId > 0) {
            titleView.setText(R.string.reply_comment);
            contentEdit.setHint(getString(R.string.reply) + replyNick);
        } else {
            titleView.setText(R.string.input_comment);
            contentEdit.setHint("");
        }
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        int borderWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        Drawable rippleDrawable =
            ActivityUtils.drawRoundRect(cornerRadius, borderWidth, topMargin, ActivityUtils.getThemeColor(this), false);
        contentEdit.setBackgroundDrawable(rippleDrawable);
        Drawable soundWaveRDrawable =
            ActivityUtils.drawRoundRect(cornerRadius, borderWidth, topMargin, ActivityUtils.getThemeColor(this), false);
        soundWaveLayout.setBackgroundDrawable(soundWaveRDrawable);
        // Assumes the layout gives sendView a shape background. Any other drawable type makes this
        // cast throw.
        GradientDrawable drawable = (GradientDrawable) sendView.getBackground();
        drawable.setColor(ActivityUtils.getThemeColor(this));
        sendView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
    }

    /**
     * Safe to call more than once, since the dialog is dismissed only while it is showing.
     */
    protected void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Restarts the count at 0 and re-posts itself every 100 ms. For example, after 3 seconds
     * recordMillis is 3000. It stops through removeCallbacks in onEndOfSpeech or onDestroy.
     */
    private void startTimer() {
        recordMillis = 0;
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                recordMillis += 100;
                recordTimeView.setText(TimeUtils.convertMilliSecondToMinute2(recordMillis));
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(timerRunnable, 100);
    }

    /**
     * Empty or null text changes nothing. With "ab" and the cursor at 1, inserting "X" gives
     * "aXb". With the cursor at 2, equal to the length, the text is appended instead.
     */
    protected void insertText(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        int index = contentEdit.getSelectionStart();
        Editable editable = contentEdit.getEditableText();
        // getSelectionStart returns -1 when there is no selection, and positions at or past the
        // end fall back to append.
        if (index < 0 || index >= editable.length()) {
            editable.append(text);
        } else {
            editable.insert(index, text);
        }
    }

    @Override
    public void onRequestFailed(CyanException e) {
        // The retry counter lives in CommentApi, so it is shared beyond this screen. Starting from
        // 0, a not-logged-in error is resubmitted up to four times before the error toast is
        // shown.
        dismissProgress();
        // retry a limited number of times when the comment service reports "not logged in"
        if (e.error_code == CyanException.CE_NOT_LOGIN && CommentApi.retryCount < 4) {
            CommentApi.retryCount++;
            submitComment();
        } else {
            showToast(StringUtils.isEmptyStr(e.error_msg) ? getResources().getString(
                R.string.cyan_login_fail) : e.error_msg);
        }
        e.printStackTrace();
    }

    /**
     * Unlike the send button's trimmed blank check, this check does not trim, and the length limit
     * applies here. Text of 201 characters is rejected, while text of 200 is posted. It is also
     * called directly by afterLogin and the retry path.
     */
    protected void submitComment() {
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.comment_null_error);
            return;
        }
        if (content.length() > 200) {
            showToast(R.string.comment_length_error);
            return;
        }
        if (! progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The result arrives asynchronously in onRequestSucceeded or onRequestFailed, which both
        // dismiss the progress dialog.
        CommentApi.postComment(activity, topicId, content, replyId, contentId, appId,
                AccountUtils.getMemberId(this), this);
    }

    public void onCommentSubmitted(SubmitResp data) {
        dismissProgress();
        ActivityUtils.getIntegarl(this, "SYS_COMMENT");
        // RESULT_OK tells the calling screen that a comment was posted before this one finishes.
        setResult(RESULT_OK);
        showToast(R.string.cyan_login_success);
        finishActi(this, 1);
    }

    @Override
    public void onGlobalLayout() {
        // First read the decor frame only to take its top as the status bar height, then read the
        // root layout's frame into the same rect.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(
                visibleRect);
        int statusBarHeight = visibleRect.top;

        rootLayout.getWindowVisibleDisplayFrame(visibleRect);

        int screenHeight = rootLayout.getRootView().getHeight();

        int heightDifference = screenHeight - visibleRect.bottom;
        // Example: root height 2000, status bar 60, frame top 60 and bottom 1200. The difference
        // is 800, which is over 100, so r is 1140 and the scroll is 2000 − 1140 − 60 = 800 px up.
        // A gap of 100 px or less resets the scroll to 0.
        if (heightDifference > 100) {
            int r = (visibleRect.bottom - visibleRect.top);
            heightDifference = screenHeight - r;
            heightDifference -= statusBarHeight;
            rootLayout.scrollTo(0, heightDifference);
        } else {
            rootLayout.scrollTo(0, 0);
        }
    }

    @Override
    protected boolean checkPerms(String[] perms) {
        // Runtime checks apply from API 23. Below that, every permission is treated as granted.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            List<String> needPerms = new ArrayList<>();
            for (String perm : perms)
            {
                if (ContextCompat.checkSelfPermission(this,perm)!=PackageManager.PERMISSION_GRANTED)
                {
                    needPerms.add(perm);
                }
            }
            if (needPerms.size()>0){
                // Requests the whole array, not only the missing entries, and returns false so the
                // caller waits for the permission result.
                ActivityCompat.requestPermissions(this, perms, 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment_cancel: {
                closeKeyboard();
                finishActi(this, 1);
            }
                break;
            case R.id.reply_comment_send: {
                String content = contentEdit.getText().toString();
                // Rejects input that is only whitespace before any login or certification step.
                if ((content == null) || (content.trim().equals(""))) {
                    Toast.makeText(this, getString(R.string.input_comment_content), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
                    if (accountEntity == null){
                        // Without a stored account the login screen opens with the REPLYCOMMENT
                        // type. afterLogin then resumes the send when that login succeeds.
                        ActivityUtils.startLoginActivity(activity, LoginType.REPLYCOMMENT);
                    } else {
                        // When member certification is switched on and cert_state is not 1, the
                        // account is refreshed from the server before deciding whether to prompt.
                        // Otherwise the comment is posted right away.
                        if(ActivityUtils.isOpenMemberCert(activity) && accountEntity.getCert_state() != 1) {
                            checkMemberCert();
                        } else {
                            submitComment();
                        }
                    }

                }
            }
                break;
            case R.id.comment_microphone_img:
                // Posts a video play status event carrying this class name and true before
                // recording begins.
                EventBus.getDefault().post(new EBVideoPlayStatusEntity(getClass().getName(),true));
                if (checkPerms(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    speechRecognizer.startListening(recognizerListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the member by id, stores the returned account locally and shows the certification
     * prompt only if the fresh cert_state is still not 1. This path does not post the comment.
     */
    private void checkMemberCert() {
        CTMediaCloudRequest.getInstance().getMember(AccountUtils.getMemberId(this), SocialLoginEntity.class,
                new CmsSubscriber(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        handleMemberInfo((SocialLoginEntity) entity);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    public void handleMemberInfo(SocialLoginEntity entity) {
                        if (entity != null && entity.getInfo() != null) {
                            AccountEntity accountEntity = entity.getInfo();
                            AccountUtils.setAccountEntity(ReplyCommentActivity.this.activity, accountEntity);
                            if (accountEntity.getCert_state() != 1) {
                                showCertDialog();
                            }
                        }
                    }
                });
    }

    private void showCertDialog() {
        // Reads the stored account again, so an account updated by checkMemberCert decides whether
        // the prompt appears.
        if (AccountUtils.getAccountEntity(this) != null&&AccountUtils.getAccountEntity(this).getCert_state() != 1){
            DialogUtils.getInstance(this).createToVerifiedAlertDialog(
                    getResources().getString(R.string.to_certification_notice),
                    getResources().getString(R.string.to_certification),
                    getResources().getString(R.string.cancel), new DialogUtils.OnAlertDialogListener() {

                        @Override
                        public void onPositiveClick(Dialog dialog, View view) {
                            ActivityUtils.startVerifiedActivity(activity);
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog, View view) {

                        }
                    }).show();
        }
    }

    /**
     * Reacts only to successful logins started from this screen with the REPLYCOMMENT type. It
     * then repeats the certification check and either prompts or posts the comment.
     */
    public void afterLogin(LoginAccountEntity loginAccountEntity) {
        if (loginAccountEntity.loginType == LoginType.REPLYCOMMENT && loginAccountEntity.isSuccess) {
            AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
            if (ActivityUtils.isOpenMemberCert(activity) && accountEntity.getCert_state() != 1) {
                showCertDialog();
            } else {
                submitComment();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like the cancel button. All other keys go to the default
        // handling.
        boolean consume = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeKeyboard();
            finishActi(this, 1);
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending timer tick so it cannot touch views after the screen is destroyed. The
        // recognizer is then released.
        handler.removeCallbacks(timerRunnable);
        speechRecognizer.destroy();
    }
}
