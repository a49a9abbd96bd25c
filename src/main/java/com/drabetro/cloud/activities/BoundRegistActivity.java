/*
 * Lets a user who signed in through a ShareSDK social platform register a phone-number account and
 * bind it to that social identity. initData reads the platform name and the optional
 * existing-account data from the launching Intent. afterViewInit shows the social user's name,
 * avatar and platform badge. Requesting an SMS code goes through CaptchaDialog, whose listener
 * either asks for the code directly or first sends a captcha, and then starts a 90-second
 * countdown driven by the shared Handler. Registration validates the form, calls bindRegist,
 * stores the returned account and finishes with RESULT_OK; the bound-login screen, launched with
 * request code 100, ends this screen the same way.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drabetro.cloud.adapters.AreaCodeAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 绑定注册
 */
public class BoundRegistActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleTextView;
    private EditText phoneEditText;
    private Button verificationCodeButton;
    private Button registButton;
    private EditText verificationCodeEditText;
    private EditText passwordEditText;
    private CircleImageView leftIcon;
    private CircleImageView leftSmallIcon;
    private ImageView rightIcon;
    private TextView leftNameText;
    private Spinner areaCodeSpinner;
    private TextView dropDownIcon;
    /**
     * Seconds left before the code button is usable again; set to 90 after each successful code
     * request and lowered by one per startCountdown tick.
     */
    private int countdownSeconds;
    /**
     * Created in initData and used only to post countdown ticks; finishActi clears its queue so no
     * tick touches the button after the screen closes.
     */
    private Handler handler;
    /**
     * One progress dialog is shared by the code request, the captcha step and registration; every
     * success, failure and cancel path dismisses it.
     */
    private Dialog progressDialog;

    /**
     * Looked up from ShareSDK by platformName; its Db supplies the user name and icon shown in
     * afterViewInit and the user id sent to bindRegist.
     */
    private Platform platform;
    private String platformName;
    /**
     * Read from the Intent; only when true is accountEntity read, and only then is it forwarded to
     * BoundLoginActivity.
     */
    private boolean hasCloudAccount = false;
    private AccountEntity accountEntity;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boundregist_get_verification_code:
                sendVerificationCode();
                break;
            case R.id.boundregist_regist:
                attemptRegist();
                break;
            // Forwards the same extras this screen received, and uses request code 100, which
            // onActivityResult checks before finishing this screen too.
            case R.id.boundregist_boundlogin:
                Intent intent = new Intent(this, BoundLoginActivity.class);
                intent.putExtra("isHaveCloudAccount", hasCloudAccount);
                if (hasCloudAccount) {
                    intent.putExtra("accountEntity", accountEntity);
                }
                intent.putExtra("platName", platformName);
                this.startActivityForResult(intent, 100);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_boundregist;
    }

    @Override
    protected void initData(Bundle bundle) {
        handler = new Handler();
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);

        // platformName is later compared with equals in afterViewInit and getPlatformType, so this
        // extra has to be present.
        platformName = getIntent().getStringExtra("platName");
        platform = ShareSDK.getPlatform(platformName);

        hasCloudAccount = this.getIntent().getBooleanExtra("isHaveCloudAccount", false);
        if (hasCloudAccount) {
            accountEntity = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        }
    }

    @Override
    protected void finishActi(Activity activity, int type) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finishActi(activity, type);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        titleTextView = (TextView) findView(R.id.tx_indicatorcentra);
        titleTextView.setText(getString(R.string.regist_and_bound_account));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        phoneEditText = (EditText) findView(R.id.boundregist_phonenum);
        verificationCodeButton = (Button) findView(R.id.boundregist_get_verification_code);
        verificationCodeButton.setOnClickListener(this);
        passwordEditText = (EditText) findView(R.id.boundregist_password);
        verificationCodeEditText = (EditText) findView(R.id.boundregist_verification_code);
        registButton = (Button) findView(R.id.boundregist_regist);
        registButton.setOnClickListener(this);

        leftNameText = (TextView) findView(R.id.boundregist_leftname);
        leftIcon = (CircleImageView) findView(R.id.boundregist_lefticon);
        leftSmallIcon = (CircleImageView) findView(R.id.boundregist_leftsmallicon);

        leftIcon.setBorderWidth((int) getResources().getDimension(R.dimen.DIMEN_12PX));
        leftIcon.setBorderColor(getResources().getColor(R.color.color_ffffff));
        rightIcon = (ImageView) findView(R.id.boundregist_righticon);
        AppImageUtils.setAccountIcon(activity, rightIcon);
        findView(R.id.boundregist_boundlogin).setOnClickListener(this);

        // Each spinner entry is an area code; callers strip its "+" and prefix the digits to the
        // phone, e.g. "+12" with phone "3456" gives account "123456".
        areaCodeSpinner = (Spinner) findView(R.id.spinner);
        String[] mItems = getResources().getStringArray(R.array.area_code_array);
        AreaCodeAdapter adapter = new AreaCodeAdapter(this, R.layout.spinner_text_item, mItems);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        areaCodeSpinner.setAdapter(adapter);

        dropDownIcon = (TextView) findView(R.id.text_drop_down);
        BgTool.setTextColorAndIcon(this, dropDownIcon, R.color.color_333333, -1, R.string.text_icon_drop_down, true);
    }

    @Override
    protected void afterViewInit() {
        // Name and avatar come from the social platform's stored user data; R.drawable.icon_head
        // is passed to the loader as the default head image.
        leftNameText.setText(platform.getDb().getUserName());
        ImageLoadUtils.loadImage(activity, platform.getDb().getUserIcon(), leftIcon, R.drawable.icon_head, ImageOptionsUtils.getHeadOptions());
        // The small badge matches the platform name; any platform other than the three checked
        // hides the badge instead.
        if (platformName.equals(SinaWeibo.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_weibo);
        } else if (platformName.equals(QQ.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_qq);
        } else if (platformName.equals(Wechat.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_weixin);
        } else {
            leftSmallIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        String phone = phoneEditText.getText().toString().trim();
        // The validated account is area code plus phone, so isMobileNO judges the combined digits,
        // and the same string is passed to the captcha dialog and the code request.
        final String account = areaCodeSpinner.getSelectedItem().toString().replace("+", "") + phone;
        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_phonenum);
        } else if (!StringUtils.isMobileNO(account)) {
            showToast(R.string.input_valid_phonenum);
        } else {
            // The progress dialog is shown before the captcha dialog decides; onCaptchaShown hides
            // it while the user types, and the other paths keep it until a response arrives.
            progressDialog.show();
            CaptchaDialog verificationCodeDialog = new CaptchaDialog(activity, R.style.custom_dialog, account);
            verificationCodeDialog.setCaptchaListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onCaptchaNotRequired() {
                    // The button is greyed and disabled while the request is in flight; on failure
                    // it goes back to enabled with color_0a78cd, while on success the countdown
                    // keeps it disabled.
                    verificationCodeButton.setEnabled(false);
                    verificationCodeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
                    ApiManager.getInstance().requestVerificationCode(activity, account, new ApiCallbacks.VerificationCodeCallback() {

                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                            verificationCodeButton.setEnabled(true);
                            verificationCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                        }

                        @Override
                        public void onSuccess(VerificationCodeEntity verificationCodeEntity) {
                            progressDialog.dismiss();
                            countdownSeconds = 90;
                            startCountdown();
                        }
                    });
                }

                @Override
                public void onCaptchaShown() {
                    progressDialog.dismiss();
                }

                @Override
                public void onCaptchaEntered(String captcha) {
                    // The captcha path sends the account and the typed captcha through
                    // requestMemberCaptcha and handles success and failure exactly like the direct
                    // request.
                    progressDialog.show();
                    verificationCodeButton.setEnabled(false);
                    verificationCodeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
                    CTMediaCloudRequest.getInstance().requestMemberCaptcha(account, captcha,
                            VerificationCodeEntity.class,
                            new CmsSubscriber<VerificationCodeEntity>(activity) {

                                @Override
                                public void onSuccess(VerificationCodeEntity data) {
                                    progressDialog.dismiss();
                                    countdownSeconds = 90;
                                    startCountdown();
                                }

                                @Override
                                public void onFailure(String message) {
                                    progressDialog.dismiss();
                                    BoundRegistActivity.this.showToast(message);
                                    verificationCodeButton.setEnabled(true);
                                    verificationCodeButton.setTextColor(BoundRegistActivity.this.getResources().getColor(R.color.color_0a78cd));
                                }
                            });
                }

                @Override
                public void onCancel() {
                    progressDialog.dismiss();
                    verificationCodeButton.setEnabled(true);
                    verificationCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                }
            });
        }
    }

    /**
     * 验证码倒计时
     */
    private void startCountdown() {
        if (countdownSeconds > 0) {
            verificationCodeButton.setText(String.format(getString(R.string.after_second_restart), countdownSeconds));
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    countdownSeconds--;
                    startCountdown();
                }
            }, 1000l);
        } else {
            verificationCodeButton.setEnabled(true);
            verificationCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
            verificationCodeButton.setText(R.string.get_verification_code);
        }
    }

    /**
     * 尝试注册
     */
    private void attemptRegist() {
        // Checks run in order and the first failure shows its toast and stops: phone, password,
        // code, number format, then length. Fields are trimmed first, so a password typed as "
        // abc12 " counts as five characters and fails the six-character minimum.
        String account = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String verificationCode = verificationCodeEditText.getText().toString().trim();

        account = areaCodeSpinner.getSelectedItem().toString().replace("+", "") + account;

        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_phonenum);
        } else if (StringUtils.isEmpty(password)) {
            showToast(R.string.input_password);
        } else if (StringUtils.isEmpty(verificationCode)) {
            showToast(R.string.input_verificationcode);
        } else if (!StringUtils.isMobileNO(account)) {
            showToast(R.string.input_valid_phonenum);
        } else if (!StringUtils.isMobileNO(account)) {
            showToast(R.string.input_valid_phonenum);
        } else if (password.length() < 6) {
            showToast(R.string.password_gt_six);
        } else {

            // Guarding with isShowing avoids calling show on a dialog that is already visible.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // bindRegist receives the platform type string, the social user id, the combined
            // account, the password and the code.
            ApiManager.getInstance().bindRegist(this, getPlatformType(), platform.getDb().getUserId(), account,
                    password, verificationCode, new ApiCallbacks.BindAccountCallback() {

                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                        }

                        @Override
                        public void onSuccess(SocialLoginEntity socialLoginEntity) {
                            progressDialog.dismiss();
                            // The account info returned by the bind is stored as the current
                            // account before RESULT_OK tells the caller that binding succeeded.
                            AccountUtils.setAccountEntity(BoundRegistActivity.this, socialLoginEntity.getInfo());
                            setResult(RESULT_OK);
                            finishActi(BoundRegistActivity.this, 1);
                        }
                    });
        }
    }

    /**
     * Maps the ShareSDK platform name to the type string sent to the server; any other platform
     * yields an empty string, which is passed on unchanged.
     */
    private String getPlatformType() {
        if (platformName.equals(SinaWeibo.NAME)) {
            return "sina";
        } else if (platformName.equals(QQ.NAME)) {
            return "qq";
        } else if (platformName.equals(Wechat.NAME)) {
            return "wechat";
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 100, the bound-login screen, closes this screen and passes
        // RESULT_OK upward, so a bind done there ends both screens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    setResult(RESULT_OK);
                    finishActi(this, 1);
                    break;
                default:
                    break;
            }
        }
    }
}
