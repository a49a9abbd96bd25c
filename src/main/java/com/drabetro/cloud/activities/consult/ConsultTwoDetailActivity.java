package com.drabetro.cloud.activities.consult;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.ConsultDetailEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

/**
 * A consultation question (the "contentId" extra): its title and text.
 */
public class ConsultTwoDetailActivity extends BaseActivity {
    private String contentId;
    private TextView titleView;
    private TextView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null if the extra is missing, and it is passed to the request as it is.
        contentId = getIntent().getStringExtra("contentId");
    }

    @Override
    protected void initView() {
        // The page title bar shows the question's title once the reply arrives.
        titleView = (TextView) findView(R.id.cloud_title);
        contentView = new TextView(this);
        // The padding is in pixels, not dp.
        contentView.setPadding(24, 24, 24, 24);
        ((FrameLayout) findView(R.id.cloud_frame)).addView(contentView);
    }

    @Override
    protected void afterViewInit() {
        CTMediaCloudRequest.getInstance().requestConsultDetailData(contentId, AccountUtils.getMemberId(this), ConsultDetailEntity.class,
                new CmsSubscriber<ConsultDetailEntity>(this) {
                    @Override
                    public void onSuccess(ConsultDetailEntity detail) {
                        // An empty reply leaves both the title and the text blank.
                        if (detail != null) {
                            titleView.setText(detail.getTitle());
                            contentView.setText(detail.getContent());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }
}
