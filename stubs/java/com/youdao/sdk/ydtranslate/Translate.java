// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): a translation result.
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {
    private final String query;
    private final List<String> translations;
    private final String resultSpeakUrl;

    public Translate(String query, List<String> translations, String resultSpeakUrl) {
        this.query = query;
        this.translations = translations;
        this.resultSpeakUrl = resultSpeakUrl;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public String getResultSpeakUrl() {
        return resultSpeakUrl;
    }
}
