package com.drabetro.zett.utils;

import android.os.CountDownTimer;

/**
 * One shared countdown (the splash screen's delay and its ad countdown): the length, tick interval and
 * delegates are set, then start() runs it; cancel() stops whatever is running.
 */
public class CountDownTimerUtils {
    /**
     * One instance for the whole app. Settings left by one caller carry over to the next start()
     * unless they are set again.
     */
    private static final CountDownTimerUtils INSTANCE = new CountDownTimerUtils();

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    private long millisInFuture;
    /**
     * Tick every second by default. millisInFuture starts at 0.
     */
    private long countDownInterval = 1000L;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer timer;

    public static CountDownTimerUtils getCountDownTimer() {
        return INSTANCE;
    }

    public CountDownTimerUtils setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerUtils setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerUtils setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public CountDownTimerUtils setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    public void start() {
        // Any running timer is cancelled first, so a second start() restarts the countdown rather
        // than running two.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Delegates are read when each tick fires, so replacing them after start() also
                // redirects the running timer.
                if (tickDelegate != null) tickDelegate.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) finishDelegate.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so that calling cancel() again does nothing.
            timer = null;
        }
    }
}
