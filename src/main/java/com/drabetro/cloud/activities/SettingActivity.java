/*
 * Hosts MyFragment in the shared aty_setting layout under a themed title bar whose title is left
 * blank. It passes isSettingActi=true in the fragment's arguments, and the back button closes the
 * activity.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.MyFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class SettingActivity extends BaseFragmentActivity {

    private TextView backView, titleView;
    private RelativeLayout titleLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this,backView, R.string.txicon_top_back_48);

        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        // The title is cleared on purpose; the hosted fragment fills the screen's content.
        titleView.setText("");

        MyFragment mFragment = new MyFragment();
        Bundle bundle = new Bundle();
        // This is the same flag ServerActivity passes to its fragments.
        bundle.putBoolean("isSettingActi",true);
        mFragment.setArguments(bundle);
        // The fragment is added during initView. replace clears anything already in setting_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_frame, mFragment).commit();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            default:
                break;

        }

    }

}
