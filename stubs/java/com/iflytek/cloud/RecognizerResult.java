// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it): only the members the cloud
// generation calls. The recogniser and its service are not in the tree: listening ends at once with an error.
package com.iflytek.cloud;

/** A recognition answer (its JSON text). */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
