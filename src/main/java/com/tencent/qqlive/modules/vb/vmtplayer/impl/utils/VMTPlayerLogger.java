/*
 * Static logging facade that forwards every call to one replaceable IVMTPlayerLogger, which is an
 * AndroidLogger until setInstance is called. The overloads that take a player context prefix the
 * message with the player's name, so output from several players can be told apart.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.utils.IVMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.nullsafety.DetachedContext;

@Keep
public class VMTPlayerLogger {

    /**
     * Replaced as a whole by setInstance; every later call, from any overload, goes to the new
     * logger.
     */
    private static IVMTPlayerLogger INSTANCE = new AndroidLogger();

    /**
     * Example: a context named "main" turns "start" into "[VMTPlayer$$main] start"; a null context
     * or a DetachedContext leaves the message as it is.
     */
    private static String getMessage(final String message, final IVMTPlayerContext context) {
        if (context != null && !(context instanceof DetachedContext)) {
            return "[VMTPlayer$$" + context.getPlayerName() + "] " + message;
        }
        return message;
    }

    public static void d(String tag, String log) {
        INSTANCE.d(tag, log);
    }

    public static void d(String tag, String log, IVMTPlayerContext context) {
        INSTANCE.d(tag, getMessage(log, context));
    }

    public static void e(String tag, String log) {
        INSTANCE.e(tag, log);
    }

    public static void e(String tag, String log, IVMTPlayerContext context) {
        INSTANCE.e(tag, getMessage(log, context));
    }

    public static void i(String tag, String log) {
        INSTANCE.i(tag, log);
    }

    public static void i(String tag, String log, IVMTPlayerContext context) {
        INSTANCE.i(tag, getMessage(log, context));
    }

    public static void setInstance(IVMTPlayerLogger instance) {
        INSTANCE = instance;
    }

    public static void w(String tag, String log) {
        INSTANCE.w(tag, log);
    }

    public static void w(String tag, String log, IVMTPlayerContext context) {
        INSTANCE.w(tag, getMessage(log, context));
    }

    public static void e(String tag, String log, Throwable t) {
        INSTANCE.e(tag, log, t);
    }

    public static void e(String tag, String log, Throwable t, IVMTPlayerContext context) {
        INSTANCE.e(tag, getMessage(log, context), t);
    }
}
