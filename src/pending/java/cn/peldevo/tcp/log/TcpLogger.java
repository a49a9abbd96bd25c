/*
 * Singleton that prefixes each message with a "[TP]" tag and forwards it to FlyLog; all four
 * methods log at FlyLog's d level, whatever their names say.
 */
package cn.peldevo.tcp.log;

import cn.peldevo.tools.FlyLog;

import util.TextUtil;

public class TcpLogger {
    private static TcpLogger instance = new TcpLogger();

    private TcpLogger() {

    }

    public void logError(String message, Throwable e) {
        FlyLog.getInstance().d(e, "%s", TextUtil.concatTwo("[TP]", message));
    }

    public void logDebug(String message) {
        FlyLog.getInstance().d(TextUtil.concatTwo("[TP]", message));
    }

    public void logInfo(String message) {
        FlyLog.getInstance().d(TextUtil.concatTwo("[TP]", message));
    }

    /**
     * Logs the throwable with only the bare tag as its text.
     */
    public void logException(Throwable e) {
        FlyLog.getInstance().d(e, "%s", "[TP]");
    }

    public static TcpLogger getInstance() {
        return instance;
    }
}
