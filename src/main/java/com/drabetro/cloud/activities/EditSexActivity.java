/*
 * Lets the user pick a gender by toggling two check icons; the visible icon is the only record of
 * the choice. The stored gender preselects an icon when it matches the localized man or woman
 * string. Leaving the screen by the title back button or the device back key turns the visible
 * icon back into a localized string. That string is returned under "sex" with RESULT_OK. No server
 * request is made here, so saving the value is up to the caller.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * 修改性别
 */
public class EditSexActivity extends BaseActivity {

    private AccountEntity account;

    private RelativeLayout titleLayout;
    private TextView backView;
    private TextView titleText;
    private ImageView manIcon;
    private ImageView womanIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_editsex;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        account = (AccountEntity) getIntent().getSerializableExtra("accountEntity");
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.edit_sex);
        AppImageUtils.setAccountTitleIcon(this, (ImageView) findView(R.id.title_icon));

        manIcon = findView(R.id.editsex_man_icon);
        womanIcon = findView(R.id.editsex_woman_icon);

        findView(R.id.editsex_man).setOnClickListener(this);
        findView(R.id.editsex_woman).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        String sex = account.getGender();
        // Both icons start hidden. A null, empty or unrecognized stored gender therefore shows no
        // selection, and leaving the screen would return the unknown string.
        manIcon.setVisibility(View.GONE);
        womanIcon.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(sex)) {
            if (sex.equals(getString(R.string.man))) {
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
            } else if (sex.equals(getString(R.string.woman))) {
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The device back key also goes through saveSex so the choice is returned. The key event
        // is then still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//手机按下返回键
            saveSex();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editsex_man://男
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
                break;

            case R.id.editsex_woman://女
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.VISIBLE);
                break;

            case R.id.tx_indicatorright://返回键
                saveSex();
                break;
        }
    }

    /**
     * Man is checked first. Every path that shows an icon hides the other one, so at most one is
     * ever visible. With neither visible, for example when the user never tapped and no gender was
     * stored, the unknown string is returned.
     */
    private void saveSex() {
        String sex;
        if (manIcon.getVisibility() == View.VISIBLE) {
            sex = getString(R.string.man);
        } else if (womanIcon.getVisibility() == View.VISIBLE) {
            sex = getString(R.string.woman);
        } else {
            sex = getString(R.string.unknown);
        }

        Intent intent = new Intent();
        intent.putExtra("sex", sex);
        setResult(RESULT_OK, intent);
        finishActi(this, 1);
    }
}
