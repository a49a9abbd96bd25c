/*
 * Links a social login from Sina Weibo, QQ or WeChat (through ShareSDK) to an existing account,
 * using that account's phone number or email and its password. initData reads the platform name
 * from the launching intent and looks up the ShareSDK Platform. The Platform's stored profile
 * gives the avatar and nickname shown in the header, and the user id sent when binding. Tapping
 * login runs attemptLogin, which checks the input locally and then calls bindSocialAccount. On
 * success the returned account info is stored and the screen closes with RESULT_OK; on failure it
 * stays open and shows the server's message.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/*******
 * 绑定之后 登录
 ********/
public class BoundLoginActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private CircleImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftName;
    private Button loginButton;
    private EditText accountInput;
    private EditText passwordInput;
    private CircleImageView platformIcon;
    private Spinner areaCodeSpinner;
    private TextView dropDownIcon;
    /**
     * Shown while a bind request is in flight and dismissed in both callbacks.
     */
    private Dialog progressDialog;

    /**
     * Read from the "platName" extra and compared with SinaWeibo.NAME, QQ.NAME and Wechat.NAME, so
     * a null extra would fail on the first comparison.
     */
    private String platName;//平台名称
    /**
     * Looked up from platName; its database holds the social user id, name and icon used by
     * afterViewInit and attemptLogin.
     */
    private Platform platform;//平台


    /**
     * The back arrow and the register-and-bind link both just close this screen; forgot-password
     * opens FindPasswordActivity on top without closing it.
     */
    @Override
    public void onClick(View view) {
        Intent boundIntent = null;
        switch (view.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.boundlogin_login: {//登录按钮
                attemptLogin();
                break;
            }
            case R.id.boundlogin_forgetpassword://找回密码
                boundIntent = new Intent(this, FindPasswordActivity.class);
                startActivity(boundIntent);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.boundlogin_registbound:
                finishActi(this, 1);
                break;
        }
    }

    /**
     * Maps the ShareSDK platform name to the code sent to the bind API, for example QQ.NAME gives
     * "qq"; any other platform yields an empty string.
     */
    private String getPlatformCode() {
        return platName.equals(SinaWeibo.NAME) ? "sina" :
                platName.equals(QQ.NAME) ? "qq" :
                        platName.equals(Wechat.NAME) ? "wechat" : "";
    }


    /**
     * Checks run in order and stop at the first failure: empty account, empty password, then an
     * account that is neither a mobile number nor an email, or a password shorter than six
     * characters, so "abc12" fails the last check.
     */
    private void attemptLogin() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String areaPhone = areaCodeSpinner.getSelectedItem().toString();
        // The checks below see the raw input; the area code is added only after they pass.
        if (StringUtils.isEmpty(account)) {//如果帐号为空或者null
            showToast(R.string.input_account);
        } else if (StringUtils.isEmpty(password)) {//如果密码为空或者null
            showToast(R.string.input_password);
        } else if ((!StringUtils.isMobileNO(account) && !StringUtils.isEmail(account)) || password.length() < 6) {//帐号不是正确手机号码或者邮箱，或密码少于6位
            showToast(R.string.account_or_password_fail);
        } else {
            // A mobile number gets the spinner item without "+" in front, so "+86" with
            // "13800000000" is sent as "8613800000000"; an email is sent as typed.
            if (StringUtils.isMobileNO(account)) {
                account = areaPhone.replace("+", "") + account;
            }
            progressDialog.show();
            // The platform's stored user id identifies the social account that is being bound to
            // these credentials.
            ApiManager.getInstance().bindSocialAccount(BoundLoginActivity.this, getPlatformCode(), platform.getDb().getUserId(), account, password, new ApiCallbacks.BindAccountCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(SocialLoginEntity socialLoginEntity) {
                    progressDialog.dismiss();
                    showToast(R.string.login_success);
                    // The account info from the response is saved as the logged-in account before
                    // RESULT_OK is set, so the caller only sees success after it is stored.
                    AccountUtils.setAccountEntity(BoundLoginActivity.this, socialLoginEntity.getInfo());
                    setResult(RESULT_OK);
                    finishActi(BoundLoginActivity.this, 1);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_boundlogin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the "platName" extra; ShareSDK.getPlatform resolves it to the Platform that
        // afterViewInit and attemptLogin later read.
        platName = getIntent().getStringExtra("platName");
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        platform = ShareSDK.getPlatform(platName);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(getString(R.string.bound_account_login));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));
        leftIcon = (CircleImageView) findView(R.id.boundlogin_lefticon);
        leftIcon.setBorderWidth((int) getResources().getDimension(R.dimen.DIMEN_12PX));
        leftIcon.setBorderColor(getResources().getColor(R.color.color_ffffff));
        leftName = (TextView) findView(R.id.boundlogin_leftname);
        rightIcon = (ImageView) findView(R.id.boundlogin_righticon);
        AppImageUtils.setAccountIcon(activity, rightIcon);
        loginButton = (Button) findView(R.id.boundlogin_login);

        findView(R.id.boundlogin_forgetpassword).setOnClickListener(this);
        findView(R.id.boundlogin_registbound).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        accountInput = (EditText) findView(R.id.boundlogin_account);
        passwordInput = (EditText) findView(R.id.boundlogin_password);
        platformIcon = (CircleImageView) findView(R.id.boundlogin_leftsmallicon);
        areaCodeSpinner = (Spinner) findView(R.id.spinner);
        // The spinner shows the area code array; attemptLogin reads the selected item's text and
        // strips its "+".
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
        // Fills the social side of the header from the platform's stored profile, with a default
        // head image as the placeholder; an unrecognised platform hides the small badge icon.
        leftName.setText(platform.getDb().getUserName());
        ImageLoadUtils.loadImage(activity, platform.getDb().getUserIcon(), leftIcon, R.drawable.icon_head, ImageOptionsUtils.getHeadOptions());
        if (platName.equals(SinaWeibo.NAME)) {
            platformIcon.setImageResource(R.drawable.ico_weibo);
        } else if (platName.equals(QQ.NAME)) {
            platformIcon.setImageResource(R.drawable.ico_qq);
        } else if (platName.equals(Wechat.NAME)) {
            platformIcon.setImageResource(R.drawable.ico_weixin);
        } else {
            platformIcon.setVisibility(View.GONE);
        }
    }

}
