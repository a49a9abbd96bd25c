/*
 * Sends an upload request and reports the outcome through a Listener's success or failure method.
 */
package com.tencent.qapmsdk;

public interface NetworkCallbacks {
    interface Listener {
        void onFailure(int i, String str, int i2);

        void onSuccess(int i, int i2);
    }

    boolean send(UploadRequest uploadRequest, Listener listener);
}
