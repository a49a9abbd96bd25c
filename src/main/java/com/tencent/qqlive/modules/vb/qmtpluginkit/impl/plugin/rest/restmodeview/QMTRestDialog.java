/*
 * Hosts a RestModeView in a dialog stretched to match parent and turns user cancellations into one
 * call on the listener given at construction. onCreate runs during the first show; it sets the
 * layout, widens the window and wires the view, so the view exists only after that.
 * setRestViewShowData then chooses counting or resting mode from the data. A cancel comes either
 * from the view's cancel text, or from a tap anywhere on the view while the monitor reports
 * resting mode.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R.ViewIds;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;

public class QMTRestDialog extends AlertDialog implements IRestModeView.OnRestCountingViewListener {

    /**
     * cancelRestMode calls this without a null check, so it must be non-null.
     */
    private OnCancelRestViewListener mOnCancelRestViewListener;

    /**
     * Null until onCreate; setRestViewShowData drops any data that arrives before then.
     */
    private RestModeView mCountingView = null;

    public QMTRestDialog(Context context, OnCancelRestViewListener listener) {
        super(context, R.style.qmt_TransparentDialog);
        mOnCancelRestViewListener = listener;
    }

    private void cancelRestMode() {
        mOnCancelRestViewListener.onCancel();
    }

    /**
     * Hides the status and navigation bars and lays content out as if they were absent. With the
     * sticky immersive flag, a swipe shows the bars only briefly.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏Navigation 和 虚拟按键
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    private void initDialog() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
    }

    private void initView() {
        mCountingView = findViewById(ViewIds.rest_mode_view);
        mCountingView.setRestCountingViewListener(this);
        mCountingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                // During a countdown, a tap on the view does nothing here; only in resting mode
                // does a tap anywhere cancel.
                if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_RESTING) {
                    cancelRestMode();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCancelClicked() {
        cancelRestMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qmt_plugin_rest_mode_view);
        initDialog();
        initView();
    }

    public void setRestViewShowData(RestModeViewShowData data) {
        if (data == null) {
            return;
        }
        // Counting-down data shows counting mode unless its rest mode is MODE_RESTING, and the
        // text is set in both cases. Data that is not counting down forces resting mode without
        // touching the text.
        if (data.isCountingDown()) {
            if (mCountingView != null) {
                mCountingView.setShowMode(data.getRestMode() != RestModeChangeMonitor.MODE_RESTING ?
                        IRestModeView.MODE_COUNTING : IRestModeView.MODE_RESTING);
                mCountingView.setCountDownTime(data);
                mCountingView.show();

            }
        } else {
            if (mCountingView != null) {
                mCountingView.setShowMode(IRestModeView.MODE_RESTING);
                mCountingView.show();
            }
        }
    }

    /**
     * Order matters: the window is shown while not focusable, the immersive flags go onto its
     * decor view, and focus is allowed only afterwards.
     */
    @Override
    public void show() {
        // 先设置为不可获取焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // 显示
        super.show();
        // 再沉浸式全屏
        fullScreenImmersive(getWindow().getDecorView());
        // 最后恢复可获取焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
