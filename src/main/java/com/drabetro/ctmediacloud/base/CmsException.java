package com.drabetro.ctmediacloud.base;

/**
 * A CMS answer with state=false: carries the server's error text to the subscribers.
 */
public class CmsException extends RuntimeException {
    private final String error;

    public CmsException(String error) {
        // The error text is also the message, so getMessage and getError give the same text.
        super(error);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
