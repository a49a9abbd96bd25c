// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the settings of a photo lookup.
package com.youdao.sdk.ydonlinetranslate;

public class OcrTranslateParameters {
    private OcrTranslateParameters() {
    }

    public static class Builder {
        /**
         * Every setting given here is dropped.
         */
        public Builder timeout(int millis) {
            return this;
        }

        public Builder from(LanguageOcrTranslate from) {
            return this;
        }

        public Builder to(LanguageOcrTranslate to) {
            return this;
        }

        public OcrTranslateParameters build() {
            return new OcrTranslateParameters();
        }
    }
}
