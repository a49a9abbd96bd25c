// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar no registry serves): Base64 of a request's bytes.
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {
    public static String getBase64(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
