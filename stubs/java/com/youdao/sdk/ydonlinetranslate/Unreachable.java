// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the Youdao service can't be reached here, so every lookup ends in HTTP_REQUEST_ERROR, reported on
// a worker thread as the SDK reports it.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.util.function.Consumer;

final class Unreachable {
    static void report(Consumer<TranslateErrorCode> onError) {
        new Thread(() -> onError.accept(TranslateErrorCode.HTTP_REQUEST_ERROR)).start();
    }
}
