package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

/**
 * Asks a platform account a question (the "accountid" extra); a sent question closes the screen.
 */
public class PlatformQaEditActivity extends BaseActivity {
    private String accountId;
    private EditText questionEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_form;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null if the extra is missing, and it is sent as it is.
        accountId = getIntent().getStringExtra("accountid");
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.cloud_title)).setText(R.string.platfom_ask_bar_label);
        // The shared form has a title box, but a question has only a body, so the box is hidden.
        findView(R.id.cloud_edit_title).setVisibility(View.GONE);
        questionEdit = (EditText) findView(R.id.cloud_edit_content);
        // The activity itself handles the submit click.
        findView(R.id.cloud_submit).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so a whitespace-only question is rejected as empty.
        String question = questionEdit.getText().toString().trim();
        if (StringUtils.isEmpty(question)) {
            showToast(R.string.content_null_hint);
            return;
        }
        CTMediaCloudRequest.getInstance().postOAFaq(AccountUtils.getMemberId(this), accountId, question, null, null, String.class,
                new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // RESULT_OK tells the opening screen that a question was sent.
                        setResult(RESULT_OK);
                        finishActi(PlatformQaEditActivity.this, 1);
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
}
