package com.tencent.qqlive.modules.vb.vmtplayer.export.utils;

/**
 * Log sink of the player; VMTPlayerLogger writes through one instance of it.
 */
public interface IVMTPlayerLogger {
    /**
     * Named after the levels of android.util.Log: debug, error, info and warning.
     */
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
