/*
 * Centered, non-cancelable loading indicator with a text label on a transparent window;
 * show(String) can change the label whether or not the view has been built yet.
 */
package com.drabetro.zett.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.drabetro.zett.R;

/**
 * 加载动画弹出框
 */
public class LoadingDialog extends Dialog {
    private TextView mTVText;
    /**
     * Label to display; kept here so text given before onCreate is applied when the view is first
     * built.
     */
    private String mText;

    public LoadingDialog(Context context) {
        super(context);
        mText = context.getResources().getString(R.string.loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent, so only the layout's own content shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_loading_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTVText = findViewById(R.id.textView);
        mTVText.setText(mText);
    }


    /***
     * 显示加载动画
     * @param text  文字描述
     */
    public void show(String text) {
        getWindow().setGravity(Gravity.CENTER);
        try {
            if (text == null || text.length() == 0) {
                text = getContext().getString(R.string.loading);
            }

            // Unchanged text is skipped. On the first show mTVText is still null, e.g.
            // show("Saving") stores the text, then show() runs onCreate, which sets it from mText.
            if (!text.equals(mText)) {
                mText = text;
                if (mTVText != null) {
                    mTVText.setText(text);
                }
            }
            if (!isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
