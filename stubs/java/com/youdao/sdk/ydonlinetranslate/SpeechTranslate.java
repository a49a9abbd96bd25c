// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): speech lookups.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateListener;

public class SpeechTranslate {
    private SpeechTranslate() {
    }

    /**
     * The parameters are ignored.
     */
    public static SpeechTranslate getInstance(SpeechTranslateParameters parameters) {
        return new SpeechTranslate();
    }

    public void lookup(String base64Audio, String requestId, TranslateListener listener) {
        Unreachable.report(code -> listener.onError(code, requestId));
    }
}
