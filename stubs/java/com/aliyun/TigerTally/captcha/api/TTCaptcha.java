package com.aliyun.TigerTally.captcha.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.aliyun.TigerTally.captcha.core.TTCaptchaError;

import java.util.UUID;

/**
 * Stand-in for TigerTally's captcha (TTCaptcha), with the members the app and the tree's
 * TigerTally/captcha/core classes use. The SDK's slider page can't be had: shown, the stand-in
 * captcha is a plain dialog (the option's title and text) that the user passes with its button
 * (success, with a fresh certify id) or closes (failed, code "8003").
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
    private Dialog dialog;

    public TTCaptcha(Activity activity, TTOption option, TTListener listener) {
        this.activity = activity;
        this.option = option;
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(option.titleText != null ? option.titleText : "Verify")
                .setMessage(option.descText)
                .setCancelable(option.cancelable)
                .setPositiveButton("Pass", (d, which) -> listener.success(this, UUID.randomUUID().toString()))
                .setNegativeButton("Close", (d, which) -> listener.failed(this, TTCaptchaError.TTERROR_CPTDISMISS))
                .setOnCancelListener(d -> listener.failed(this, TTCaptchaError.TTERROR_CPTDISMISS))
                .show();
    }

    /** The dialog show() opened. */
    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
