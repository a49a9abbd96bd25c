package com.drabetro.cloud.activities.broken;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.BrokeItem;
import com.drabetro.zett.R;

/**
 * A news tip (the "entity" extra): its title and text.
 */
public class BrokeDetailActivity extends BaseActivity {
    private BrokeItem item;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null if the extra is missing.
        item = (BrokeItem) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        TextView content = new TextView(this);
        // The padding is in pixels, not dp.
        content.setPadding(24, 24, 24, 24);
        ((FrameLayout) findView(R.id.cloud_frame)).addView(content);
        // Without an item, the title and text stay blank.
        if (item != null) {
            ((TextView) findView(R.id.cloud_title)).setText(item.getTitle());
            content.setText(item.getContent());
        }
    }

    @Override
    protected void afterViewInit() {
    }
}
