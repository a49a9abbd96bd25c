/*
 * Wraps one error notification as a Runnable, so the listener, error and time are captured now and
 * delivered whenever the task is run.
 */
package com.tencent.thumbplayer.subtitle;

import com.tencent.thumbplayer.api.common.TPError;

public final class ParserErrorTask implements Runnable {
    public final TPError error;

    public final TPSubtitleParser.TPSubtitleParserListener listener;
    public final long time;

    public final int kind;

    public ParserErrorTask(TPSubtitleParser.TPSubtitleParserListener listener, TPError error, long time, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
        this.time = time;
    }

    @Override
    public final void run() {
        // kind 0 goes to static helper b. Every other value, negatives included, falls through to
        // helper e with the same three arguments.
        switch (this.kind) {
            case 0:
                TPSubtitleParser.TPSubtitleParserListener.b(this.listener, this.error, this.time);
                return;
            default:
                TPSubtitleParser.TPSubtitleParserListener.e(this.listener, this.error, this.time);
                return;
        }
    }
}
