/*
 * Changes the account password. Both fields are trimmed and checked locally. The old and new
 * values then go with the member id to the password-change call while a progress dialog is shown.
 * On success the screen simply closes. On failure the dialog is dismissed and the server message
 * is shown, leaving the inputs in place for another try.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

public class EditPasswordActivity extends BaseActivity {
    private AccountEntity account;
    private Dialog progressDialog;

    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private Button completeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_editpassword;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.edit_password);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        newPasswordInput = findView(R.id.editpassword_new);
        oldPasswordInput = findView(R.id.editpassword_old);
        completeButton = findView(R.id.editpassword_complete);
        completeButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright://返回键
                finishActi(this, 1);
                break;

            case R.id.editpassword_complete://完成
                savePassword();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty old password, then empty new
     * password, then a new password shorter than 6 characters. "abc12" (5 characters) is rejected
     * locally and never sent, while "abc123" (6) passes. The old password is only checked for
     * emptiness here; whether it is correct depends on the server's reply.
     */
    private void savePassword() {
        // Because of trimming, leading or trailing spaces never reach the request. " abc123 " goes
        // out as "abc123".
        String oldPassword = oldPasswordInput.getText().toString().trim();
        String newPassword = newPasswordInput.getText().toString().trim();
        if (StringUtils.isEmpty(oldPassword)) {
            showToast(R.string.input_oldpassword);
        } else if (StringUtils.isEmpty(newPassword)) {
            showToast(R.string.input_newpassword);
        } else if (newPassword.length() < 6) {
            showToast(R.string.newpassword_gt_six);
        } else {
            progressDialog.show();

            ApiManager.getInstance().modifyPassword(this, account.getMemberid(), oldPassword, newPassword, new ApiCallbacks.LogoutCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(BaseMemberEntity entity) {
                    progressDialog.dismiss();
                    // Unlike the address and nickname screens, no result intent is set here before
                    // closing.
                    finishActi(EditPasswordActivity.this, 1);
                }
            });
        }
    }
}
