/*
 * Holds integer error codes as static constants; the private constructor and the static
 * initializer make the eagerly created INSTANCE the only instance.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.error;

import androidx.annotation.Keep;

@Keep
public final class ErrorConst {
    private ErrorConst() {
    }

    public static final ErrorConst INSTANCE;
    public static final int ERROR_QUICK_NEED_REPLAYER = 1300061;
    public static final int ERROR_IP_FORBIDDEN = 1300080;

    static {
        ErrorConst instance = new ErrorConst();
        INSTANCE = instance;
    }
}
