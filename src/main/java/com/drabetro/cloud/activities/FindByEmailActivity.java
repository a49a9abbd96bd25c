/*
 * Confirmation screen shown after a message was sent to an email account. It reads the account and
 * page title from the launching Intent, highlights the account inside a sentence, and returns
 * RESULT_OK to its caller when closed by the back key, the title back button or the complete
 * button.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class FindByEmailActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    private TextView emailText;
    private TextView contentTitleText;
    private String account;
    private String pageTitle;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The caller gets RESULT_OK even when the user backs out, the same as with the
            // complete button.
            setResult(Activity.RESULT_OK);
            finishActi(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
            case R.id.findbyemail_complete:
                setResult(Activity.RESULT_OK);
                finishActi(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_findbyemail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
        pageTitle = getIntent().getStringExtra("title");
        // Defaulting to an empty string keeps setText and the equals check in initView from
        // receiving null.
        if (pageTitle == null) {
            pageTitle = "";
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(pageTitle);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        emailText = (TextView) findView(R.id.findbyemail_email);

        findView(R.id.findbyemail_complete).setOnClickListener(this);

        contentTitleText = (TextView) findView(R.id.findbyemail_contenttitle);
        // A title that matches the bound-email string picks the bound-email heading; any other
        // title, including the empty default, picks the find-password heading.
        contentTitleText.setText(pageTitle.equals(getString(R.string.boundemail)) ? R.string.account_boundemal : R.string.account_findpassword);
    }

    @Override
    protected void afterViewInit() {
        String text = getString(R.string.already_success) + "  " + account + "  " + getString(R.string.send_email);
        int start = text.indexOf(account);
        int end = start + account.length();

        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.color_efbdba));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the account.
        styled.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailText.setText(styled);

    }
}
