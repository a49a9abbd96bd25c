// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): text lookups.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

public class Translator {
    private Translator() {
    }

    /**
     * The parameters are ignored.
     */
    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator();
    }

    public void lookup(String input, String requestId, TranslateListener listener) {
        Unreachable.report(code -> listener.onError(code, requestId));
    }
}
