package com.aliyun.captcha;

/**
 * Holds one bridge call with its message until run; the constructor takes bridge, message and mode
 * in that order.
 */
public final class JsBridgeTask implements Runnable {
    public final int mode;
    public final JsBridge bridge;
    public final String message;

    public JsBridgeTask(JsBridge bridge, String message, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only mode 0 calls runPostMessage; every other mode falls through to runSetCaptchaConfig with
        // the same message.
        switch (this.mode) {
            case 0:
                JsBridge.runPostMessage(this.bridge, this.message);
                return;
        }
        JsBridge.runSetCaptchaConfig(this.bridge, this.message);
    }
}
