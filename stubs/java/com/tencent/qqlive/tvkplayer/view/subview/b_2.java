package com.tencent.qqlive.tvkplayer.view.subview;

/**
 * Stand-in for a render sub-view of the TVK player SDK (kept under its R8 name b_2; not served by
 * any registry), with the member the captcha's merged runnable (com.aliyun.captcha.BooleanCallRunnable) calls. The
 * stand-in engine draws nothing, so the sub-view has nothing to update.
 */
public class b_2 {

    public static void b(b_2 view, boolean value) {
    }
}
