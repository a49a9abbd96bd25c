// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): hears of a photo lookup's result or error.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

public interface OcrTranslateListener {
    void onResult(OCRTranslateResult result, String input, String requestId);

    void onError(TranslateErrorCode error, String requestId);
}
