// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; no registry serves it): only the members the cloud
// generation calls. The recogniser and its service are not in the tree: listening ends at once with an error.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
