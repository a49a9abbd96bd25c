package com.aliyun.TigerTally.captcha.api;

import android.app.Activity;

/**
 * Stand-in for TigerTally's captcha (TTCaptcha), with the members the app and the tree's
 * TigerTally/captcha/core classes use. The SDK's slider page can't be had: shown, the stand-in
 * captcha reports at once that it could not load (code "8005"), so the request stays refused.
 */
public class TTCaptcha {

    public static class TTOption {
        public boolean cancelable = true;
        public boolean hideError;
        public boolean hideTraceId;
        public String traceId;
        public String language;
        public String titleText;
        public String descText;
        public String slideColor;
    }

    public interface TTListener {
        void success(TTCaptcha captcha, String data);

        void failed(TTCaptcha captcha, String code);
    }

    private final Activity activity;
    private final TTOption option;
    private final TTListener listener;

    public TTCaptcha(Activity activity, TTOption option, TTListener listener) {
        this.activity = activity;
        this.option = option;
        this.listener = listener;
    }

    public void show() {
        listener.failed(this, "8005");
    }

    public void dismiss() {
    }
}
