/*
 * Starts password recovery: it takes a phone number or an e-mail address, sends it to the server
 * with findPassword, and opens the e-mail or phone recovery screen with the server's reply. The
 * progress dialog built in initData is shown during the request and dismissed in both callbacks.
 * When the recovery screen returns RESULT_OK, this screen closes as well. FLAG_SECURE keeps the
 * window out of screenshots.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drabetro.cloud.adapters.AreaCodeAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountStringUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 找回密码用的页面
 */
public class FindPasswordActivity extends BaseActivity {

    private TextView titleText,contentTitle ,backText ,dropDownIcon;
    private RelativeLayout titleLayout;
    private EditText accountInput;
    private Button nextButton;
    /**
     * Created in initData before any click can reach submitAccount, which shows it.
     */
    private Dialog progressDialog;
    /**
     * Filled from R.array.area_code_array; its selected code is placed in front of any account
     * that is not an e-mail address.
     */
    private Spinner areaSpinner;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.findpassword_nextstep:
                submitAccount();
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
        }
    }
    /**
     * Checks are made in order: empty, then a phone or e-mail format test, and only input that
     * passes both is sent to the server.
     */
    private void submitAccount() {
         String account = accountInput.getText().toString().trim();
        // Unless the input is an e-mail address, the area code, with "+" removed, is put in front
        // of the trimmed input, so the empty check below sees the prefix too; for example "+86"
        // and "138..." become "86138...".
        if (!StringUtils.isEmail(account)) {
            account =areaSpinner.getSelectedItem().toString().replace("+","")+account;
        }
        if (StringUtils.isEmpty(account)) {
            showToast(R.string.input_account);
        } else if ((!StringUtils.isMobileNO(account)) && (!StringUtils.isEmail(account))) {
            showToast(R.string.account_fail);
        } else {
            progressDialog.show();
            // The anonymous callback can only capture an effectively final variable, and account
            // is reassigned above.
            final String finalAccount = account;
            ApiManager.getInstance().findPassword(this, account, new ApiCallbacks.BindCallback() {
                @Override
                public void onFailure(String errorSr) {
                    showToast(errorSr);
                    progressDialog.dismiss();
                }
                @Override
                public void onSuccess(FindPasswordEntity entity) {
                    progressDialog.dismiss();
                    Intent intent = null;
                    // The server's type picks the recovery screen: "email" goes to the e-mail flow
                    // and every other value to the phone flow, and both get the account as sent.
                    if (entity.getType().equals("email")) {
                        intent = new Intent(FindPasswordActivity.this, FindByEmailActivity.class);
                        intent.putExtra("title", AccountStringUtils.getCloudAccount(activity));
                        intent.putExtra("account", finalAccount);
                    } else {
                        intent = new Intent(FindPasswordActivity.this, FindByPhonenumActivity.class);
                        intent.putExtra("account", finalAccount);
                    }
                    intent.putExtra("data", entity);
                    // The result is handled in onActivityResult, where only the result code is
                    // checked.
                    startActivityForResult(intent, 300);
                    // Runs right after startActivityForResult so the transition animation applies
                    // to the new screen.
                    AnimationUtil.setAcitiityAnimation(FindPasswordActivity.this, 0);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen, since the recovery finished in the child screen.
        if (resultCode == RESULT_OK) {
            finishActi(this, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_findpassword;
    }

    @Override
    protected void setWindowFlag() {
        super.setWindowFlag();
        // Setting the flag with itself as the mask adds FLAG_SECURE and leaves the other window
        // flags as the base class set them.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Built once with a null title and reused for every submit.
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    protected void initView() {

        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backText = (TextView) findView(R.id.tx_indicatorright);
        backText.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backText, R.string.txicon_top_back_48);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(AccountStringUtils.getCloudAccount(activity));
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        accountInput = (EditText) findView(R.id.findpassword_accountnum);
        nextButton = (Button) findView(R.id.findpassword_nextstep);
        nextButton.setOnClickListener(this);

        contentTitle=  (TextView) findView(R.id.findpassword_contenttitle);
        contentTitle.setText(R.string.account_findpassword);

        areaSpinner = (Spinner) findView(R.id.spinner);
        // The adapter shows these codes; submitAccount reads the selected item's string and strips
        // "+".
        String[] mItems = getResources().getStringArray(R.array.area_code_array);
        AreaCodeAdapter adapter = new AreaCodeAdapter(this, R.layout.spinner_text_item,mItems);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        areaSpinner.setAdapter(adapter);

        dropDownIcon = (TextView) findView(R.id.text_drop_down);
        BgTool.setTextColorAndIcon(this, dropDownIcon, R.color.color_333333, -1, R.string.text_icon_drop_down,true);



    }

    /**
     * Everything is set up in initView, so nothing is left for this step.
     */
    @Override
    protected void afterViewInit() {

    }

}
