/*
 * Retries an authentication step on the shared handler with exponential backoff. Each
 * scheduleRetry posts this task after the current interval and then doubles that interval. reset
 * cancels any pending run and restores the first interval. Mode 0 reruns initial activation and
 * any other value reruns renewal.
 */
package projection.auth;

import android.util.Log;

import com.lanvenex.aiagent.base.auth.AuthManager;

import threads.ThreadHelper;

public final class AuthRetryTask implements Runnable {
    public AuthManager authManager;
    public final String tag;
    public int retryCount;
    public long retryInterval;

    public AuthRetryTask(String name) {
        this.tag = name;
        this.reset();
    }

    // 0=初始化激活重试, 其他=续期重试
    public int mode;

    public AuthRetryTask(AuthManager authManager, int mode) {
        // Mode 1 gets the renewal tag, and every other mode is labelled as initial activation in
        // the logs.
        this(mode == 1 ? "RenewalRetryHandler" : "InitActiveRetryHandler");
        this.mode = mode;
        this.authManager = authManager;
    }

    public final boolean isRetrying() {
        return this.retryCount != 0;
    }

    public final void reset() {
        ThreadHelper.handler.removeCallbacks(this);
        this.retryCount = 0;
        this.retryInterval = 1000L;
    }

    public final void scheduleRetry() {
        this.retryCount++;
        Log.i("ProjectionAuthManager", "retry " + this.tag + " times=" + this.retryCount + " interval=" + this.retryInterval);
        long delayMs = this.retryInterval;
        // Removing the pending callback first leaves at most one pending run, so a second call
        // restarts the wait instead of queuing another attempt.
        ThreadHelper.handler.removeCallbacks(this);
        ThreadHelper.handler.postDelayed(this, delayMs);
        // Starting from reset, retries 1, 2 and 3 wait 1000, 2000 and 4000 ms.
        this.retryInterval *= 2L;
    }

    @Override
    public final void run() {
        int times = this.retryCount;
        switch (mode) {
            case 0: {
                Log.i("ProjectionAuthManager", "InitActiveRetryHandler doRetry, times=" + times);
                this.authManager.startInitAuth();
                break;
            }
            default: {
                Log.i("ProjectionAuthManager", "InitRetryHandler doRetry, times=" + times);
                this.authManager.startRenewalAuth();
                break;
            }
        }
    }
}
