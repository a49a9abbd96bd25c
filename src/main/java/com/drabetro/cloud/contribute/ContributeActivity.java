/*
 * Opening screen for contributions: a header with a back control and two rows that open the create
 * screen (ContributeEditActivity) and the list of the user's own contributions
 * (MyContributionActivity). initView binds the header, icon and title views, and afterViewInit
 * uses them to apply colours, icon glyphs and click listeners, so initView has to run first. Every
 * click goes to onClick, which starts the matching screen or closes this one.
 */
package com.drabetro.cloud.contribute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

public class ContributeActivity extends BaseActivity {
    private RelativeLayout header;
    private TextView createIcon;
    private TextView myIcon;
    private TextView myRight;
    private TextView backText;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_contribute;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        header = (RelativeLayout) findView(R.id.contribute_header);
        createIcon = (TextView) findView(R.id.create_contribution_icon);
        myIcon = (TextView) findView(R.id.my_contribution_icon);
        myRight = (TextView) findView(R.id.my_contribution_right);
        backText = (TextView) findView(R.id.tv_back);
        titleText = (TextView) findView(R.id.tv_title);
    }

    @Override
    protected void afterViewInit() {
        // The header takes its colour from ActivityUtils.getThemeColor rather than a fixed colour
        // resource, so it follows the app theme.
        header.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backText.setOnClickListener(this);
        titleText.setText(getString(R.string.contribution_label));
        // Icons are text glyphs from string resources, tinted through BgTool: back in
        // color_ffffff, create in color_f6a623 and "my" in color_bbbbbb.
        BgTool.setTextColorAndIcon(this, backText, R.string.text_icon_contribution_back, R.color.color_ffffff, true);
        BgTool.setTextColorAndIcon(this, createIcon, R.string.text_icon_create_contribution, R.color.color_f6a623, true);
        BgTool.setTextColorAndIcon(this, myIcon, R.string.text_icon_my_contribution, R.color.color_bbbbbb, true);
        BgTool.setTextBgIcon(this,myRight, R.string.txicon_next_dark, R.color.color_40333333);
        // Clicks are attached to the row containers, not to the icon TextViews, so a tap anywhere
        // on a row opens its screen.
        findView(R.id.create_contribution_ll).setOnClickListener(this);
        findView(R.id.my_contribution).setOnClickListener(this);
    }


    /**
     * Both forward screens are started and then given AnimationUtil transition type 0. Back closes
     * this screen through finishActi with argument 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_contribution_ll:
                startActivity(new Intent(this, ContributeEditActivity.class));
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.my_contribution:
                startActivity(new Intent(this, MyContributionActivity.class));
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.tv_back:
                finishActi(this, 1);
                break;
        }
    }
}
