/*
 * Unchecked exception that only carries a message string to its RuntimeException parent.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.license;

public class NotAuthorizedException extends RuntimeException {

    public NotAuthorizedException(String message) {
        super(message);
    }
}
