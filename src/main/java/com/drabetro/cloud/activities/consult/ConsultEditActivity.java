package com.drabetro.cloud.activities.consult;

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
import com.drabetro.cloud.entities.ContentEditEnum;

import de.greenrobot.event.EventBus;

/**
 * Writes a question for the government consultation and sends it.
 */
public class ConsultEditActivity extends BaseActivity {
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_form;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        titleEdit = (EditText) findView(R.id.cloud_edit_title);
        contentEdit = (EditText) findView(R.id.cloud_edit_content);
        // The activity itself handles the submit click.
        findView(R.id.cloud_submit).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Both fields must be non-blank after trimming, or nothing is sent.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            showToast(R.string.content_null_hint);
            return;
        }
        // The member id comes from the account; "0" and the nulls are fixed arguments.
        CTMediaCloudRequest.getInstance().sendConsult(title, content, AccountUtils.getMemberId(this), "0", null, null, null, String.class,
                new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        showToast(R.string.already_success);
                        // The list of the user's own entries refreshes.
                        EventBus.getDefault().post(ContentEditEnum.CONSULT_ADD);
                        // The screen closes only on success. On failure the form stays open, so
                        // the typed text is kept.
                        finishActi(ConsultEditActivity.this, 1);
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
}
