// Stand-in for the Baidu OCR SDK (com.baidu.ocr; no registry serves it): only the members the cloud generation
// calls. The tree was built against an obfuscated copy, so members carry the names the tree calls (the SDK's own
// names are in the comments). The recognition service is not in the tree: every recognition ends in onError as
// the service unreachable (code 283504, the SDK's network error).
package com.baidu.ocr.sdk.model;

import java.io.File;

/** GeneralBasicParams: what to recognise. */
public class b {
    private String languageType;
    private boolean detectDirection;
    private File imageFile;

    /** setLanguageType ("CHN_ENG", "RUS", ...) */
    public void a(String languageType) {
        this.languageType = languageType;
    }

    /** setDetectDirection */
    public void a(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    /** setImageFile */
    public void a(File imageFile) {
        this.imageFile = imageFile;
    }
}
