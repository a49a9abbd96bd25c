/*
 * Writes an authentication outcome to the log once per registered listener: mode 0 reports a retry
 * and any other value reports a failure. Both branches hold the listener list's monitor while
 * looping, so they run one at a time with any other code that locks the same list object.
 */
package projection.auth;

import java.util.concurrent.CopyOnWriteArrayList;

import com.lanvenex.aiagent.base.auth.AuthManager;

import callbacks.AuthCallback;
import app.dlna.AppUtils;

public final class AuthCallbackNotifier implements Runnable {
    public final AuthManager authManager;
    public final boolean isRenewal;
    public final int errorCode;
    public final String errorMsg;
    public final int mode;

    public AuthCallbackNotifier(AuthManager authManager, boolean isRenewal, int errorCode, String errorMsg, int mode) {
        this.mode = mode;
        this.authManager = authManager;
        this.isRenewal = isRenewal;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                synchronized (this.authManager.listeners) {
                    // The copy-on-write list iterates over a snapshot, so additions during the
                    // loop are not seen, and an empty list logs nothing.
                    for (AuthCallback listener : (CopyOnWriteArrayList<AuthCallback>)this.authManager.listeners) {
                        AppUtils.log("ProjectionAuthManager", "onAuthRetrying isRenewal:" + this.isRenewal + " errorCode:" + this.errorCode + " errorMsg:" + this.errorMsg);
                    }
                }

                return;
            default:
                synchronized (this.authManager.listeners) {
                    for (AuthCallback listener : (CopyOnWriteArrayList<AuthCallback>)this.authManager.listeners) {
                        // Failure lines differ from retry lines only in the event name.
                        AppUtils.log("ProjectionAuthManager", "onAuthFailure isRenewal" + this.isRenewal + " errorCode:" + this.errorCode + " errorMsg:" + this.errorMsg);
                    }
                }

        }
    }
}
