/*
 * Lets a user sign in with a cloud account or through QQ, WeChat or Sina Weibo via ShareSDK, then
 * reports the result. authPlatform starts third-party authorization. The ShareSDK callbacks post
 * numbered messages to a Handler created in afterViewInit, and handleMessage dismisses the
 * progress dialog, shows a toast and, on success, calls loginWithPlatform. loginWithPlatform sends
 * the platform's stored user data to the server to get an app account. Cloud login and the bind
 * screens are started with request code 300, and a RESULT_OK for that code completes the login.
 * finishLogin either posts a LoginAccountEntity on EventBus or, for a quick login, returns
 * RESULT_OK to the caller.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.tencent.map.geolocation.TencentLocation;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    private RelativeLayout titleLayout;
    private TextView titleRightView, titleCenterView;
    private Button cloudAccountButton;
    private ImageView loginIcon;
    private Button quickLoginButton;
    private Context context;
    private Dialog progressDialog;
    /**
     * Selects the finish state and whether back posts a failed-login event. It is null when the
     * Intent has no 'LoginType' extra, and then none of the type comparisons match.
     */
    private LoginType loginType;
    private AccountEntity accountEntity;
    private ImageView qqIcon, wechatIcon, weiboIcon;
    private View spaceOne, spaceTwo;
    private LinearLayout thirdLoginLayout, thirdLoginShowLayout;
    private boolean canComment;

    /**
     * Created in afterViewInit, so authPlatform and the ShareSDK callbacks depend on that step
     * having run.
     */
    private Handler handler;
    /**
     * When true, this screen was opened from a quick-login flow. It shows the quick button, sends
     * binding to QuickBoundLoginActivity, and finishes with an activity result instead of an
     * EventBus event.
     */
    private boolean fromQuickLogin = false;
    
    @Override
    protected int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        fromQuickLogin = getIntent().getBooleanExtra("isFromQuickLogin", false);
        loginType = (LoginType) getIntent().getSerializableExtra("LoginType");
        canComment = ActivityUtils.isCanComment(this);
        // accountEntity is read only for quick login, where it is later forwarded to
        // QuickBoundLoginActivity.
        if (fromQuickLogin) {
            accountEntity = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        titleRightView = (TextView) findView(R.id.tx_indicatorright);
        titleRightView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, titleRightView, R.string.txicon_top_back_48);
        titleCenterView = (TextView) findView(R.id.tx_indicatorcentra);
        titleCenterView.setText(getString(R.string.login));
        findView(R.id.title_icon).setVisibility(View.GONE);

        quickLoginButton = (Button) findView(R.id.login_quick);
        quickLoginButton.setOnClickListener(this);
        if (fromQuickLogin) {
            quickLoginButton.setVisibility(View.VISIBLE);
        } else {
            quickLoginButton.setVisibility(View.GONE);
        }
        
        loginIcon = (ImageView) findView(R.id.login_icon);
        AppImageUtils.setAccountIcon(context,loginIcon);
        thirdLoginLayout = (LinearLayout) findView(R.id.ll_thirdlogin);
        thirdLoginShowLayout = (LinearLayout) findView(R.id.ll_thirdlogin_show);
        qqIcon = (ImageView) findView(R.id.login_qq);
        wechatIcon = (ImageView) findView(R.id.login_wechat);
        weiboIcon = (ImageView) findView(R.id.login_sinaweibo);
        wechatIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);

        cloudAccountButton = (Button) findView(R.id.login_cloudaccount);
        cloudAccountButton.setText(getString(R.string.account_login));
        cloudAccountButton.setOnClickListener(this);

        spaceOne = findView(R.id.login_space_one);
        spaceTwo = findView(R.id.login_space_two);
        progressDialog = DialogUtils.getInstance(context).createProgressDialog(null);
        // The user can dismiss the progress dialog by tapping outside it, and nothing here cancels
        // the pending request when that happens.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void afterViewInit() {
        handler = new Handler(this);
        qqIcon.setVisibility(View.GONE);
        wechatIcon.setVisibility(View.GONE);
        weiboIcon.setVisibility(View.GONE);
        spaceOne.setVisibility(View.GONE);
        spaceTwo.setVisibility(View.GONE);
        // Counts the third-party icons the splash configuration enables, so the spacer views can
        // be chosen below.
        int visibleCount = 0x00;

        SplashStartEntity entity = AppData.getInstance().getSplashStartEntity(this);
        if (entity != null && entity.getConfig().getAppkey() != null) {
            List<SplashStartEntity.Config.Appkey> keys = entity.getConfig().getAppkey();
            for (int i = 0; i < keys.size(); i++) {
                SplashStartEntity.Config.Appkey key = keys.get(i);
                // Entries without an app id are skipped, so a platform listed without credentials
                // stays hidden. Names other than the three matched here are ignored.
                if (key == null || StringUtils.isEmpty(key.getAppid())) {
                    continue;
                }
                String name = key.getName();
                if ("SinaWeibo".equals(name)) {
                    weiboIcon.setVisibility(View.VISIBLE);
                    visibleCount++;
                } else if ("WeixiSession".equals(name)) {
                    wechatIcon.setVisibility(View.VISIBLE);
                    visibleCount++;
                } else if ("QQ".equals(name)) {
                    qqIcon.setVisibility(View.VISIBLE);
                    visibleCount++;
                }
            }
        }
        // Spacers follow the visible icons. Two icons with QQ hidden (WeChat and Weibo) show only
        // spaceTwo. QQ plus one other shows only spaceOne. All three show both, and a single icon
        // shows none.
        if (qqIcon.getVisibility() == View.GONE && visibleCount == 2) {
            spaceTwo.setVisibility(View.VISIBLE);
        } else if (qqIcon.getVisibility() == View.VISIBLE && visibleCount == 2) {
            spaceOne.setVisibility(View.VISIBLE);
        } else if (visibleCount == 3) {
            spaceOne.setVisibility(View.VISIBLE);
            spaceTwo.setVisibility(View.VISIBLE);
        }

        // With no icon enabled, the whole third-party area is hidden with INVISIBLE, so it keeps
        // its layout space.
        if (qqIcon.getVisibility() == View.GONE && wechatIcon.getVisibility() == View.GONE && weiboIcon.getVisibility() == View.GONE) {
            thirdLoginLayout.setVisibility(View.INVISIBLE);
            thirdLoginShowLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A failed-login event is posted only for a JSSDK login that is not a quick login,
                // and the title back button follows the same rule.
                if (loginType == LoginType.JSSDK && !fromQuickLogin) {
                    EventBus.getDefault().post(new LoginAccountEntity(loginType, false));
                }
                finishActi(this, 1);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_cloudaccount:
                Intent intent = new Intent(this, LoginCloudActivity.class);
                // Request code 300 is shared with the bind screens, and onActivityResult completes
                // the login when any of them returns RESULT_OK.
                startActivityForResult(intent, 300);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.login_qq:
                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                authPlatform(plat);

                break;
            case R.id.login_sinaweibo:
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authPlatform(sina);
                break;
            case R.id.login_wechat:
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                authPlatform(platform);
                break;
            case R.id.login_quick:
                finishActi(this, 1);
                break;
            case R.id.tx_indicatorright:
                if (loginType == LoginType.JSSDK && !fromQuickLogin) {
                    EventBus.getDefault().post(new LoginAccountEntity(loginType, false));
                }
                finishActi(this, 1);
                break;
        }
    }

    /**
     * Shows the progress dialog first. If the platform already holds a valid authorization, it
     * posts success (what 4) straight to the Handler. Otherwise it registers this activity as
     * listener and asks ShareSDK for the user with SSO off; the outcome arrives in onComplete,
     * onError or onCancel. A null platform just closes the dialog.
     */
    private void authPlatform(Platform plat) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (plat == null) {
            dismissProgressDialog();
            return;
        }
        if (plat.isAuthValid()) {
            // The platform name is posted, not a user id, and loginWithPlatform looks the platform
            // up again by that name.
            String userId = plat.getName();
            if (userId != null) {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = plat.getName();
                handler.sendMessage(msg);
                return;
            }
        }

        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the platform name travels in the message. loginWithPlatform reads the profile
        // fields from the platform's stored data rather than from res.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = platform.getName();
        handler.sendMessage(msg);
    }

    private void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        platform.removeAccount(true);// 登录失败 删除token
        // Errors are matched by simple class name. A missing or unsupported WeChat client maps to
        // message 5, and every other error maps to 3.
        String exceptionName = t.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(exceptionName)
                || "WechatTimelineNotSupportedException".equals(exceptionName)
                || "WechatFavoriteNotSupportedException".equals(exceptionName)) {
            handler.sendEmptyMessage(5);
        } else {
            handler.sendEmptyMessage(3);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Login authorization has canceled
        platform.removeAccount(true);
        handler.sendEmptyMessage(2);// 授权取消 删除token
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message closes the progress dialog first. Returning false lets the Handler's own
        // handleMessage run after this callback.
        dismissProgressDialog();
        switch (msg.what) {
            case 2: {// 取消
                showToast(R.string.auth_cancel);
            }
            break;
            case 3: {// 失败
                showToast(R.string.auth_error);
            }
            break;
            case 4: {// 成功
                showToast(R.string.auth_complete);
                String pltType = (String) msg.obj;
                loginWithPlatform(pltType);

            }
            break;
            case 5: {
                showToast(R.string.nowechat_client);
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * Maps a ShareSDK platform name to the type string sent to the server. Names other than the
     * three known ones give an empty string.
     */
    private String mapPlatformType(String name) {
        if (name.equals(SinaWeibo.NAME)) {
            return "sina";
        } else if (name.equals(QQ.NAME)) {
            return "qq";
        } else if (name.equals(Wechat.NAME)) {
            return "wechat";
        } else {
            return "";
        }
    }

    private void loginWithPlatform(final String platformName) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        Platform platform = ShareSDK.getPlatform(platformName);
       
        // Every field below comes from ShareSDK's stored data for this platform, which the earlier
        // authorization populated.
        String nickname = platform.getDb().getUserName();
        String openid = platform.getDb().getUserId();
        String access_token = platform.getDb().getToken();
        String gender;
        // A null gender gives the 'unknown' string, 'm' gives 'man', and any other value gives
        // 'woman'.
        if (platform.getDb().getUserGender() == null) {
            gender = getString(R.string.unknown);
        } else if (platform.getDb().getUserGender().equals("m")) {
            gender = getString(R.string.man);
        } else {
            gender = getString(R.string.woman);
        }

        String figureurl = platform.getDb().getUserIcon();
        TencentLocation location = LocationUtils.getInstance().getLocation();
        // Builds the address as the city followed by the district with no separator. It is empty
        // when no location has been obtained.
        String address = location == null ? "" : location.getCity() + location.getDistrict();

        String refresh_token = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The expiry is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone. No
        // refresh token is sent.
        String expires_time = df.format(new Date(platform.getDb().getExpiresTime()));

        ApiManager.getInstance().socialLogin(this, mapPlatformType(platformName), nickname, openid, access_token, gender, figureurl, address, refresh_token, expires_time,
                new ApiCallbacks.BindAccountCallback() {

                    @Override
                    public void onFailure(String errorSr) {
                        dismissProgressDialog();
                        showToast(errorSr);
                    }

                    @Override
                    public void onSuccess(SocialLoginEntity entity) {
                        dismissProgressDialog();
                        // Only the exact message 'success' stores the returned account info and
                        // finishes. Any other message opens a bind screen with the platform name:
                        // the quick-bind screen, carrying accountEntity, for quick login, and the
                        // register-and-bind screen otherwise.
                        if ("success".equals(entity.getMessage())) {
                            showToast(R.string.login_success);
                            AccountUtils.setAccountEntity(LoginActivity.this, entity.getInfo());
                            finishLogin();
                        } else {
                            Intent intent = new Intent();
                            if (fromQuickLogin) {
                                intent.setClass(LoginActivity.this, QuickBoundLoginActivity.class);
                                intent.putExtra("accountEntity", accountEntity);
                            } else {
                                intent.setClass(LoginActivity.this, BoundRegistActivity.class);
                            }
                            intent.putExtra("platName", platformName);
                            startActivityForResult(intent, 300);
                            AnimationUtil.setAcitiityAnimation(LoginActivity.this, 0);
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 300 acts. A cancel from the cloud-login or bind screens
        // leaves this screen open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 300:
                    finishLogin();
                    break;
                }
                break;
            default:
                break;
        }
    }

    private void finishLogin() {
        // Runs on every completed login, quick or not, passing the 'SYS_LOGIN' action to
        // ActivityUtils.getIntegarl.
        ActivityUtils.getIntegarl(LoginActivity.this, "SYS_LOGIN");
        if (!fromQuickLogin) {

            int state = 1;
            // These six login types finish with state 0 and all others with 1. The success event
            // is posted after finishActi has been called.
            if (loginType == LoginType.MYCOMMENT || loginType == LoginType.ADDNEWSBROKE
                    || loginType == LoginType.ADDCONSULT || loginType == LoginType.MYBUDING
                    || loginType == LoginType.MYEXCHANGE || loginType == LoginType.GOODDETAIL)
                state = 0;
            finishActi(this, state);
            EventBus.getDefault().post(new LoginAccountEntity(loginType, true));

        } else {
            // Quick login reports back only through the activity result and posts no EventBus
            // event.
            setResult(RESULT_OK);
            finishActi(this, 1);
        }
    }
}
