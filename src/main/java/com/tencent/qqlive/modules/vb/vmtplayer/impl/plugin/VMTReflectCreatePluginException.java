package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

/**
 * Thrown in debug mode when a plugin, receiver or view config class can't be created by
 * reflection.
 */
public class VMTReflectCreatePluginException extends RuntimeException {
    public VMTReflectCreatePluginException(Class<?> type, Throwable cause) {
        // The message names the type, e.g. "cannot create class a.B", and keeps the cause.
        super("cannot create " + type, cause);
    }
}
