/*
 * Unchecked exception carrying a preferred byte size. The no-argument constructor sets it to 0,
 * and the other stores the value it is given.
 */
package com.lanvenex.java_websocket.exceptions;

/**
 * 表示IncompleteHandshakeException或更多消息可能可用
 */
public class IncompleteHandshakeException extends RuntimeException {

    private static final long serialVersionUID = 7906596804233893092L;

    public final int preferredSize;

    public IncompleteHandshakeException() {
        preferredSize = 0;
    }

    public IncompleteHandshakeException(int preferredSize) {
        this.preferredSize = preferredSize;
    }

    public int getPreferredSize() {
        return preferredSize;
    }
}
