/*
 * Shows an account login screen with a secure window, an area-code spinner, and links to
 * registration and password recovery. initView wires the views and makes this activity the click
 * listener, and onClick routes each tap by view id. A login tap runs attemptLogin, which
 * normalizes and checks the input locally, shows the progress dialog built in initData, then calls
 * ApiManager.login. On success the account is stored through AccountUtils, RESULT_OK is set and
 * the screen closes; a registration that returns RESULT_OK under request code 200 also closes it
 * with RESULT_OK.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

public class LoginCloudActivity extends BaseActivity {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Spinner areaCodeSpinner;
    private TextView contentTitle;
    private TextView dropDownIcon;
    private TextView backButton;
    private TextView titleText;
    private RelativeLayout titleLayout;

    /**
     * One dialog instance is reused for every login attempt: it is shown before the request and
     * dismissed in both the failure and success callbacks.
     */
    private Dialog progressDialog;

    @Override
    protected void setWindowFlag() {
        super.setWindowFlag();
        // FLAG_SECURE keeps the window content, including the typed password, out of screenshots
        // and non-secure displays; super runs first so the base class flags are kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_logincloud;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Built once here so attemptLogin never has to create a dialog per tap.
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backButton = (TextView) findView(R.id.tx_indicatorright);
        // Taps on this view reach onClick under tx_indicatorright, which closes the screen.
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(getString(R.string.account_login));
        ImageView imageView = (ImageView) findView(R.id.title_icon);
        AppImageUtils.setAccountTitleIcon(this, imageView);
        accountEdit = (EditText) findView(R.id.logincloud_account);
        passwordEdit = (EditText) findView(R.id.logincloud_password);
        loginButton = (Button) findView(R.id.logincloud_login);
        loginButton.setOnClickListener(this);
        findView(R.id.logincloud_forgetpassword).setOnClickListener(this);
        findView(R.id.logincloud_regist).setOnClickListener(this);

        contentTitle = (TextView) findView(R.id.logincloud_contenttitle);
        contentTitle.setText(getString(R.string.use_account_login));
        findView(R.id.app_name).setVisibility(View.GONE);
        areaCodeSpinner = (Spinner) findView(R.id.spinner);
        // The selected entry's text is used as-is in attemptLogin, minus any "+", so each entry
        // must read as a dialling prefix.
        String[] mItems = getResources().getStringArray(R.array.area_code_array);
        AreaCodeAdapter adapter = new AreaCodeAdapter(this,
                R.layout.spinner_text_item, mItems);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        areaCodeSpinner.setAdapter(adapter);

        dropDownIcon = (TextView) findView(R.id.text_drop_down);
        BgTool.setTextColorAndIcon(this, dropDownIcon, R.color.color_333333, -1,
                R.string.text_icon_drop_down, true);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View view) {
        // Only the views registered in initView reach this method; any other id falls to default
        // and is ignored.
        switch (view.getId()) {
            case R.id.tx_indicatorright:
                // No result is set on this path, so the caller receives Android's default
                // RESULT_CANCELED.
                finishActi(this, 1);
                break;

            case R.id.logincloud_login:
                attemptLogin();
                break;

            case R.id.logincloud_regist:
                Intent registOIntent = new Intent(this, RegistActivity.class);
                // Request code 200 is matched in onActivityResult, so a successful registration
                // also closes this screen.
                startActivityForResult(registOIntent, 200);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.logincloud_forgetpassword:
                Intent findPwd = new Intent(this, FindPasswordActivity.class);
                // Started without a result, so returning from password recovery leaves this screen
                // open.
                startActivity(findPwd);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order (empty account, empty password, then format and length), and
     * only the first failing check shows a toast; the network call is made only when every check
     * passes.
     */
    private void attemptLogin() {
        // 把你输入的字符串拿出来
        String account = accountEdit.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces do not count toward the
        // six-character minimum.
        String password = passwordEdit.getText().toString().trim();

        // The selected area code loses its "+" and is put in front of the account, so "+86" and
        // "13800000000" become "8613800000000". Email input is left as typed.
        if (!StringUtils.isEmail(account)) {
            account = areaCodeSpinner.getSelectedItem().toString().replace(
                    "+", "")
                    + account;
        }
        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_account);
        } else if (StringUtils.isEmpty(password)) {
            showToast(R.string.input_password);
        } else if ((!StringUtils.isMobileNO(account) && !StringUtils
                .isEmail(account)) || password.length() < 6) {
            // Reached when the prefixed account passes neither isMobileNO nor isEmail, or when the
            // password is shorter than 6; for example, a password of "12345" fails here even if
            // the account is valid.
            showToast(R.string.account_or_password_fail);
        } else {
            // Without this guard, repeated taps would call show on a dialog that is already
            // visible.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            ApiManager.getInstance().login(this, account, password, new ApiCallbacks.LoginCallback() {
                @Override
                public void onFailure(String errSr) {
                    progressDialog.dismiss();
                    showToast(errSr);
                }

                @Override
                public void onSuccess(AccountEntity data) {
                    progressDialog.dismiss();
                    showToast(R.string.login_success);
                    // The account is stored before setResult and finish, so it is already saved
                    // when the caller handles RESULT_OK.
                    AccountUtils.setAccountEntity(LoginCloudActivity.this, data);
                    setResult(Activity.RESULT_OK);
                    finishActi(LoginCloudActivity.this, 1);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or any request code other than 200, leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Passes RESULT_OK on to this screen's own caller, the same as a direct login.
                    setResult(RESULT_OK);
                    finishActi(this, 1);
                    break;
                default:
                    break;
            }
        }
    }

}
