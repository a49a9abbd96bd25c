// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls, under the SDK's own names. The recognition service is not in the tree: every recognition ends in onError
// as the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk.model;

/** A recognised line. */
public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
