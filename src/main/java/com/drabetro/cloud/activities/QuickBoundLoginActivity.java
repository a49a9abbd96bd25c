/*
 * Links a social-platform login (Sina Weibo, QQ or WeChat through ShareSDK) to a cloud account the
 * user already has. The left side shows the platform user's name and avatar from the platform's
 * stored data, and the right side shows the cloud account's nickname and thumbnail. The login
 * button sends the platform user id, a social type string and the account's member id to
 * bindSocialAccount; on success it saves the returned account, sets RESULT_OK and closes. The
 * other button opens BoundRegistActivity with request code 120, and a RESULT_OK from that screen
 * is passed straight back to this screen's caller. platName and accountEntity come from the intent
 * in initData, and afterViewInit and login rely on them.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountStringUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;

public class QuickBoundLoginActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;

    private CircleImageView leftIcon;
    private TextView leftName;
    private CircleImageView leftSmallIcon;

    private CircleImageView rightIcon;
    private TextView rightName;
    private ImageView rightSmallIcon;

    private Button loginButton;
    private Button otherAccountButton;

    /**
     * Read from the "accountEntity" extra. It supplies the right-hand avatar and nickname and the
     * member id used for binding, and it is forwarded to BoundRegistActivity.
     */
    private AccountEntity accountEntity;
    private String platName;
    /**
     * Created once in initData. It is shown for the bind request and dismissed in both callbacks.
     */
    private Dialog progressDialog;
    /**
     * Resolved from platName. Its Db holds the authorized platform user's name, icon and user id.
     */
    private Platform platform;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.quickboundlogin_login:
                login();
                break;
            case R.id.quickboundlogin_other_cloundaccount:
                Intent intent = new Intent(this, BoundRegistActivity.class);
                // The extras pass on the account entity and platform name so the next screen works
                // on the same pair, with isHaveCloudAccount set to true.
                intent.putExtra("isHaveCloudAccount", true);
                intent.putExtra("accountEntity", accountEntity);
                intent.putExtra("platName", platName);
                // Request code 120 is the value onActivityResult checks to hand the result back.
                startActivityForResult(intent, 120);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_quickboundlogin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        platName = getIntent().getStringExtra("platName");
        accountEntity = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        // Needs platName from the line above; afterViewInit and login read the user's data through
        // this platform's Db.
        platform = ShareSDK.getPlatform(platName);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(QuickBoundLoginActivity.this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(AccountStringUtils.getCloudAccountOther(activity, R.string.bound_account_login));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        leftIcon = (CircleImageView) findView(R.id.quickboundlogin_lefticon);
        leftIcon.setBorderWidth((int) (getResources().getDimension(R.dimen.DIMEN_12PX)));
        leftIcon.setBorderColor(getResources().getColor(R.color.color_ffffff));
        leftName = (TextView) findView(R.id.quickboundlogin_leftname);

        rightIcon = (CircleImageView) findView(R.id.quickboundlogin_righticon);
        rightIcon.setBorderWidth((int) (getResources().getDimension(R.dimen.DIMEN_12PX)));
        rightIcon.setBorderColor(getResources().getColor(R.color.color_ffffff));
        rightName = (TextView) findView(R.id.quickboundlogin_rightname);

        loginButton = (Button) findView(R.id.quickboundlogin_login);

        otherAccountButton = (Button) findView(R.id.quickboundlogin_other_cloundaccount);
        otherAccountButton.setText(AccountStringUtils.getCloudAccountOther(activity, R.string.bound_other_account));

        otherAccountButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        leftSmallIcon = (CircleImageView) findView(R.id.quickboundlogin_leftsmallicon);
        rightSmallIcon = (ImageView) findView(R.id.quickboundlogin_rightsmallicon);

        AppImageUtils.setAccountIcon(activity, rightSmallIcon);
    }

    @Override
    protected void afterViewInit() {
        leftName.setText(platform.getDb().getUserName());
        ImageLoadUtils.displayImage(activity, platform.getDb().getUserIcon(), leftIcon, R.drawable.icon_head, ImageOptionsUtils
                .getHeadOptions());
        ImageLoadUtils.displayImage(activity, accountEntity.getThumb(), rightIcon, R.drawable.icon_head, ImageOptionsUtils
                .getHeadOptions());
        rightName.setText(accountEntity.getNickname());
        // platName must be non-null here, since equals is called on it; getSocialType uses the
        // same comparisons.
        if (platName.equals(SinaWeibo.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_weibo);
        } else if (platName.equals(QQ.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_qq);
        } else if (platName.equals(Wechat.NAME)) {
            leftSmallIcon.setImageResource(R.drawable.ico_weixin);
        } else {
            // Any other platform name hides the small badge rather than showing a wrong icon.
            leftSmallIcon.setVisibility(View.GONE);
        }
    }

    private void login() {
        progressDialog.show();
        // getSocialType turns the platform into the server's type string, for example QQ.NAME
        // becomes "qq".
        ApiManager.getInstance().bindSocialAccount(this, getSocialType(), platform.getDb().getUserId(), accountEntity.getMemberid(),new ApiCallbacks.BindAccountCallback() {
            @Override
            public void onSuccess(SocialLoginEntity socialLoginEntity) {
                progressDialog.dismiss();
                showToast(R.string.login_success);
                // The returned account is saved before RESULT_OK is set, so the caller receiving
                // the result finds the user already logged in.
                AccountUtils.setAccountEntity(QuickBoundLoginActivity.this, socialLoginEntity.getInfo());
                setResult(RESULT_OK);
                finishActi(QuickBoundLoginActivity.this,1);
            }

            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                // On failure the dialog is closed and the server's message is shown; the screen
                // stays open so the user can try again.
                showToast(message);
            }
        });
    }

    /**
     * Maps SinaWeibo to "sina", QQ to "qq" and Wechat to "wechat"; any other platform name gives
     * "".
     */
    private String getSocialType() {
        return platName.equals(SinaWeibo.NAME) ? "sina" : platName.equals(QQ.NAME) ? "qq" : platName.equals(Wechat.NAME) ?
                "wechat" :
                "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; if BoundRegistActivity is cancelled, this screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 120:
                    setResult(RESULT_OK);
                    finishActi(this, 1);
                    break;
            }
        }
    }
}
