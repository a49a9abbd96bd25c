// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the settings of a text lookup.
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {
    final Language from;
    final Language to;

    TranslateParameters(Builder b) {
        from = b.from;
        to = b.to;
    }

    public static class Builder {
        Language from;
        Language to;

        /**
         * Only from and to are kept here.
         */
        public Builder timeout(int millis) {
            return this;
        }

        public Builder source(String source) {
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}
