// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the temporary (STS) key the app fetches from its backend is only kept.
package com.tencent.trec.cloud;

public class Credentials {
    public final int type;
    public final String token;
    public final String secretId;
    public final String secretKey;
    public final long expiredTime;

    public Credentials(int type, String token, String secretId, String secretKey, long expiredTime) {
        this.type = type;
        this.token = token;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.expiredTime = expiredTime;
    }

    public interface OnRefreshCredentialsListener {
        void onRefreshCredentials();
    }
}
