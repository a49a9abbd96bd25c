// Stand-in for the casting SDK's cloud-auth manager (the SDK is served by no registry): it holds
// the app id, key and guid the token request is signed with and logs how each attempt ends.
package com.lanvenex.aiagent.base.auth;

import android.content.Context;
import android.util.Log;

public class AuthManager {
    public final Context context;
    public final String appId;
    public final String appKey;
    public final String guid;
    public boolean renewalRetrying;

    public AuthManager(Context context, String appId, String appKey, String guid) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.guid = guid;
    }

    public void stopRenewalRetry() {
        renewalRetrying = false;
    }

    public void onInitAuthFailure(int errorCode, String message, boolean isRenewal) {
        Log.i("ProjectionAuthManager", "onAuthFailure isRenewal" + isRenewal + " errorCode:" + errorCode + " errorMsg:" + message);
    }

    public void onRenewalFailure(int errorCode, String message, boolean isRenewal) {
        Log.i("ProjectionAuthManager", "onAuthFailure isRenewal" + isRenewal + " errorCode:" + errorCode + " errorMsg:" + message);
    }

    public void onAuthSuccess(AuthDTO data, boolean isRenewal) {
        Log.i("ProjectionAuthManager", "onAuthSuccess " + isRenewal + " data:" + data);
    }
}
