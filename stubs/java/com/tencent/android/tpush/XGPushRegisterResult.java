// Stand-in for TPNS com.tencent.android.tpush.XGPushRegisterResult: the token a registration gave.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;
    private final int pushChannel;

    public XGPushRegisterResult(String token, int pushChannel) {
        this.token = token;
        this.pushChannel = pushChannel;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", pushChannel=" + pushChannel + "]";
    }
}
