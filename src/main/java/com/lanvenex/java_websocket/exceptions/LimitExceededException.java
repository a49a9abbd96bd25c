/*
 * InvalidDataException whose close code is always 1009, with the exceeded limit recorded.
 * Constructors without a limit store Integer.MAX_VALUE, and a message, when given, passes to the
 * superclass.
 */
package com.lanvenex.java_websocket.exceptions;

/**
 * 仅限于TCP/WebSocket框架，如果达到了限制，则抛出此异常
 */
public class LimitExceededException extends InvalidDataException {

    private static final long serialVersionUID = 6908339749836826785L;

    public final int limit;

    public LimitExceededException(String s, int limit) {
        super(1009, s);
        this.limit = limit;
    }

    public LimitExceededException(int limit) {
        super(1009);
        this.limit = limit;
    }

    public LimitExceededException() {
        this(Integer.MAX_VALUE);
    }

    public LimitExceededException(String s) {
        this(s, Integer.MAX_VALUE);
    }

    public int getLimit() {
        return limit;
    }
}
