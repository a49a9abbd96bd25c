// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
// The Changyan service is not in the tree: the user's account is kept (so the app can tell it is logged in), and
// every request to the service ends as unreachable.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.exception.CyanException;

public class CyanSdk {
    private static CyanSdk instance;
    private String accessToken;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    /** The token of the logged-in user, or null. */
    public String getAccessToken() {
        return accessToken;
    }

    /** Logs the app's user into Changyan: the service can't be reached. */
    public void setAccountInfo(String isvUserId, String nickname, String avatar, CallBack callBack) {
        accessToken = null;
        if (callBack != null) {
            callBack.error(new CyanException(CyanException.CE_UNREACHABLE, "Changyan service unreachable"));
        }
    }

    /** Forgets the logged-in user. */
    public void logOut() throws CyanException {
        accessToken = null;
    }
}
