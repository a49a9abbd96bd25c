// Stand-in for TPNS com.tencent.tpns.reflecttools.ReflectException: a failed reflective call, unchecked.
package com.tencent.tpns.reflecttools;

public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
