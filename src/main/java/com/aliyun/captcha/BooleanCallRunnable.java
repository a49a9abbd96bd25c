package com.aliyun.captcha;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKHDMIObserver;

/**
 * Runnable holding one target and flag; the mode picks both the cast and the static call.
 */
public final class BooleanCallRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance always makes the same cast and the same static call.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;

    /**
     * Argument order is target, mode, flag, which differs from the field order; callers must keep
     * it.
     */
    public BooleanCallRunnable(Object target, int mode, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // target must match the type each mode casts to, or run throws ClassCastException; any mode
        // other than 0 or 1 takes the subview call.
        switch (this.mode) {
            case 0:
                CaptchaWebViewDialog.dispatchVerifyResult((CaptchaWebViewDialog) this.target, this.flag);
                return;
            case 1:
                TVKHDMIObserver.a((TVKHDMIObserver) this.target, this.flag);
                return;
            default:
                com.tencent.qqlive.tvkplayer.view.subview.b_2.b((com.tencent.qqlive.tvkplayer.view.subview.b_2) this.target, this.flag);
        }
    }
}
