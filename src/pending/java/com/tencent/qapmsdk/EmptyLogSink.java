/*
 * A LogSink that reports an empty tag and discards every log array.
 */
package com.tencent.qapmsdk;

public final class EmptyLogSink implements LogSink {
    @Override
    public String getLogTag() {
        return "";
    }

    @Override
    public void writeLogs(String[] logs) {
    }
}
