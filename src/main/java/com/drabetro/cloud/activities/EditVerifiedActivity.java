/*
 * Collects a real name and an identity number before the ID photo upload step. The next-step
 * button is enabled and tinted only while both trimmed fields are non-empty. A tap validates both
 * formats and sends them with the member id through the media cloud request. On success it opens
 * the photo upload screen without closing this one. This screen closes when an AccountEntity event
 * reaches afterVerified, so it stays registered on EventBus from initData until onDestroy.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EditVerifiedActivity extends BaseActivity {

    private AccountEntity account;


    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView backView;
    private TextView helpView;
    private EditText realNameInput;
    private EditText identityNumInput;
    private Button nextStepButton;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_verified_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The account is read from local storage, not from an intent extra. The help action reads
        // its cert_html from this object.
        account = AccountUtils.getAccountEntity(this);
        // 认证完成后通过事件回调 afterVerified 关闭页面
        EventBus.getDefault().register(this, "afterVerified", AccountEntity.class);
    }

    /**
     * Any AccountEntity posted on the default bus closes this screen; the payload itself is not
     * read.
     */
    public void afterVerified(AccountEntity account) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initData. Without it, the bus would keep a
        // reference to the destroyed activity and could still call afterVerified on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        helpView = (TextView) findView(R.id.tv_indicatorleft);// 帮助
        backView.setOnClickListener(this);

        helpView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(getResources().getString(R.string.Verified));
        BgTool.setTextColorAndIcon(this, helpView, R.string.text_icon_common_problem, R.color.color_ffffff, true);

        realNameInput = (EditText) findView(R.id.input_real_name);
        identityNumInput = (EditText) findView(R.id.input_identity_number);
        nextStepButton = (Button) findView(R.id.next_step);

    }
    @Override
    protected void afterViewInit() {
        realNameInput.addTextChangedListener(inputWatcher);
        identityNumInput.addTextChangedListener(inputWatcher);
        nextStepButton.setOnClickListener(this);
    }
    /**
     * The field is initialized when the instance is constructed. It therefore already exists when
     * afterViewInit attaches it, even though it is written below that method.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // One watcher serves both inputs, so both fields are re-read on every change to
            // either. Until the first edit, the button keeps whatever state the layout gives it.
            String name = realNameInput.getText().toString().trim();
            String identityNum = identityNumInput.getText().toString().trim();
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(identityNum)) {
                nextStepButton.setEnabled(false);
                // The cast expects the button's background to be a GradientDrawable, and the color
                // is set on that existing drawable.
                GradientDrawable next_stepBackground = (GradientDrawable) nextStepButton.getBackground();
                next_stepBackground.setColor(getResources().getColor(R.color.color_bdbdbd));
            } else {
                nextStepButton.setEnabled(true);
                GradientDrawable next_stepBackground = (GradientDrawable) nextStepButton.getBackground();
                next_stepBackground.setColor(getResources().getColor(R.color.color_c80505));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                String name = realNameInput.getText().toString().trim();
                String identityNum = identityNumInput.getText().toString().trim();
                // The format checks happen only here; each failure shows a toast and returns
                // without sending. The name is checked first, so when both are wrong only the name
                // message appears.
                if (!StringUtils.isName(name)) {
                    ToastUtils.show(activity, getResources().getString(R.string.input_correct_real_name));
                    return;
                }
                if (!StringUtils.isIdentityNumber(identityNum)) {
                    ToastUtils.show(activity, getResources().getString(R.string.input_correct_identity_number));
                    return;
                }
                CTMediaCloudRequest.getInstance().addRealNameAndIdentityNum(AccountUtils.getMemberId(activity), name, identityNum, new CmsSubscriber(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        // This screen stays open underneath. It is closed later by the
                        // afterVerified event, not here.
                        startActivity(new Intent(EditVerifiedActivity.this.activity, UploadIDCardPhotoActivity.class));
                    }

                    @Override
                    public void onFailure(String errStr) {
                        ToastUtils.show(EditVerifiedActivity.this.activity, errStr);
                    }

                });
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.tv_indicatorleft:
                Intent intent = new Intent(this, LinkActivity.class);
                // Sharing is hidden in the link screen, and the account's certification HTML is
                // passed as the page content.
                intent.putExtra("isShareVisi", false);
                intent.putExtra("html", account.getCert_html());
                intent.putExtra("title", getResources().getString(R.string.verified_common_problem));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
