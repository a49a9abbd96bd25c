/*
 * Final screen of the verification flow; it makes one of three panels visible: submitted, not
 * passed with the rejection reason, or a verified summary. When it is opened with
 * isFromUploadHandheldIDCardActivity set, the submitted panel is shown whatever the state.
 * Otherwise the account's cert_state chooses: -1 is not passed, 1 is verified, and any other value
 * is submitted. The buttons post the AccountEntity on EventBus, which closes the screens
 * registered for it, including this one. Re-certification posts first and then opens
 * EditVerifiedActivity.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import de.greenrobot.event.EventBus;

public class VerifiedEndingActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView rightIndicator;
    private TextView leftIndicator;
    private TextView centerTitle;
    private LinearLayout notPassLayout;
    private TextView notPassNotice;
    private Button reCertificationButton;
    private LinearLayout submittedLayout;
    private Button submittedButton;
    private RelativeLayout verifiedLayout;
    private CircleImageView avatarImage;
    private TextView realNameText;
    private TextView identityNumText;
    private AccountEntity accountEntity;
    /**
     * True when the launching intent carries the handheld-upload extra; it forces the submitted
     * panel.
     */
    private boolean fromUploadHandheld;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_verified_ending;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountEntity = AccountUtils.getAccountEntity(this);
        // Because this screen registers too, its own post in onClick reaches afterVerified and
        // closes it.
        EventBus.getDefault().register(this, "afterVerified", AccountEntity.class);
        if(getIntent() != null) {
            // Stays false when the extra is missing.
            fromUploadHandheld = getIntent().getBooleanExtra("isFromUploadHandheldIDCardActivity", false);
        }
    }

    public void afterVerified(AccountEntity accountEntity) {
        finish();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        rightIndicator = (TextView) findView(R.id.tx_indicatorright);
        leftIndicator = (TextView) findView(R.id.tv_indicatorleft);
        rightIndicator.setOnClickListener(this);
        leftIndicator.setOnClickListener(this);
        BgTool.setTextBgIcon(this, rightIndicator, R.string.txicon_top_back_48);
        BgTool.setTextBgIcon(this, leftIndicator, R.string.txicon_top_back_48);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        centerTitle.setText(getResources().getString(R.string.Verified));
        BgTool.setTextColorAndIcon(this, leftIndicator, R.string.text_icon_common_problem, R.color.color_ffffff, true);

        notPassLayout = (LinearLayout) findView(R.id.ll_not_pass);
        notPassNotice = (TextView) findView(R.id.not_pass_verified_notice);
        reCertificationButton = (Button) findView(R.id.re_certification);
        DrawableUtils.setSolidColor((GradientDrawable) reCertificationButton.getBackground(),
                ActivityUtils.getThemeColor(this));

        submittedLayout = (LinearLayout) findView(R.id.ll_submitted);
        submittedButton = (Button) findView(R.id.submitted);
        DrawableUtils.setSolidColor((GradientDrawable) submittedButton.getBackground(),
                ActivityUtils.getThemeColor(this));

        verifiedLayout = (RelativeLayout) findView(R.id.rl_verified);
        avatarImage = (CircleImageView) findView(R.id.avatar);
        realNameText = (TextView) findView(R.id.real_name);
        identityNumText = (TextView) findView(R.id.identity_num);
    }

    @Override
    protected void afterViewInit() {
        if(fromUploadHandheld) {
            submittedLayout.setVisibility(View.VISIBLE);
            submittedButton.setOnClickListener(this);
        } else {
            // With no stored account, no panel is made visible.
            if(accountEntity != null) {
                switch (accountEntity.getCert_state()) {
                    case -1:
                        notPassLayout.setVisibility(View.VISIBLE);
                        // The rejection reason is put into the not-passed notice's format string.
                        notPassNotice.setText(String.format(getResources()
                                .getString(R.string.not_pass_verified_notice), accountEntity.getMember_reject_reason()));
                        reCertificationButton.setOnClickListener(this);
                        break;
                    case 1:
                        verifiedLayout.setVisibility(View.VISIBLE);
                        // In the verified state the listener goes on submittedButton, the same
                        // button used by the submitted panel.
                        submittedButton.setOnClickListener(this);

                        imageLoader.displayImage(accountEntity.getThumb(), avatarImage);
                        realNameText.setText(accountEntity.getTruename());
                        // Keeps the first character and everything from index 15 on, with 13
                        // asterisks between them, so "ABCDEFGHIJKLMNOPQR" shows as
                        // "A*************PQR"; the number must be at least 15 characters long.
                        String identityNum = accountEntity.getId_card_number().substring(0, 1) +
                                "*************" + accountEntity.getId_card_number().substring(15);
                        identityNumText.setText(identityNum);
                        break;
                    default:
                        submittedLayout.setVisibility(View.VISIBLE);
                        submittedButton.setOnClickListener(this);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
            case R.id.submitted:
                // The back icon and the submitted button only post the account, which closes this
                // screen and the other registered screens of the flow.
                EventBus.getDefault().post(accountEntity);
                break;
            case R.id.re_certification:
                EventBus.getDefault().post(accountEntity);
                // The post comes before the edit screen opens, so the earlier verification screens
                // and this one close while EditVerifiedActivity starts.
                startActivity(new Intent(this, EditVerifiedActivity.class));
                break;
            case R.id.tv_indicatorleft:
                Intent intent = new Intent(this, LinkActivity.class);
                intent.putExtra("isShareVisi", false);
                // The html extra is null when no account was loaded.
                intent.putExtra("html", accountEntity != null ? accountEntity.getCert_html() : null);
                intent.putExtra("title", getResources().getString(R.string.verified_common_problem));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the EventBus registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
