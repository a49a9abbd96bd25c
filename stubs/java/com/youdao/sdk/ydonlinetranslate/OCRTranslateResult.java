// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the text blocks found in a photo.
package com.youdao.sdk.ydonlinetranslate;

import java.util.List;

public class OCRTranslateResult {
    private final List regions;

    public OCRTranslateResult(List<Region> regions) {
        this.regions = regions;
    }

    public List getRegions() {
        return regions;
    }
}
