// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it): only the members the cloud
// generation calls. The recogniser and its service are not in the tree: listening ends at once with an error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        return new SpeechRecognizer();
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(20006, "speech recognition is not available"));
        return 20006;
    }

    public boolean destroy() {
        return true;
    }
}
