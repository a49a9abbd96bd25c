// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls, under the SDK's own names. The recognition service is not in the tree: every recognition ends in onError
// as the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk.exception;

/** A failed recognition. */
public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
