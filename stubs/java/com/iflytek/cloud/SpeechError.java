// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it): only the members the cloud
// generation calls. The recogniser and its service are not in the tree: listening ends at once with an error.
package com.iflytek.cloud;

/** A recognition error: its code and description. */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
