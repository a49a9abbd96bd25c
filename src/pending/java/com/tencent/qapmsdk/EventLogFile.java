/*
 * Always-enabled log file spec whose name is event-, then TimeFormatter.format(0), then .log.
 */
package com.tencent.qapmsdk;

public class EventLogFile implements LogFileSpec {
    @Override
    public String getFileName() { return "event-" + TimeFormatter.format(0) + ".log"; }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
