// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): a language by its Chinese name.
package com.youdao.sdk.app;

public class LanguageUtils {
    public static Language getLangByName(String name) {
        for (Language language : Language.values()) {
            if (language.getName().equals(name)) return language;
        }
        return null;
    }
}
