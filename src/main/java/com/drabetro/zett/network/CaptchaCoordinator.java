/*
 * Runs one captcha check at a time across threads. The first caller of awaitVerify opens a
 * numbered round and shows the captcha on the main thread. Every caller that arrives while the
 * round is open waits on the same latch and gets the same result. finishIfCurrent is the one place
 * a round is closed. Round numbers make it ignore late results from older rounds. latch, round and
 * lastResult are guarded by lock. captchaHost lets a timed-out round dismiss its dialog.
 */
package com.drabetro.zett.network;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.aliyun.TigerTally.captcha.api.TTCaptcha;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.base.BaseActivity;

import common.ActivityRunnable;

import com.drabetro.zett.app.ActivityLifecycleCallbacksImpl;
import support.CaptchaListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CaptchaCoordinator {
    private static final CaptchaCoordinator INSTANCE = new CaptchaCoordinator();
    /**
     * Each waiter applies this limit from the moment it starts waiting, not from when the round
     * opened.
     */
    private static final long AWAIT_TIMEOUT_SECONDS = 120L;
    private static final String TAG = "CaptchaCoordinator";

    private final Object lock = new Object();
    /**
     * Non-null only while a round is open; finishIfCurrent clears it so the next awaitVerify opens
     * a new round.
     */
    private CountDownLatch latch;
    /**
     * Result of the last round that was closed; waiters read it after their latch opens.
     */
    private volatile boolean lastResult;
    private int round;
    /**
     * A weak reference, so the coordinator does not keep a finished activity in memory.
     */
    private WeakReference<Activity> captchaHost = new WeakReference<>(null);

    private CaptchaCoordinator() {
    }

    public static CaptchaCoordinator get() {
        return INSTANCE;
    }

    /**
     * Blocks the calling thread until the current captcha round finishes or times out.
     */
    public boolean awaitVerify() {
        int currentRound;
        CountDownLatch waitLatch;
        boolean startedNewRound = false;
        synchronized (lock) {
            if (latch == null) {
                latch = new CountDownLatch(1);
                round++;
                startedNewRound = true;
            }
            waitLatch = latch;
            currentRound = round;
        }
        // Only the caller that opened the round shows the captcha, and it does so outside the
        // lock.
        if (startedNewRound) {
            showCaptchaOnMainThread(currentRound);
        }
        try {
            boolean completed = waitLatch.await(AWAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (!completed) {
                Log.w(TAG, "captcha verify timeout");
                // Only the first timed-out waiter that finds its round still open closes it with
                // false and dismisses the dialog. Waiters released by that close read lastResult
                // as false.
                if (finishIfCurrent(currentRound, false)) {
                    abandonCaptchaOnMainThread(currentRound);
                }
                return false;
            }
            return lastResult;
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the round stays open for the other waiters.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * The captcha UI needs the main thread, so the work is posted there; expectedRound ties every
     * result back to the round that asked for it.
     */
    private void showCaptchaOnMainThread(int expectedRound) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TitanApp app = TitanApp.instance;
                ActivityLifecycleCallbacksImpl activityStack = app == null ? null : app.lifecycleCallbacks;
                Activity host = activityStack == null ? null : activityStack.getCurrentActivity();
                // With no usable activity the round fails at once, so waiters do not block for the
                // full timeout.
                if (host == null || host.isFinishing()) {
                    Log.w(TAG, "no available activity to show captcha");
                    finishIfCurrent(expectedRound, false);
                    return;
                }
                captchaHost = new WeakReference<>(host);
                Callback callback = new Callback() {
                    @Override
                    public boolean onResult(boolean success) {
                        // Returns false when the round was already closed, for example by a
                        // timeout.
                        return finishIfCurrent(expectedRound, success);
                    }
                };
                if (host instanceof BaseActivity) {
                    ((BaseActivity) host).hideLoadingForCaptcha();
                }
                try {
                    TTCaptcha.TTOption option = new TTCaptcha.TTOption();
                    option.language = "cn";
                    option.cancelable = true;
                    TTCaptcha captcha = TigerTallyAPI.cptCreate(host, option, new CaptchaListener(callback, host));
                    captcha.show();
                    TitanApp.setCaptchaDialog(captcha.getDialog());
                    new Handler(Looper.getMainLooper()).post(new ActivityRunnable(host, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    TitanApp.restoreCaptchaLoading(host, false);
                    callback.onResult(false);
                }
            }
        });
    }

    private void abandonCaptchaOnMainThread(int expectedRound) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Skips the work if a newer round is running or one has opened since, because
                    // that round owns the current dialog.
                    if (round != expectedRound || latch != null) {
                        return;
                    }
                }
                TitanApp app = TitanApp.instance;
                Activity host = captchaHost.get();
                if (app == null || host == null) {
                    return;
                }
                TitanApp.restoreCaptchaLoading(host, false);
                Dialog captchaDialog = TitanApp.getCaptchaDialog();
                if (captchaDialog != null && captchaDialog.isShowing()) {
                    try {
                        captchaDialog.dismiss();
                    } catch (RuntimeException e) {
                        Log.e("captcha", "dismiss captcha after timeout", e);
                    }
                }
            }
        });
    }

    /**
     * Closes a round only if it is still open and still current. Example: round 2 timed out and
     * round 3 is now open; a late dialog result for round 2 has expectedRound 2 != round 3 and
     * returns false with no effect.
     */
    private boolean finishIfCurrent(int expectedRound, boolean success) {
        synchronized (lock) {
            if (latch == null || expectedRound != round) {
                return false;
            }
            lastResult = success;
            latch.countDown();
            latch = null;
            return true;
        }
    }

    /**
     * onResult reports whether the result closed the round.
     */
    public interface Callback {
        boolean onResult(boolean success);
    }
}
