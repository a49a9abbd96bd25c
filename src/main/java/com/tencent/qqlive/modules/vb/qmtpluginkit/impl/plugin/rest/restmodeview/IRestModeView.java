/*
 * Contract for a view that switches between a countdown screen and a resting screen. Callers set a
 * mode, pass the countdown data, then show or hide the view, and a listener hears cancel clicks.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IRestModeView {

    /**
     * Lies outside ShowMode; an implementation can hold it as its state before any mode is set.
     */
    int MODE_UN_SET = -1;

    int MODE_COUNTING = 0;

    int MODE_RESTING = 1;

    @IntDef({MODE_COUNTING, MODE_RESTING})
    @Retention(RetentionPolicy.SOURCE)
    @interface ShowMode {
    }

    /**
     * 设置显示模式
     *
     * @param mode 显示模式
     */
    void setShowMode(@ShowMode int mode);

    /**
     * 显示视图
     */
    void show();

    /**
     * 隐藏视图
     */
    void hide();

    /**
     * 设置数据
     *
     * @param data 休息模式显示的数据
     */
    void setCountDownTime(RestModeViewShowData data);

    /**
     * 是否展示
     *
     * @return 是否展示
     */
    boolean isShowing();

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setRestCountingViewListener(OnRestCountingViewListener listener);

    interface OnRestCountingViewListener {
        /**
         * 点击取消的时候回调
         */
        void onCancelClicked();
    }

}
