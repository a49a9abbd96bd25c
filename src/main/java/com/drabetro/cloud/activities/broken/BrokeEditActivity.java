package com.drabetro.cloud.activities.broken;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.drabetro.cloud.entities.ContentEditEnum;

import de.greenrobot.event.EventBus;

/**
 * Writes a news tip for a column (the "menuEntity" extra, the column at "pos") and sends it.
 */
public class BrokeEditActivity extends BaseActivity {
    private BrokeMenuEntity menu;
    private int pos;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_form;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menu = (BrokeMenuEntity) getIntent().getSerializableExtra("menuEntity");
        // This defaults to 0 when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.cloud_title)).setText(R.string.broke_latest);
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
        // Without a menu or a list, or with pos at or past its end, the tip is sent with a null
        // column id. For example, pos 3 with 2 columns gives null.
        String brandId = menu == null || menu.getList() == null || pos >= menu.getList().size() ? null : menu.getList().get(pos).getId();
        CTMediaCloudRequest.getInstance().sendReport(title, content, AccountUtils.getMemberId(this), null, null, null, "0", brandId, null,
                String.class, new CmsSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        showToast(R.string.already_success);
                        // The list of the user's own entries refreshes.
                        EventBus.getDefault().post(ContentEditEnum.BROKE_ADD);
                        // The screen closes only on success. On failure the form stays open, so
                        // the typed text is kept.
                        finishActi(BrokeEditActivity.this, 1);
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
}
