// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the languages the app translates between.
package com.youdao.sdk.app;

public enum Language {
    CHINESE("zh-CHS", "中文"), RUSSIAN("ru", "俄文");

    private final String code;
    private final String name;

    Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
