// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls. The tree was built against an obfuscated copy, so members carry the names the tree calls (the SDK's own
// names are in the comments). The recognition service is not in the tree: every recognition ends in onError as
// the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk;

import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.c;

/** OCR: the recognition client. */
public class a_2 {
    private static final int NETWORK_REQUEST_ERROR = 283504;
    private static a_2 instance;

    /** getInstance */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** recognizeGeneralBasic: the service can't be reached, and the listener hears so on the main thread. */
    public void a(com.baidu.ocr.sdk.model.b params, final b<c> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new OCRError(NETWORK_REQUEST_ERROR, "OCR service unreachable"));
            }
        });
    }

    /** release */
    public void c() {
    }
}
