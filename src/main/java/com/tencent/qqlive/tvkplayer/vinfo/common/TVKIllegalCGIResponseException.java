/*
 * Checked exception that carries an integer error type beside its message, so callers can branch
 * on getErrorType; the one-argument constructor uses an empty message.
 */
package com.tencent.qqlive.tvkplayer.vinfo.common;

public class TVKIllegalCGIResponseException extends Exception {
    public static final int ERROR_TYPE_PLAYBACK_NOT_FOUNT = 5;
    private int errorType;

    public int getErrorType() {
        return this.errorType;
    }

    public TVKIllegalCGIResponseException(int _errorType) {
        this(_errorType, "");
    }

    public TVKIllegalCGIResponseException(int _errorType, String message) {
        super(message);
        this.errorType = _errorType;
    }
}
