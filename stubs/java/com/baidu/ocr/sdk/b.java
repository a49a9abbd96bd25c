// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls. The tree was built against an obfuscated copy, so members carry the names the tree calls (the SDK's own
// names are in the comments). The recognition service is not in the tree: every recognition ends in onError as
// the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** OnResultListener: told of the result of a recognition. */
public interface b<T> {
    /** onResult */
    void a(T result);

    /** onError */
    void a(OCRError error);
}
