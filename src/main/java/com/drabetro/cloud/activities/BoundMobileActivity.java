/*
 * Binds a phone number to a member account using an SMS verification code. The launching intent
 * supplies the member's AccountEntity, whose member id goes with every request, and a flag for
 * whether the screen was opened from member consultation. A code request goes through
 * CaptchaDialog, which either lets the code be sent at once or first collects a captcha. A
 * successful send starts a 90-second countdown on the code button, driven by a Handler. Binding
 * sends the area-code-prefixed number with the code; on success the number is either posted on
 * EventBus or saved and returned as a result, and then the screen closes.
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

import com.drabetro.cloud.adapters.AreaCodeAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.BoundMobileEntity;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机号码 会员
 */
public class BoundMobileActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private boolean fromConsult;//是否从会员咨询直接跳转来的
    private EditText phoneInput;
    private EditText codeInput;
    private Button codeButton;
    private Button boundButton;
    private Spinner areaCodeSpinner;
    private TextView dropDownIcon;
    private Dialog progressDialog;
    /**
     * Set to 90 after each successful send and counted down once a second; the code button stays
     * disabled while it is above zero.
     */
    private int countdown;//获取验证码倒计时
    /**
     * Created in initData to post the countdown ticks; finishActi removes its pending callbacks.
     */
    private Handler handler;

    /**
     * Deserialized from the "accountEntity" extra; its member id is sent with every request here,
     * so the extra is required.
     */
    private AccountEntity accountEntity;//用户实体


    /**
     * Back closes the screen; the other two buttons start the bind flow and the code-request flow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.boundmobile_bound: {//绑定
                bindMobile();
                break;
            }
            case R.id.boundmobile_get_verification_code://获取验证码
                requestVerificationCode();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.aty_boundmobile;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        accountEntity = (AccountEntity) intent.getSerializableExtra("accountEntity");
        fromConsult = intent.getBooleanExtra("isFromConsult", false);
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        handler = new Handler();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.boundphone);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));
        phoneInput = (EditText) findView(R.id.boundmobile_phonenum);
        codeInput = (EditText) findView(R.id.boundmobile_verification_code);
        codeButton = (Button) findView(R.id.boundmobile_get_verification_code);
        codeButton.setOnClickListener(this);
        boundButton = (Button) findView(R.id.boundmobile_bound);
        boundButton.setOnClickListener(this);
        areaCodeSpinner = (Spinner) findView(R.id.spinner);
        // Both the code request and the bind strip the "+" from the selected area code and put it
        // in front of the typed number, so "+852" with "91234567" becomes "85291234567".
        String[] mItems = getResources().getStringArray(R.array.area_code_array);
        AreaCodeAdapter adapter = new AreaCodeAdapter(this,
                R.layout.spinner_text_item, mItems);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        areaCodeSpinner.setAdapter(adapter);

        dropDownIcon = (TextView) findView(R.id.text_drop_down);
        BgTool.setTextColorAndIcon(this, dropDownIcon, R.color.color_333333, -1, R.string.text_icon_drop_down, true);
    }

    @Override
    protected void afterViewInit() {

    }


    /**
     * The checks see the number already joined with its area code. The progress dialog is shown
     * before CaptchaDialog, and each listener path dismisses it: at once when a captcha is shown
     * or cancelled, otherwise when the send request answers.
     */
    private void requestVerificationCode() {
        final String phone = phoneInput.getText().toString().trim();
        final String areaPhone = areaCodeSpinner.getSelectedItem().toString();
        final String account = areaPhone.replace("+", "") + phone;
        if (StringUtils.isEmpty(account)) {//如果手机为空或者null
            showToast(R.string.input_phonenum);
        } else if (!StringUtils.isMobileNO(account)) {//手机号码不正确
            showToast(R.string.input_valid_phonenum);
        } else {
            progressDialog.show();
            CaptchaDialog verificationCodeDialog = new CaptchaDialog(activity, R.style.custom_dialog, account);
            verificationCodeDialog.setCaptchaListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onCaptchaNotRequired() {
                    // Disabling the button before the send stops a second tap from starting
                    // another request; failure re-enables it, and success leaves it disabled for
                    // the countdown.
                    codeButton.setEnabled(false);
                    codeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
                    ApiManager.getInstance().sendBindMobileCode(activity, accountEntity.getMemberid(), account, new ApiCallbacks.BindCallback() {
                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                            codeButton.setEnabled(true);
                            codeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                        }

                        @Override
                        public void onSuccess(FindPasswordEntity findPasswordEntity) {
                            progressDialog.dismiss();
                            countdown = 90;
                            startCountdown();
                        }
                    });
                }

                @Override
                public void onCaptchaShown() {
                    progressDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    // Cancelling restores the button to its active colour and enabled state.
                    progressDialog.dismiss();
                    codeButton.setEnabled(true);
                    codeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                }

                @Override
                public void onCaptchaEntered(String captcha) {
                    progressDialog.show();
                    codeButton.setEnabled(false);
                    codeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));
                    // With a captcha, the code is sent through bindSms instead of ApiManager; both
                    // paths handle success and failure the same way.
                    CTMediaCloudRequest.getInstance().bindSms(accountEntity.getMemberid(), account, captcha, VerificationCodeEntity.class, new CmsSubscriber<VerificationCodeEntity>(activity) {
                        @Override
                        public void onSuccess(VerificationCodeEntity verificationCodeEntity) {
                            progressDialog.dismiss();
                            countdown = 90;
                            startCountdown();
                        }

                        @Override
                        public void onFailure(String errStr) {
                            progressDialog.dismiss();
                            showToast(errStr);
                            codeButton.setEnabled(true);
                            codeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                        }
                    });
                }
            });
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Each call shows the remaining seconds and posts the next tick one second later. Starting
        // from 90, the label reads 90, 89 … 1; the 91st call, at zero, re-enables the button and
        // restores its label, about 90 seconds after the send.
        if (countdown > 0) {
            codeButton.setText(String.format(getString(R.string.after_second_restart), countdown));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    startCountdown();
                }
            }, 1000);
        } else {
            codeButton.setEnabled(true);
            codeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
            codeButton.setText(R.string.get_verification_code);
        }
    }


    /**
     * Checks run in order: empty number, empty code, invalid number. Only after all pass is the
     * bind request sent with the joined number and the trimmed code.
     */
    private void bindMobile() {
        String phone = phoneInput.getText().toString().trim();
        String verification = codeInput.getText().toString().trim();
        String areaPhone = areaCodeSpinner.getSelectedItem().toString();
        final String account = areaPhone.replace("+", "") + phone;
        if (StringUtils.isEmpty(account)) {//如果手机为空或者null
            showToast(R.string.input_phonenum);
        } else if (StringUtils.isEmpty(verification)) {//如果验证码为空或者null
            showToast(R.string.input_verificationcode);
        } else if (!StringUtils.isMobileNO(account)) {//手机号码不正确
            showToast(R.string.input_valid_phonenum);
        } else {
            progressDialog.show();
            ApiManager.getInstance().bindMobile(this, accountEntity.getMemberid(), account, verification, new ApiCallbacks.LogoutCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(BaseMemberEntity baseMemberEntity) {
                    progressDialog.dismiss();
                    // When opened from consultation, the result goes out as a BoundMobileEntity
                    // event and the stored account is not updated here. Otherwise the number is
                    // saved and returned in the "mobile" extra with RESULT_OK.
                    if (fromConsult) {//如果是从提问跳转
                        EventBus.getDefault().post(new BoundMobileEntity(true, account));
                    } else {//如果直接从绑定页面跳转
                        saveMobile(account);
                        Intent intent = new Intent();
                        intent.putExtra("mobile", account);
                        setResult(RESULT_OK, intent);
                    }
                    finishActi(BoundMobileActivity.this, 1);

                }
            });
        }
    }


    /**
     * Removing every pending handler callback before finishing stops a countdown tick from
     * updating the button after this screen closes.
     */
    @Override
    protected void finishActi(Activity acti, int anim) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finishActi(acti, anim);
    }

    /**
     * Updates the in-memory entity and stores it as the current account, so the saved mobile
     * number includes the area code digits.
     */
    private void saveMobile(String account) {
        accountEntity.setMobile(account);
        AccountUtils.setAccountEntity(this, accountEntity);
    }
}
