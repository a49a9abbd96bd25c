// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls. The tree was built against an obfuscated copy, so members carry the names the tree calls (the SDK's own
// names are in the comments). The recognition service is not in the tree: every recognition ends in onError as
// the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk.model;

/** WordSimple: a recognised line. */
public class f {
    private final String words;

    public f(String words) {
        this.words = words;
    }

    /** getWords */
    public String a() {
        return words;
    }
}
