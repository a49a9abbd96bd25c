/*
 * Full-screen language picker: a single press on the image picks a language by which half of the
 * screen the press lands in, stores that choice, marks the first-run flag and restarts into the
 * main screen as a fresh task.
 */
package com.drabetro.zett.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.utils.LocalManageUtil;

/**
 * 语言选择页面
 */
public class ChoiceActivity extends BaseActivity {

    private Context mContext;

    /**
     * Also caches the activity as mContext so the touch lambda can pass it to the language and
     * intent helpers.
     */
    @Override
    public int getLayoutResID() {
        mContext = this;
        return R.layout.activity_choice;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        //隐藏顶部布局
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView iv_imageView = (ImageView) findViewById(R.id.iv_imageView);
        iv_imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The y within the image is compared to half the screen height using integer
                // division; on a 1920 px screen a press at y 800 picks selection 0 with code 1001,
                // and y 1200 picks selection 1 with code 1002.
                if (event.getY() < ScreenUtils.getScreenHeight() / 2) {
                    LocalManageUtil.saveSelectLanguage(mContext, 0);
                    MyApplication.Companion.setLanguageChinese("1001");
                } else {
                    LocalManageUtil.saveSelectLanguage(mContext, 1);
                    MyApplication.Companion.setLanguageChinese("1002");
                }
                SPUtils.getInstance().put("first", true);
                Intent intent = new Intent(mContext, MainJavaActivity.class);
                // NEW_TASK plus CLEAR_TASK removes this picker and everything below it, so Back
                // from the main screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            // Returning false leaves the event unconsumed; only ACTION_DOWN triggers the choice,
            // so a single press navigates once.
            return false;
        });
    }
}
