// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls, under the SDK's own names. The recognition service is not in the tree: every recognition ends in onError
// as the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk;

import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

/** The recognition client. */
public class OCR {
    private static final int NETWORK_REQUEST_ERROR = 283504;
    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The service can't be reached, and the listener hears so on the main thread. */
    public void recognizeGeneralBasic(GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(NETWORK_REQUEST_ERROR, "OCR service unreachable"));
            }
        });
    }

    public void release() {
    }
}
