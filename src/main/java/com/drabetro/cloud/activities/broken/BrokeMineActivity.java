package com.drabetro.cloud.activities.broken;

import android.os.Bundle;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.BrokeContent;
import com.drabetro.zett.R;

/**
 * The member's own news tips of a column (the "menuItem" and "settingsEntity" extras).
 */
public class BrokeMineActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.cloud_title)).setText(R.string.txicon_broken_mine);
    }

    @Override
    protected void afterViewInit() {
        BrokeContent content = new BrokeContent();
        Bundle args = new Bundle();
        // The extras are copied one by one, and a missing one arrives as null.
        args.putSerializable("menuItem", getIntent().getSerializableExtra("menuItem"));
        args.putSerializable("settingsEntity", getIntent().getSerializableExtra("settingsEntity"));
        // This marks the list as the member's own tips rather than the whole column.
        args.putBoolean("isMyBroke", true);
        content.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.cloud_frame, content).commit();
    }
}
