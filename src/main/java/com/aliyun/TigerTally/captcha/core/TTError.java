/*
 * Fixed set of numbered captcha errors, each pairing an int code with a readable message;
 * message() lets a caller swap in a more specific text on a constant and keep chaining.
 */
package com.aliyun.TigerTally.captcha.core;

public enum TTError {
    /**
     * 错误类型
     */
    TTErrorSuccess(0, ""),
    TTErrorParam(1001, "input param error"),
    TTErrorNetwork(1002, "no internet"),
    TTErrorJsBack(1003, "js callback data is abnormal"),
    TTErrorWebView(1004, "web view throw error"),
    TTErrorCaptcha(1005, "captcha return error"),
    TTErrorDismiss(1100, "active dismiss");

    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * 构造函数
     *
     * @param code    错误码
     * @param message 错误信息
     */
    TTError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 设置错误信息
     *
     * @param message 错误信息
     * @return 返回异常TTError
     */
    public TTError message(String message) {
        // Each enum constant is one shared instance, so this replaces the message for every later
        // reader of that constant, not only the current caller.
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        // For example, TTErrorParam with its starting message prints as TTError{code=1001,
        // message='input param error'}.
        return "TTError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
