/*
 * Holds one indexed message for a listener as a Runnable. The kind chosen at construction decides
 * both which static listener helper runs and what type the untyped payload must be.
 */
package com.tencent.thumbplayer.subtitle;

import com.tencent.thumbplayer.api.common.TPError;

public final class ParserMessageTask implements Runnable {
    /**
     * Must be a String when kind is 0 and a TPError otherwise. The mismatch is not checked here;
     * run fails with ClassCastException.
     */
    public final Object payload;

    public final TPSubtitleParser.TPSubtitleParserListener listener;

    public final int index;
    public final int kind;

    public ParserMessageTask(TPSubtitleParser.TPSubtitleParserListener listener, int index, Object payload, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 0 casts the payload to String for c. Any other kind casts it to TPError for g.
        switch (this.kind) {
            case 0:
                TPSubtitleParser.TPSubtitleParserListener.c(this.listener, this.index, (String) this.payload);
                return;
            default:
                TPSubtitleParser.TPSubtitleParserListener.g(this.listener, this.index, (TPError) this.payload);
                return;
        }
    }
}
