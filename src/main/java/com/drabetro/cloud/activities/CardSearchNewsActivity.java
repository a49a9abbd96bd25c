package com.drabetro.cloud.activities;

import android.os.Bundle;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.CardSearchNewsFragment;
import com.drabetro.zett.R;

/**
 * The news search of the card template (its search page on a screen of its own).
 */
public class CardSearchNewsActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // The shared frame's title is hidden, so the page shows the fragment alone.
        findView(R.id.cloud_title).setVisibility(android.view.View.GONE);
    }

    @Override
    protected void afterViewInit() {
        // Using replace rather than add means a repeated call still leaves one fragment in the
        // frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.cloud_frame, new CardSearchNewsFragment()).commit();
    }
}
