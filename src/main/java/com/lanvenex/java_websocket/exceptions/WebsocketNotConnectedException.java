/*
 * Unchecked exception with no message, cause or extra fields; only its type carries meaning.
 */
package com.lanvenex.java_websocket.exceptions;

/**
 * 当前websocket未连接时引发的异常
 */
public class WebsocketNotConnectedException extends RuntimeException {

    private static final long serialVersionUID = -785314021592982715L;

    public WebsocketNotConnectedException() {
        super();
    }
}
