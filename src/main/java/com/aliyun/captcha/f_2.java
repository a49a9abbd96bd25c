package com.aliyun.captcha;

public final class f_2 implements Runnable {
    public final int b;
    public final JsBridge c;
    public final String d;

    public f_2(JsBridge dialog, String message, int mode) {
        this.b = mode;
        this.c = dialog;
        this.d = message;
    }

    @Override
    public final void run() {
        // Only mode 0 calls a; every other mode falls through to b with the same message.
        switch (this.b) {
            case 0:
                JsBridge.runPostMessage(this.c, this.d);
                return;
        }
        JsBridge.runSetCaptchaConfig(this.c, this.d);
    }
}
