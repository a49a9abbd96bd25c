/*
 * Collects a receiver name, phone number and address to redeem a points good named by intent
 * extras. A confirm tap checks the fields and shows a confirmation dialog; its positive button
 * opens a progress dialog and sends the exchange request. On success the form closes and
 * MyExchangeActivity opens for the same bind id. A failure in either callback only dismisses the
 * progress dialog and shows the error. The request's client is kept so that onDestroy can cancel
 * it.
 */
package com.drabetro.cloud.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.ConfirmDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

public class GoodDetailAdressActivity extends BaseActivity {

    private TextView titleText;
    private TextView backText;
    private RelativeLayout titleLayout;


    private EditText nameInput,phoneInput,addressInput;
    private TextView cancelButton,confirmButton;


    private ProgressDialog progressDialog;


    /**
     * Read from the "islimit" extra with a default of 0 and passed to the request unchanged.
     */
    private int limit;
    /**
     * Used twice: in the exchange request and as the extra for the exchange record screen.
     */
    private String bindId;
    private String goodId,statement;

    /**
     * The three receiver fields are filled from the inputs on each confirm tap, and exchangeGood
     * reads them later after the dialog is confirmed.
     */
    private String receiverName;
    private String receiverPhone; /* 收件人手机号 */
    private String receiverAddress;

    /**
     * Holds the running request so onDestroy can cancel it if the user leaves while it is in
     * flight.
     */
    private OpenCmsClient client;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                //确定按钮
                receiverName = nameInput.getText().toString().trim();
                receiverPhone = phoneInput.getText().toString().trim();
                receiverAddress = addressInput.getText().toString().trim();

                // Fields are checked in order and only the first failure is shown. The phone must
                // be exactly 11 characters after trimming, and no digit check is made, so
                // "12345678901" passes and "1380013800" fails.
                if (receiverName==null||StringUtils.isEmpty(receiverName)){
                    ToastUtils.show(this,getResources().getString(R.string.linkman_cannot_null));
                }else if (receiverPhone==null|| StringUtils.isEmpty(receiverPhone)||receiverPhone.length()!=11){
                    ToastUtils.show(this,getResources().getString(R.string.contact_number_error));
                }else if (receiverAddress==null||StringUtils.isEmpty(receiverAddress)){
                    ToastUtils.show(this, getResources().getString(R.string.address_cannot_null));
                }else {  showConfirmDialog();}

                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.cancel:
                //取消按钮
                finishActi(this, 1);
                break;
        }
    }

    /**
     * Two-step confirmation: cancel only closes the dialog, and the form stays filled so it can be
     * sent again.
     */
    private void showConfirmDialog() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The progress dialog is created here, before exchangeGood, because both
                        // request callbacks dismiss it.
                        progressDialog = ProgressDialog.show(GoodDetailAdressActivity.this,  getResources().getString(R.string.tip), getResources().getString(R.string.exchanging_tips));
                        exchangeGood();
                    }
                });

        ConfirmDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 兑换商品的接口
     */
    protected void exchangeGood() {
        // Sends the bind id, good id, receiver details and limit. The result is delivered to the
        // CmsSubscriber built with this activity.
        client = CTMediaCloudRequest.getInstance().requestGetIntegarlGood(
                bindId, goodId, receiverName,receiverPhone,
                receiverAddress, limit,BaseResultEntity.class, new CmsSubscriber<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResult) {
                        // A reply can arrive in onSuccess with state false; that case is handled
                        // like an error, using the server's error text.
                        if (baseResult.isState()) {
                            progressDialog.dismiss();
                            ToastUtils.show(activity, getResources().getString(R.string.exchange_success));
                            // Closes the form and then opens the exchange record screen for the
                            // same bind id.
                            GoodDetailAdressActivity.this.finish();
                            openExchangeRecord(bindId);
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.show(activity, baseResult.getError());
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        progressDialog.dismiss();
                        ToastUtils.show(activity, error);
                    }
                });
    }
    /**
     * Passes the bind id and the statement text received in the intent on to the record screen.
     */
    private void openExchangeRecord(String bindId) {
        Intent intent = new Intent(this,MyExchangeActivity.class);
        intent.putExtra("bind_id",bindId);
        intent.putExtra("statement",statement);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.im_adress_good_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindId =getIntent().getStringExtra("bind_id");
        goodId = getIntent().getStringExtra("good_id");
        limit = getIntent().getIntExtra("islimit",0);
        statement = getIntent().getStringExtra("statement");

    }

    @Override
    protected void initView() {
        // Views are only looked up here; afterViewInit sets the title and attaches the click
        // listeners.
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backText = (TextView) findView(R.id.tx_indicatorright);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);

        cancelButton = (TextView) findView(R.id.cancel);
        confirmButton = (TextView) findView(R.id.confirm);

        nameInput = (EditText) findView(R.id.et_name);
        phoneInput = (EditText) findView(R.id.et_phone);
        addressInput = (EditText) findView(R.id.et_address);




    }

    @Override
    protected void afterViewInit() {

        // The title bar takes the app's theme color, and the back text gets the shared back icon.
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        titleText.setText(getResources().getString(R.string.take_delivery_info));
        BgTool.setTextBgIcon(this, backText, R.string.txicon_top_back_48);
        backText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending exchange request so its callbacks do not act on a destroyed activity.
        cancelApiRequest(client);
    }
}
