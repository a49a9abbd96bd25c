// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.exception;

/** A failed Changyan request: its code and message. */
public class CyanException extends Exception {
    public static final int CE_NOT_LOGIN = 10207;
    public static final int CE_UNREACHABLE = -1;
    public int error_code;
    public String error_msg;

    public CyanException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.error_code = errorCode;
        this.error_msg = errorMsg;
    }
}
