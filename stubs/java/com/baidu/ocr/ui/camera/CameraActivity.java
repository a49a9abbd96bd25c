// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's camera screen for a picture to recognise: it takes none, and closes as cancelled. */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
