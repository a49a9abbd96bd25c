// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): speech settings.
package com.youdao.sdk.common;

public class Constants {
    public static final int RATE_16000 = 16000;
    public static final int VOICE_NEW = 1;
}
