// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): why a lookup failed.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    HTTP_REQUEST_ERROR
}
