/*
 * Stand-in for an internal of the TVK player engine (not served), under its shipped name: a long
 * text handed to a log printer.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.function.Consumer;

public final class t_2 {
    public static void a(String text, Consumer<String> printer) {
        printer.accept(text);
    }
}
