/*
 * Hooks that the rotate plugin calls through its bridge: one decides whether a sensor-driven turn
 * is blocked, the other applies an orientation to the activity. By default nothing is blocked and
 * the requested orientation is set directly.
 */
package com.tencent.qqlive.plugin.screenrotate;

import android.app.Activity;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.ScreenOrientation;

public interface IQMTRotateBridge {

    /**
     * 是否需要拦截自动旋转，如：全屏时禁用自动旋转
     *
     * @return true拦截当前自动旋转，false继续执行
     */
    default boolean needInterceptAutoRotation() {
        return false;
    }

    /**
     * 允许调整请求屏幕方向，比如全屏时强制反方向
     *
     * @param activity          当前运行的 Activity
     * @param requestOrientation 调用者想要设置的方向
     * @param showLockIcon      是否在被锁时显示图标
     * @return 最终生效的方向，-3为设置失败
     */
    @ScreenOrientation
    default int processRequestOrientation(Activity activity, @ScreenOrientation int requestOrientation, boolean showLockIcon) {
        // The default ignores showLockIcon. On success it returns the requested value unchanged;
        // any exception from setRequestedOrientation is logged, and the method returns -3 instead.
        try {
            activity.setRequestedOrientation(requestOrientation);
            return requestOrientation;
        } catch (Exception e) {
            VMTPlayerLogger.e(TAG, "setRequestedOrientation", e);
        }
        return -3;
    }

    String TAG = "IQMTRotateBridge";
}
