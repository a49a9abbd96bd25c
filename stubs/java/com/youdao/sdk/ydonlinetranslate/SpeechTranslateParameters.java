// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the settings of a speech lookup.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public class SpeechTranslateParameters {
    private SpeechTranslateParameters() {
    }

    public static class Builder {
        /**
         * Every setting given here is dropped.
         */
        public Builder source(String source) {
            return this;
        }

        public Builder from(Language from) {
            return this;
        }

        public Builder to(Language to) {
            return this;
        }

        public Builder rate(int rate) {
            return this;
        }

        public Builder voice(int voice) {
            return this;
        }

        public Builder timeout(int millis) {
            return this;
        }

        public SpeechTranslateParameters build() {
            return new SpeechTranslateParameters();
        }
    }
}
