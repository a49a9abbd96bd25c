package com.aliyun.captcha;

/**
 * Posted to the main-thread handler, so queue processing and dismissal always run on the UI
 * thread.
 */
public final class CaptchaTask implements Runnable {
    // 0 shows the next queued dialog, any other value dismisses the current one
    public final int action;
    public final Captcha captcha;

    public CaptchaTask(Captcha captcha, int action) {
        this.action = action;
        this.captcha = captcha;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                Captcha.runNextDialog(this.captcha);
                return;
            default:
                Captcha.dismissCurrentDialog(this.captcha);
                return;
        }
    }
}
