/*
 * Lets a user set a new password for an account passed in by the previous screen. initData reads
 * the account extra and creates a progress dialog up front. initView wires the back and complete
 * buttons and sets the titles. submitPassword validates the input, then calls
 * ApiManager.setNewPassword. The callback dismisses the dialog in both outcomes. On success it
 * returns RESULT_OK and closes. On failure it shows the error text and stays open.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountStringUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 修改用户密码Activity
 */
public class NewPasswordActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView backView, titleView;
    private EditText passwordInput;
    private TextView contentTitle;
    /**
     * Taken from the launching intent and sent unchanged with the new password.
     */
    private String account;
    /**
     * Created once in initData, so every submission reuses the same dialog.
     */
    private Dialog progressDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.newpasswprd_complete:
                submitPassword();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_newpassword;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(AccountStringUtils.getCloudAccount(activity));
        passwordInput = (EditText) findView(R.id.newpassword_password);
        findView(R.id.newpasswprd_complete).setOnClickListener(this);
        contentTitle = (TextView) findView(R.id.newpassword_contenttitle);
        contentTitle.setText(AccountStringUtils.getCloudAccountOther(activity, R.string.account_findpassword));
    }

    @Override
    protected void afterViewInit() {

    }

    private void submitPassword() {
        // Trimming happens before both the checks and the request. For example, "  abc123  " is
        // sent as "abc123".
        String password = passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            showToast(R.string.input_password);
        } else if (password.length() < 6) {
            showToast(R.string.password_gt_six);
        } else {
            // The dialog is shown before the request and dismissed in both callback branches, so
            // it never stays up after a reply.
            progressDialog.show();
            ApiManager.getInstance().setNewPassword(this, account, password, new ApiCallbacks.LogoutCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(BaseMemberEntity entity) {
                    progressDialog.dismiss();
                    // The result code tells the calling screen that the password was changed,
                    // before finishActi closes this one.
                    setResult(Activity.RESULT_OK);
                    finishActi(NewPasswordActivity.this, 1);
                }
            });
        }
    }
}
