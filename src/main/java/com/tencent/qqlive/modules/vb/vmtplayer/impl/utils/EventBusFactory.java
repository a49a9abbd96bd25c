/*
 * Builds an EventBus that registers each non-null generated subscriber index and routes the bus's
 * own log output into VMTPlayerLogger under the tag VMTEventBus. In debug builds subscriber
 * exceptions are rethrown instead of only being logged.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusFactory {
    public static EventBus create(SubscriberInfoIndex... indexes) {
        EventBusBuilder builder = EventBus.builder();
        for(SubscriberInfoIndex index : indexes) {
            // Null entries are skipped, so callers can pass optional indexes directly.
            if(index != null) {
                builder.addIndex(index);
            }
        }
        builder.throwSubscriberException(VMTPlayerInitConfig.getIsDebug())
                .logger(new Logger() {
                    String tag = "VMTEventBus";

                    @Override
                    public void log(final Level level, final String msg) {
                        // INFO goes to logInfo and WARNING to logWarning; every other level, such
                        // as SEVERE or FINE, falls to logDebug, which has an empty body and so
                        // drops the message.
                        if(Level.INFO.equals(level)) {
                            logInfo(tag, msg);
                        } else if(Level.WARNING.equals(level)) {
                            logWarning(tag, msg);
                        } else {
                            logDebug(tag, msg);
                        }
                    }

                    @Override
                    public void log(final Level level, final String msg, final Throwable throwable) {
                        logError(tag, msg, throwable);
                    }

                    public void logDebug(final String tag, final String msg) {

                    }

                    public void logWarning(final String tag, final String msg) {
                        VMTPlayerLogger.w(tag, msg);
                    }


                    public void logError(final String tag, final String msg, final Throwable tr) {
                        VMTPlayerLogger.e(tag, msg, tr);
                    }

                    public void logInfo(final String tag, final String msg) {
                        // Info output from the bus appears only in debug builds, while warnings
                        // always pass.
                        if(VMTPlayerInitConfig.getIsDebug()) {
                            VMTPlayerLogger.i(tag, msg);
                        }
                    }
                });
        return builder.build();
    }
}
