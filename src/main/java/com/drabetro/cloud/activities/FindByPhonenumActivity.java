/*
 * Second step of password recovery by phone: the user types the SMS code sent to the account, and
 * a correct code opens NewPasswordActivity. The resend button goes through a CaptchaDialog, whose
 * listener callbacks choose between a direct ApiManager request and a captcha-backed resend. Every
 * successful resend starts a one-second Handler loop that counts down on the button before
 * re-enabling it. The shared progressDialog is shown before each request and dismissed in its
 * callbacks, and a RESULT_OK from NewPasswordActivity is passed on to this screen's caller before
 * it closes.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountStringUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

public class FindByPhonenumActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    private EditText verificationCodeEdit;
    private Button resendButton;
    private Button nextButton;
    private TextView phoneText;
    private TextView contentTitleText;

    /**
     * Runs the countdown steps; its pending posts are cleared in finishActi.
     */
    private Handler handler;
    /**
     * Seconds left before resending is allowed; the posted runnable decrements it and
     * startCountdown reads it.
     */
    private int countdown;

    private String account;
    private FindPasswordEntity passwordEntity;

    private Dialog progressDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.findbyphonenum_resend:
                showVerificationCodeDialog();
                break;
            case R.id.findbyphonenum_nextstep:
                verifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK, whatever the request code, is passed up and this screen
        // closes, so finishing the new-password step also leaves this one.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finishActi(this, 1);
        }
    }

    private void showVerificationCodeDialog() {
        // Shown before the captcha dialog is built; each listener callback below dismisses it,
        // either directly or when its request ends.
        progressDialog.show();
        CaptchaDialog dialog = new CaptchaDialog(activity, R.style.custom_dialog, account);
        dialog.setCaptchaListener(new CaptchaDialog.CaptchaListener() {
            @Override
            public void onCaptchaNotRequired() {
                // Without a captcha the code is requested at once through ApiManager; the button
                // stays grey and disabled until the request fails or the countdown ends.
                resendButton.setEnabled(false);
                resendButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
                ApiManager.getInstance().requestVerificationCode(activity, account, new ApiCallbacks.VerificationCodeCallback() {
                    @Override
                    public void onFailure(String errorSr) {
                        progressDialog.dismiss();
                        showToast(errorSr);
                        resendButton.setEnabled(true);
                        resendButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                    }

                    @Override
                    public void onSuccess(VerificationCodeEntity response) {
                        progressDialog.dismiss();
                        // Both success paths restart the countdown at 90, so the button stays
                        // disabled for about 90 seconds.
                        countdown = 90;
                        startCountdown();
                    }
                });
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onCaptchaEntered(String captcha) {
                progressDialog.show();
                resendButton.setEnabled(false);
                resendButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));

                // With a captcha, the resend goes through CTMediaCloudRequest with the account and
                // the typed captcha text.
                CTMediaCloudRequest.getInstance().memberResendSms(account, captcha, VerificationCodeEntity.class,
                        new CmsSubscriber<VerificationCodeEntity>(activity) {

                            @Override
                            public void onSuccess(VerificationCodeEntity verificationCodeEntity) {
                                handleResult(verificationCodeEntity);
                            }

                            // onSuccess hands off to this helper, which does the same work as the
                            // ApiManager success path.
                            public void handleResult(VerificationCodeEntity verificationCodeEntity) {
                                progressDialog.dismiss();
                                countdown = 90;
                                startCountdown();
                            }

                            @Override
                            public void onFailure(String errStr) {
                                progressDialog.dismiss();
                                showToast(errStr);
                                resendButton.setEnabled(true);
                                resendButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                            }
                        });
            }

            @Override
            public void onCaptchaShown() {
                // While the captcha is on screen, the progress dialog is hidden and the resend
                // button is made active again.
                progressDialog.dismiss();
                resendButton.setEnabled(true);
                resendButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
            }
        });
    }

    private void verifyCode() {
        // The code is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        String code = verificationCodeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            showToast(R.string.input_verificationcode);
        } else {
            progressDialog.show();
            ApiManager.getInstance().checkVerificationCode(this, account, code, new ApiCallbacks.LogoutCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(BaseMemberEntity response) {
                    progressDialog.dismiss();
                    Intent intent = new Intent(FindByPhonenumActivity.this, NewPasswordActivity.class);
                    intent.putExtra("account", account);
                    // Request code 400; the answer arrives in onActivityResult.
                    startActivityForResult(intent, 400);
                    AnimationUtil.setAcitiityAnimation(FindByPhonenumActivity.this, 0);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_findbyphonenum;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
        passwordEntity = (FindPasswordEntity) getIntent().getSerializableExtra("data");
        // The Handler is created on the UI thread in initData, so its posted countdown steps run
        // there and can update the button.
        handler = new Handler();
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    /**
     * Each call shows the current value and posts one step for a second later that decrements and
     * calls back in, so the loop ends when countdown reaches 0. Example: starting at 90 the button
     * reads 90, then 89 a second later, and after 90 posts it switches to the send-again text and
     * becomes active.
     */
    private void startCountdown() {
        if (countdown > 0) {
            resendButton.setText(String.format(getString(R.string.after_second_restart), countdown));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    startCountdown();
                }
            }, 1000);
        } else {
            resendButton.setEnabled(true);
            resendButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
            resendButton.setText(R.string.send_again);
        }
    }

    @Override
    protected void finishActi(Activity acti, int animation) {
        if (handler != null) {
            // Removing every pending post stops the countdown runnable from updating the button
            // after the screen has finished.
            handler.removeCallbacksAndMessages(null);
        }
        super.finishActi(acti, animation);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        // Title and heading text come from AccountStringUtils rather than from the Intent.
        titleText.setText(AccountStringUtils.getCloudAccount(activity));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        verificationCodeEdit = (EditText) findView(R.id.findbyphonenum_verification_code);
        resendButton = (Button) findView(R.id.findbyphonenum_resend);
        phoneText = (TextView) findView(R.id.findbyphonenum_phonenum);
        resendButton.setOnClickListener(this);
        nextButton = (Button) findView(R.id.findbyphonenum_nextstep);
        nextButton.setOnClickListener(this);
        contentTitleText = (TextView) findView(R.id.findbyphonenum_contenttitle);
        contentTitleText.setText(AccountStringUtils.getCloudAccountOther(activity, R.string.account_findpassword));
    }

    @Override
    protected void afterViewInit() {
        String text = getString(R.string.already_phone) + "  " + account + "  " + getString(R.string.send_verification_code);
        // The same highlighting as the email screen: the first occurrence of the account in the
        // sentence is coloured.
        int start = text.indexOf(account);
        int end = start + account.length();
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.color_efbdba));

        styled.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setText(styled);
        // The button starts active with the send-code label; countdown is set to 60 here, while
        // each successful resend sets it to 90 before startCountdown runs.
        countdown = 60;
        resendButton.setText(getResources().getString(R.string.send_verification_code));
        resendButton.setEnabled(true);
        resendButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
    }

}
