package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.PlatformQaAnswerFragment;
import com.drabetro.zett.R;

/**
 * The member's questions to the platform accounts, with their answers.
 */
public class PlatformMyQaActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.cloud_title)).setText(R.string.platfom_ask_bar_label);
    }

    @Override
    protected void afterViewInit() {
        PlatformQaAnswerFragment fragment = new PlatformQaAnswerFragment();
        // All of the activity's extras pass through unchanged as the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.cloud_frame, fragment).commit();
    }
}
