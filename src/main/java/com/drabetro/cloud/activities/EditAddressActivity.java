/*
 * Lets the user change the account address. The account arrives as a serialized "accountEntity"
 * extra and the trimmed input is checked against it. A changed value is sent to the member-info
 * update call under the field name "address", with a progress dialog covering the request and
 * dismissed on either outcome. On success the new address goes back to the caller as a RESULT_OK
 * extra. The caller must start this screen for a result to receive it.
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
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 修改地址
 */
public class EditAddressActivity extends BaseActivity {
    private AccountEntity account;
    private Dialog progressDialog;

    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private EditText addressInput;
    private Button editButton;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_editaddress;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This extra must be present, because saveAddress reads its address and member id without
        // a null check.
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
        titleText.setText(R.string.edit_address);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));
        addressInput = findView(R.id.editaddress_address);
        editButton = findView(R.id.editaddress_edit);
        editButton.setOnClickListener(this);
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

            case R.id.editaddress_edit://保存
                saveAddress();
                break;
        }
    }

    /**
     * There are three outcomes. Empty input only shows a prompt and stays open. Input equal to the
     * stored address closes with no result and no request. Anything else is sent to the server.
     * For example, "  Main St " trims to "Main St", and if that equals the stored address nothing
     * is sent.
     */
    private void saveAddress() {
        final String address = addressInput.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            showToast(R.string.input_address);
        } else if (address.equals(account.getAddress())) {
            finishActi(this, 1);
        } else {
            progressDialog.show();

            ApiManager.getInstance().updateMemberInfo(this, account.getMemberid(), "address", address, new ApiCallbacks.LogoutCallback() {
                @Override
                public void onFailure(String errorSr) {
                    progressDialog.dismiss();
                    showToast(errorSr);
                }

                @Override
                public void onSuccess(BaseMemberEntity entity) {
                    progressDialog.dismiss();

                    Intent intent = new Intent();
                    // The trimmed string that was sent is the one placed in the result, so the
                    // caller can show it without reloading the account.
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finishActi(EditAddressActivity.this, 1);
                }
            });
        }
    }
}
