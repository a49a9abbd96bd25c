// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): the languages of a photo lookup.
package com.youdao.sdk.ydonlinetranslate;

public enum LanguageOcrTranslate {
    CHINESE, RUSSIAN
}
