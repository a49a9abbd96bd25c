/*
 * Runs the phone-number registration screen. The user picks an area code, types a number, and
 * requests a verification code. The "+"-stripped area code is prefixed to the number, the result
 * is validated, and a CaptchaDialog is opened; its listener sends the code request either directly
 * or with the typed captcha. Either success path starts a 90-second resend countdown, which a
 * Handler drives by re-posting itself every second. Submitting validates all fields and calls
 * register; on success it stores the account, returns RESULT_OK and finishes, and finishing clears
 * any pending countdown ticks.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

public class RegistActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private RelativeLayout titleLayout;
    private TextView txback;
    private TextView txtitle;
    private EditText edPhoneEditText;
    private EditText edPasswordEditText;
    private EditText edVerificationCodeEditText;
    private Button getCodeButton;
    private Button registerButton;
    /**
     * Seconds left before another code can be requested; set to 90 after a successful request and
     * lowered by one on each countdown tick until it reaches 0.
     */
    private int verifiacteTime = 0;
    /**
     * Created in initData; holds the pending countdown runnables, which finishActi removes.
     */
    private Handler handler;
    /**
     * Shared by the code-request and registration flows, so every success, failure and cancel path
     * dismisses it.
     */
    private Dialog progressDialog;
    private CheckBox checkBox;
    private Spinner spinner;
    private TextView dropIcon;


    @Override
    public void onClick(View v) {
        // The activity is the click listener for the back text, the get-code button, the agreement
        // link and the register button, all wired in initView.
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                // Goes through the finishActi override so queued countdown ticks are removed
                // before closing.
                finishActi(this, 1);
                break;
            case R.id.regist_get_verification_code:
                requestVerificationCode();
                break;
            case R.id.register_user_agreement:
                Bundle bundle = new Bundle();
                // Passed to PrivacyActivity under the key USER_REGISTER.
                bundle.putBoolean("USER_REGISTER", true);
                startActi(bundle, PrivacyActivity.class);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.regist_bt:
                submitRegistration();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_regist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The no-argument Handler binds to the looper of the thread that calls initData.
        handler = new Handler();
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        txback = (TextView) findView(R.id.tx_indicatorright);
        txback.setOnClickListener(this);
        BgTool.setTextBgIcon(this, txback, R.string.txicon_top_back_48);
        txtitle = (TextView) findView(R.id.tx_indicatorcentra);
        txtitle.setText(getString(R.string.regist_account));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        edPhoneEditText = (EditText) findView(R.id.regist_phonenum);
        edPasswordEditText = (EditText) findView(R.id.regist_password);
        edVerificationCodeEditText = (EditText) findView(R.id.regist_verification_code);
        getCodeButton = (Button) findView(R.id.regist_get_verification_code);
        getCodeButton.setOnClickListener(this);
        registerButton = (Button) findView(R.id.regist_bt);
        registerButton.setOnClickListener(this);
        findView(R.id.register_user_agreement).setOnClickListener(this);
        checkBox = (CheckBox) findView(R.id.cb_register);
        checkBox.setOnCheckedChangeListener(this);
        spinner = (Spinner) findView(R.id.spinner);
        // Area codes come from a resource array; the selected text, such as "+44", later loses its
        // "+" and is prefixed to the phone number.
        String[] mItems = getResources().getStringArray(R.array.area_code_array);
        AreaCodeAdapter adapter = new AreaCodeAdapter(this, R.layout.spinner_text_item, mItems);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        spinner.setAdapter(adapter);
        dropIcon = (TextView) findView(R.id.text_drop_down);
        BgTool.setTextColorAndIcon(this, dropIcon, R.color.color_333333, -1, R.string.text_icon_drop_down, true);

    }

    @Override
    protected void afterViewInit() {
        // setCompoundDrawables draws only within bounds already set, so the 15dp square bounds are
        // applied first; without them the checkbox icon would have zero size.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.register_checkbox_selector);
        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP));
        checkBox.setCompoundDrawables(drawable, null, null, null);
    }

    private void requestVerificationCode() {
        String phone = edPhoneEditText.getText().toString().trim();
        // The selected area code (without "+") is prefixed to the phone number
        final String account = spinner.getSelectedItem().toString().replace("+", "") + phone;
        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_phonenum);
        } else if (!StringUtils.isMobileNO(account)) {
            showToast(R.string.input_valid_phonenum);
        } else {
            // Stays visible until the captcha dialog reports through its listener whether a
            // captcha is shown or not needed.
            progressDialog.show();

            // The dialog gets the full account; the listener set below is the only way its outcome
            // returns to this screen.
            CaptchaDialog verificationCodeDialog = new CaptchaDialog(activity, R.style.custom_dialog, account);

            verificationCodeDialog.setCaptchaListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onCaptchaNotRequired() {
                    // The button is disabled before the request so repeated taps cannot send
                    // duplicates; failure re-enables it, and otherwise the countdown does when it
                    // ends.
                    getCodeButton.setEnabled(false);
                    getCodeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));

                    ApiManager.getInstance().requestVerificationCode(activity, account, new ApiCallbacks.VerificationCodeCallback() {
                        @Override
                        public void onSuccess(VerificationCodeEntity entity) {
                            progressDialog.dismiss();
                            // Sets the resend window to 90 seconds before the first tick.
                            verifiacteTime = 90;
                            startCountdown();

                        }

                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);

                            getCodeButton.setEnabled(true);
                            getCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                        }
                    });

                }

                @Override
                public void onCaptchaShown() {
                    // Hides the spinner so the user can type the captcha.
                    progressDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    // Cancelling restores the button to its enabled, blue state.
                    progressDialog.dismiss();

                    getCodeButton.setEnabled(true);
                    getCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                }

                @Override
                public void onCaptchaEntered(String captcha) {
                    progressDialog.show();

                    getCodeButton.setEnabled(false);
                    getCodeButton.setTextColor(getResources().getColor(R.color.color_8c8c8c));

                    // Sends the typed captcha with the account; success is handled like the direct
                    // path in onCaptchaNotRequired.
                    CTMediaCloudRequest.getInstance().requestMemberCaptcha(account, captcha, VerificationCodeEntity.class, new CmsSubscriber<VerificationCodeEntity>(activity) {
                        @Override
                        public void onSuccess(VerificationCodeEntity verificationCodeEntity) {
                            handleVerificationCode(verificationCodeEntity);
                        }

                        // Not an override; it is called only from onSuccess above.
                        public void handleVerificationCode(VerificationCodeEntity verificationCodeEntity) {
                            progressDialog.dismiss();
                            verifiacteTime = 90;
                            startCountdown();
                        }

                        @Override
                        public void onFailure(String errStr) {
                            progressDialog.dismiss();
                            showToast(errStr);

                            getCodeButton.setEnabled(true);
                            getCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
                        }
                    });
                }
            });
        }
    }

    /**
     * Each call with time remaining shows the seconds left, then posts a runnable that lowers the
     * count by one and calls this method again after 1000 ms. For example, 90 shows "90", then
     * "89" a second later, and so on. At 0 it restores the button's label, colour and enabled
     * state.
     */
    private void startCountdown() {
        if (verifiacteTime > 0) {
            getCodeButton.setText(String.format(getString(R.string.after_second_restart), verifiacteTime));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifiacteTime--;
                    startCountdown();
                }
            }, 1000);
        } else {
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(getResources().getColor(R.color.color_0a78cd));
            getCodeButton.setText(R.string.get_verification_code);
        }
    }

    @Override
    protected void finishActi(Activity acti, int animation) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finishActi(acti, animation);
    }

    private void submitRegistration() {
        // Trimming means leading and trailing spaces are ignored in every field, including the
        // password's length check.
        String account = edPhoneEditText.getText().toString().trim();
        String password = edPasswordEditText.getText().toString().trim();
        String verificationCode = edVerificationCodeEditText.getText().toString().trim();
        // Uses the same area-code prefixing as requestVerificationCode, so an unchanged spinner
        // and number register the account that the code was sent to.
        account = spinner.getSelectedItem().toString().replace("+", "") + account;
        // Checks run in order and only the first failure is shown: empty fields, then phone
        // format, then password length.
        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_phonenum);
        } else if (StringUtils.isEmpty(password)) {
            showToast(R.string.input_password);
        } else if (StringUtils.isEmpty(verificationCode)) {
            showToast(R.string.input_verificationcode);
        } else if (!StringUtils.isMobileNO(account)) {
            showToast(R.string.input_valid_phonenum);
        } else if (password.length() < 6) {
            showToast(R.string.password_gt_six);
        } else {
            // The dialog may still be showing from a code request, so it is shown only if hidden.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiManager.getInstance().register(this, account, password, verificationCode, new ApiCallbacks.RegisterCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(AccountEntity entity) {
                    progressDialog.dismiss();
                    // Stores the new account, tells the caller through RESULT_OK, reports
                    // "SYS_REGISTER" through ActivityUtils.getIntegarl, and then closes through
                    // the override that clears the countdown.
                    AccountUtils.setAccountEntity(RegistActivity.this, entity);
                    setResult(RESULT_OK);
                    ActivityUtils.getIntegarl(RegistActivity.this, "SYS_REGISTER");
                    finishActi(RegistActivity.this, 1);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    @Override
    protected void setWindowFlag() {
        super.setWindowFlag();
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
