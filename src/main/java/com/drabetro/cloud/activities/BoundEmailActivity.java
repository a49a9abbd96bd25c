/*
 * Lets an account bind a new email address: the entered address is checked locally, sent to the
 * server through ApiManager.bindEmail, and on success the user goes to FindByEmailActivity to
 * verify it. When that screen returns RESULT_OK, the address is passed back to the caller under
 * the email extra and this screen closes. The account comes from the accountEntity intent extra
 * and must be present before bind is tapped.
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
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 绑定邮箱Activity
 */
public class BoundEmailActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleView;

    private Button boundButton;
    private EditText emailInput;
    private AccountEntity account;
    /**
     * Created in initData and shown while the bind request runs; both request callbacks dismiss
     * it.
     */
    private Dialog progressDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright: // 返回
                BoundEmailActivity.this.finishActi(BoundEmailActivity.this, 1);
                break;

            case R.id.boundemail_bound:
                bindEmail();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_boundemail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // bindEmail needs this account for its current email and member id.
        account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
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
        titleView.setText(R.string.boundemail);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        emailInput = (EditText) findView(R.id.boundemail_email);
        boundButton = (Button) findView(R.id.boundemail_bound);
        boundButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    /**
     * 绑定邮箱
     */
    private void bindEmail() {
        // Checks run in order: empty, then invalid format, then unchanged; an address equal to the
        // current one closes the screen without a request or a result.
        final String email = emailInput.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            showToast(R.string.input_email);
        } else if (!StringUtils.isEmail(email)) {
            showToast(R.string.input_valid_email);
        } else if (email.equals(account.getEmail())) {
            finishActi(this, 1);
        } else {
            progressDialog.show();
            ApiManager.getInstance().bindEmail(this, account.getMemberid(), email,
                    new ApiCallbacks.BindCallback() {
                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                        }

                        @Override
                        public void onSuccess(FindPasswordEntity entity) {
                            progressDialog.dismiss();
                            Intent intent = new Intent(BoundEmailActivity.this, FindByEmailActivity.class);
                            // Request code 700 ties the verification result back to
                            // onActivityResult.
                            intent.putExtra("account", email);
                            intent.putExtra("title", getString(R.string.boundemail));
                            startActivityForResult(intent, 700);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification for request 700 returns data, and the email is read again
        // from the input field, untrimmed, rather than taken from the value sent to the server.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 700:// 邮箱验证
                    Intent returnData = new Intent();
                    returnData.putExtra("email", emailInput.getText().toString());
                    BoundEmailActivity.this.setResult(RESULT_OK, returnData);
                    BoundEmailActivity.this.finishActi(BoundEmailActivity.this, 1);
                    break;

                default:
                    break;
            }
        }
    }
}
