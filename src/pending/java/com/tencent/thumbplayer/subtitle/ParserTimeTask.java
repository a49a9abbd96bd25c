/*
 * Defers a time-only listener notification as a Runnable. The listener and time are fixed at
 * construction, and kind picks the helper.
 */
package com.tencent.thumbplayer.subtitle;

public final class ParserTimeTask implements Runnable {
    public final long time;

    public final TPSubtitleParser.TPSubtitleParserListener listener;

    public final int kind;

    public ParserTimeTask(TPSubtitleParser.TPSubtitleParserListener listener, long time, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.time = time;
    }

    @Override
    public final void run() {
        // kind 0 calls f; any other value calls d. Both receive the captured listener and time.
        switch (this.kind) {
            case 0:
                TPSubtitleParser.TPSubtitleParserListener.f(this.listener, this.time);
                return;
            default:
                TPSubtitleParser.TPSubtitleParserListener.d(this.listener, this.time);
                return;
        }
    }
}
