/*
 * Language picker with two rows whose check marks mirror the integer "language" preference:
 * afterViewInit reads it (0 shows the first row checked, any other value including the missing-key
 * default shows the second), and a tap on the unselected row saves 0 or 1 right away. The save
 * button only restarts the app through its launch intent and closes the open activities.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class LanguageActivity extends BaseActivity {
    private TextView backIcon;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private RelativeLayout chineseLayout;
    private RelativeLayout koreanLayout;
    private TextView chineseChecked;//选中字体图片
    private TextView koreanChecked;//选中字体图片
    private TextView saveButton;//保存按钮

    @Override
    protected int getLayoutId() {
        return R.layout.aty_language_switch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backIcon = (TextView) findView(R.id.tx_indicatorright);
        backIcon.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backIcon, R.string.txicon_top_back_48);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.language_select);
        chineseLayout = (RelativeLayout) findView(R.id.chinese_layout);
        koreanLayout = (RelativeLayout) findView(R.id.korean_layout);
        chineseLayout.setOnClickListener(this);
        koreanLayout.setOnClickListener(this);
        chineseChecked = (TextView) findView(R.id.chinese_checked);
        koreanChecked = (TextView) findView(R.id.korean_checked);
        saveButton = (TextView) findView(R.id.tv_language_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // A missing key gives -1, which falls to the else branch and shows the second row as
        // selected.
        int lang = XmlUtils.getInstance(this).getKeyIntValue("language", -1);
        if (lang == 0) {
            chineseChecked.setVisibility(View.VISIBLE);
            koreanChecked.setVisibility(View.GONE);
        } else {
            chineseChecked.setVisibility(View.GONE);
            koreanChecked.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_language_save:
                // The choice is already stored by the row clicks, so saving only restarts the app.
                restartApp();
                break;
            case R.id.chinese_layout:
                // Tapping the row that is already checked writes nothing.
                if (chineseChecked.getVisibility() != View.VISIBLE) {
                    chineseChecked.setVisibility(View.VISIBLE);
                    koreanChecked.setVisibility(View.GONE);
                    XmlUtils.getInstance(this).saveKey("language", 0);
                }
                break;
            case R.id.korean_layout:
                if (koreanChecked.getVisibility() != View.VISIBLE) {
                    chineseChecked.setVisibility(View.GONE);
                    koreanChecked.setVisibility(View.VISIBLE);
                    XmlUtils.getInstance(this).saveKey("language", 1);
                }
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
        }
    }

    /**
     * 重启应用（切换语言）
     */
    private void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK lets this intent be started as the start of a task, and CLEAR_TOP clears the
        // activities above it if it is already running.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Closes the rest of the app's open activities after the launch intent has been started.
        finishAllActi();
    }
}
