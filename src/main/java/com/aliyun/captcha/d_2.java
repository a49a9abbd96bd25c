package com.aliyun.captcha;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKHDMIObserver;

/**
 * Runnable holding one target and flag; the mode picks both the cast and the static call.
 */
public final class d_2 implements Runnable {
    public final int b;
    public final Object d;
    public final boolean c;

    public d_2(Object target, int mode, boolean bool) {
        this.b = mode;
        this.d = target;
        this.c = bool;
    }

    @Override
    public final void run() {
        // d must match the type each mode casts to, or run throws ClassCastException; any mode
        // other than 0 or 1 takes the subview call.
        switch (this.b) {
            case 0:
                CaptchaWebViewDialog.dispatchVerifyResult((CaptchaWebViewDialog) this.d, this.c);
                return;
            case 1:
                TVKHDMIObserver.a((TVKHDMIObserver) this.d, this.c);
                return;
            default:
                com.tencent.qqlive.tvkplayer.view.subview.b_2.b((com.tencent.qqlive.tvkplayer.view.subview.b_2) this.d, this.c);
        }
    }
}
