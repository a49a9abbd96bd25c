// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: it keeps the credentials and asks the app's listener for new ones when they are missing or expired.
package com.tencent.trec.cloud;

public class CredentialsManager {
    private static final CredentialsManager INSTANCE = new CredentialsManager();
    private volatile Credentials credentials;
    private volatile Credentials.OnRefreshCredentialsListener listener;

    public static CredentialsManager getInstance() {
        return INSTANCE;
    }

    public void setOnRefreshCredentialsListener(Credentials.OnRefreshCredentialsListener listener) {
        this.listener = listener;
    }

    public void updateCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /** expiredTime is in seconds. */
    void refreshIfExpired() {
        Credentials current = credentials;
        if ((current == null || current.expiredTime <= System.currentTimeMillis() / 1000L) && listener != null) {
            listener.onRefreshCredentials();
        }
    }
}
