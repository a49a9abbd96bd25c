// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): a block of text found in a photo, with its translation.
package com.youdao.sdk.ydonlinetranslate;

public class Region {
    private final String context;
    private final String tranContent;

    public Region(String context, String tranContent) {
        this.context = context;
        this.tranContent = tranContent;
    }

    public String getContext() {
        return context;
    }

    public String getTranContent() {
        return tranContent;
    }
}
