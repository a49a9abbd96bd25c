/*
 * Checked exception that always carries a close code beside the usual message and cause. The four
 * constructors cover each combination of message and cause, and each stores the close code in a
 * final field that getCloseCode returns.
 */
package com.lanvenex.java_websocket.exceptions;

/**
 * 如果 limits TCP/WebSocket 特性的值不正确，则抛出此异常
 */
public class InvalidDataException extends Exception {

    private static final long serialVersionUID = 3731842424390998726L;

    public final int closeCode;

    public InvalidDataException(int closeCode) {
        this.closeCode = closeCode;
    }

    public InvalidDataException(int closeCode, String s) {
        super(s);
        this.closeCode = closeCode;
    }

    public InvalidDataException(int closeCode, Throwable t) {
        super(t);
        this.closeCode = closeCode;
    }

    public InvalidDataException(int closeCode, String s, Throwable t) {
        super(s, t);
        this.closeCode = closeCode;
    }

    public int getCloseCode() {
        return closeCode;
    }
}
