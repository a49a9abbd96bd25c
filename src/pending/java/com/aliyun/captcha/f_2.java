package com.aliyun.captcha;

public final class f_2 implements Runnable {
    public final int b;
    public final CaptchaWebViewDialog$2 c;
    public final String d;

    public f_2(CaptchaWebViewDialog$2 dialog, String message, int mode) {
        this.b = mode;
        this.c = dialog;
        this.d = message;
    }

    @Override
    public final void run() {
        // Only mode 0 calls a; every other mode falls through to b with the same message.
        switch (this.b) {
            case 0:
                CaptchaWebViewDialog$2.a(this.c, this.d);
                return;
        }
        CaptchaWebViewDialog$2.b(this.c, this.d);
    }
}
