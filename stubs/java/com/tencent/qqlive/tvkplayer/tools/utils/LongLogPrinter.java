/*
 * Stand-in for an internal of the TVK player engine (not served): a long text handed to a log
 * printer.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.function.Consumer;

public final class LongLogPrinter {
    public static void print(String text, Consumer<String> printer) {
        printer.accept(text);
    }
}
