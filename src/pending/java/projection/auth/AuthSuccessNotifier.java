package projection.auth;

import java.util.concurrent.CopyOnWriteArrayList;

import com.lanvenex.aiagent.base.auth.AuthManager;

import callbacks.AuthCallback;
import app.dlna.AppUtils;
import result.AuthResult;

/**
 * Logs a successful authentication, with its renewal flag and result, once for each listener
 * registered on the auth manager, while holding the list's monitor. An empty list logs nothing.
 */
public final class AuthSuccessNotifier implements Runnable {
    public final AuthManager authManager;
    public final boolean isRenewal;
    public final AuthResult data;

    public AuthSuccessNotifier(AuthManager authManager, boolean isRenewal, AuthResult data) {
        this.authManager = authManager;
        this.isRenewal = isRenewal;
        this.data = data;
    }

    @Override
    public final void run() {
        synchronized (this.authManager.listeners) {
            for (AuthCallback listener : (CopyOnWriteArrayList<AuthCallback>)this.authManager.listeners) {
                // The result is appended through its string conversion, so a null result prints as
                // null.
                AppUtils.log("ProjectionAuthManager", "onAuthSuccess " + this.isRenewal + " data:" + this.data);
            }
        }

    }
}
