// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls, under the SDK's own names. The recognition service is not in the tree: every recognition ends in onError
// as the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk.model;

import java.io.File;

/** What to recognise. */
public class GeneralBasicParams {
    private String languageType;
    private boolean detectDirection;
    private File imageFile;

    /** "CHN_ENG", "RUS", ... */
    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
