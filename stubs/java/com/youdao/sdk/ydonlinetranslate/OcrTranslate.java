// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): photo lookups.
package com.youdao.sdk.ydonlinetranslate;

public class OcrTranslate {
    private OcrTranslate() {
    }

    /**
     * The parameters are ignored.
     */
    public static OcrTranslate getInstance(OcrTranslateParameters parameters) {
        return new OcrTranslate();
    }

    public void lookup(String base64Image, String requestId, OcrTranslateListener listener) {
        Unreachable.report(code -> listener.onError(code, requestId));
    }
}
