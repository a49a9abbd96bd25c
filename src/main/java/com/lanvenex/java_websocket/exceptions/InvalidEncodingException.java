/*
 * Unchecked wrapper around an UnsupportedEncodingException. The constructor throws
 * IllegalArgumentException on null, so getEncodingException never returns null. The wrapped
 * exception is kept in a field and is not set as the superclass cause.
 */
package com.lanvenex.java_websocket.exceptions;

import java.io.UnsupportedEncodingException;

/**
 * 指定的编码不正确（不是 UTF-8）
 */
public class InvalidEncodingException extends RuntimeException {

    public final UnsupportedEncodingException encodingException;

    public InvalidEncodingException(UnsupportedEncodingException exception) {
        if (exception == null) {
            throw new IllegalArgumentException();
        }
        encodingException = exception;
    }

    public UnsupportedEncodingException getEncodingException() {
        return encodingException;
    }
}
