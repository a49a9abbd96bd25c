/*
 * Holds process-wide static state: a volatile enabled flag changed through setEnabled, and a
 * volatile sink that starts as a NoOpSink when the class loads.
 */
package com.tencent.qapmsdk;

public class GlobalSwitch {
    public static final GlobalSwitch INSTANCE;
    public static volatile boolean enabled = true;

    public interface SinkMarker {

    }

    public static final class NoOpSink implements SinkMarker {

    }

    public static volatile SinkMarker sink;

    static {
        INSTANCE = new GlobalSwitch();
        sink = new NoOpSink();
    }

    public static void setEnabled(boolean enabled) {
        GlobalSwitch.enabled = enabled;
    }




}
