/*
 * Checked exception signalling that a packet was not fully received. preferredSize, fixed at
 * construction, holds how many bytes are needed at least.
 */
package com.lanvenex.java_websocket.exceptions;

/**
 * {@link IncompleteException} 代表一个包没有完全接收，并携带了所有
 * 完全传输该消息的预期大小。包的大小本身表示至少需要多少字节
 */
public class IncompleteException extends Exception {


    private static final long serialVersionUID = 7330519489840500997L;

    public final int preferredSize;

    public IncompleteException(int preferredSize) {
        this.preferredSize = preferredSize;
    }

    public int getPreferredSize() {
        return preferredSize;
    }
}
