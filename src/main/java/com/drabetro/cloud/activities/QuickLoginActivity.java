/*
 * Offers a one-tap login with an account passed in the "accountEntity" extra, showing its nickname
 * and avatar. Tapping either the avatar or the name saves that account and runs loginAndFinish.
 * The "other" entry opens LoginActivity with request code 200, and a RESULT_OK from it runs the
 * same finishing step. The "LoginType" extra chooses how the screen closes and is carried in the
 * LoginAccountEntity event posted on EventBus: true after a login, false when a JSSDK login is
 * backed out of.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountStringUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

import de.greenrobot.event.EventBus;

public class QuickLoginActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;

    private CircleImageView iconView;
    private TextView nameText;

    private AccountEntity accountEntity;

    /**
     * Read from the "LoginType" extra. It decides the finish mode and whether leaving posts a
     * failure event, and it is forwarded to LoginActivity.
     */
    private LoginType loginType;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For JSSDK logins, leaving posts an event with false, so subscribers learn the login
        // ended without an account.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loginType == LoginType.JSSDK) {
                EventBus.getDefault().post(new LoginAccountEntity(loginType, false));
            }
            finishActi(this, 1);
        }
        // super.onKeyDown still runs for every key, the back key included, after this screen has
        // been closed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                if (loginType == LoginType.JSSDK) {
                    EventBus.getDefault().post(new LoginAccountEntity(loginType, false));
                }
                finishActi(this, 1);
                break;
            case R.id.quicklogin_icon:
            case R.id.quicklogin_name:
                // The account is saved before loginAndFinish, so subscribers to the posted event
                // already find it stored.
                AccountUtils.setAccountEntity(this, accountEntity);
                loginAndFinish();
                break;
            case R.id.quicklogin_other:
                Intent intent = new Intent(this, LoginActivity.class);
                // LoginActivity receives the same login type and account, plus a flag saying it
                // was opened from here.
                intent.putExtra("LoginType", loginType);
                intent.putExtra("accountEntity", accountEntity);
                intent.putExtra("isFromQuickLogin", true);
                startActivityForResult(intent, 200);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
        }
    }

    private void loginAndFinish() {
        ActivityUtils.getIntegarl(this, "SYS_LOGIN");
        int finishType = 1;
        // finishType is 0 for MYCOMMENT, ADDNEWSBROKE and ADDCONSULT, and 1 for every other type,
        // null included.
        if (loginType == LoginType.MYCOMMENT || loginType == LoginType.ADDNEWSBROKE || loginType == LoginType.ADDCONSULT) {
            finishType = 0;
        }
        finishActi(this, finishType);
        // The success event is posted after finishActi, carrying the login type so each subscriber
        // can tell which flow completed.
        EventBus.getDefault().post(new LoginAccountEntity(loginType, true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_quicklogin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountEntity = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        loginType = (LoginType) getIntent().getSerializableExtra("LoginType");
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(QuickLoginActivity.this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(AccountStringUtils.getCloudAccountOther(activity, R.string.regist_and_bound_account));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        iconView = (CircleImageView) findView(R.id.quicklogin_icon);
        nameText = (TextView) findView(R.id.quicklogin_name);

        iconView.setOnClickListener(this);
        nameText.setOnClickListener(this);

        findView(R.id.quicklogin_other).setOnClickListener(this);

        iconView.setBorderWidth((int) (getResources().getDimension(R.dimen.DIMEN_12PX)));
        iconView.setBorderColor(getResources().getColor(R.color.color_ffffff));
    }

    @Override
    protected void afterViewInit() {
        nameText.setText(accountEntity.getNickname());
        ImageLoadUtils.displayImage(activity, accountEntity.getThumb(), iconView, R.drawable.icon_head, ImageOptionsUtils
                .getHeadOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with RESULT_OK runs the same closing step as a direct tap; other results
        // leave this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    loginAndFinish();
                    break;
            }
        }
    }
}
