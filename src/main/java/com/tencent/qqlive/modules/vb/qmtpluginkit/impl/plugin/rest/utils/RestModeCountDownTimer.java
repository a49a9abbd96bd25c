/*
 * Runs a single static countdown on the main looper: setCountDuration loads a length, start
 * schedules one-second ticks, and each tick subtracts the real elapsed time, reschedules itself
 * and tells every registered OnCountDownTimeListener how many whole seconds are left. pause drops
 * the pending tick, stop resets everything to zero, and clear also empties the listener registry.
 * All state lives in static fields shared by every caller.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils;

import util.TextUtil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.text.DecimalFormat;

import listener.AdViewModel;
import listener.ScreenShotSettings;

/**
 * 防沉迷的倒计时计时器，注意，必须从主线程使用该类
 *
 */
public class RestModeCountDownTimer {

    private static final String TAG = "RestModeCountDownTimer";

    private static final int ON_TIME = 1;

    private static final ScreenShotSettings LISTENER = new ScreenShotSettings();
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");

    private static long sRestDuration;
    private static long sOriginalDuration;
    private static boolean sIsRunning;
    private static boolean sIsCountDownPaused;
    private static long sElapseTimeBeforePost;
    /**
     * Each tick subtracts the real time since its post instead of assuming exactly 1000 ms. For
     * example, with 60000 ms left, posted at 5000 and handled at 6010, 58990 remains and listeners
     * get 58. When the value reaches 0, start marks the timer stopped, but listeners still receive
     * the final 0.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ON_TIME) {
                sRestDuration -= SystemClock.elapsedRealtime() - sElapseTimeBeforePost;
                if (sRestDuration < 0) {
                    sRestDuration = 0L;
                }
                start();
                notifyListeners();
            }
        }
    };

    private RestModeCountDownTimer() {

    }

    /**
     * 停止倒计时，并清空所有已注册的监听器
     */
    public static void clear() {
        stop();
        synchronized (LISTENER.listeners) {
            LISTENER.listeners.clear();
        }
    }

    public static String formatDurationTime(int milliSeconds) {
        // For 125 this yields 2 and 5, formatted as "02:05"; an input of 6000 or more gives three
        // or more digits before the colon.
        int seconds = milliSeconds / 60;
        int milliSecond = milliSeconds % 60;
        return TextUtil.concatThree(DECIMAL_FORMAT.format(seconds), ":", DECIMAL_FORMAT.format(milliSecond));
    }

    /**
     * 获取防沉迷的总长度
     *
     * @return 总防沉迷长度
     */
    public static int getOriginalDuration() {
        // The stored value is in milliseconds and the division truncates, so a stored 90500
        // returns 90.
        return (int) sOriginalDuration / 1000;
    }

    /**
     * 获取防沉迷的剩余播放长度
     *
     * @return 防沉迷剩余播放长度
     */
    public static int getRestDuration() {
        return (int) sRestDuration / 1000;
    }

    public static boolean isCountDownPaused() {
        // Requires sIsRunning as well, because stop clears both flags and pause sets the flag only
        // while running.
        return sIsRunning && sIsCountDownPaused;
    }

    public static boolean isRunning() {
        return sIsRunning;
    }

    /**
     * 注册倒计时的监听器
     *
     * @param listener 需要监听的对象
     */
    public static void registerOnCountDownTimeListener(OnCountDownTimeListener listener) {
        LISTENER.register(listener);
    }

    /**
     * 设置倒计时的时间，一旦调用了该方法后，将无视之前的所有倒计时记录；
     *
     * @param milliSeconds 需要倒计时的秒数
     */
    public static void setCountDuration(int milliSeconds) {
        // The argument is scaled by 1000, so 60 becomes 60000. The pending tick is removed but
        // sIsRunning keeps its value, so start must be called again to resume ticking.
        sOriginalDuration = sRestDuration = milliSeconds * 1000L;
        HANDLER.removeMessages(ON_TIME);
    }

    /**
     * 开始倒计时
     */
    public static void start() {
        VMTPlayerLogger.i(TAG, "start() sRestDuration = " + sRestDuration);
        // Every call to start leaves the paused state, even when nothing remains and no tick gets
        // scheduled.
        sIsCountDownPaused = false;
        if (sRestDuration > 0) {
            sIsRunning = true;
            sElapseTimeBeforePost = SystemClock.elapsedRealtime();
            HANDLER.sendEmptyMessageDelayed(ON_TIME, 1000);
        } else {
            sIsRunning = false;
        }
    }

    /**
     * 关闭倒计时
     */
    public static void stop() {
        VMTPlayerLogger.i(TAG, "stop()");
        sIsRunning = false;
        sIsCountDownPaused = false;
        setCountDuration(0);
    }

    /**
     * 解除监听器的监听
     *
     * @param listener 需要取消监听的对象
     */
    public static void unregisterOnCountDownTimeListener(OnCountDownTimeListener listener) {
        LISTENER.unregister(listener);
    }

    private static void notifyListeners() {
        LISTENER.startNotify(new AdViewModel() {
            public void onNotify(OnCountDownTimeListener listener) {
                listener.onTime((int) Math.max(sRestDuration, 0L) / 1000);
            }

            @Override
            public void onNotify(Object listener) {
                onNotify((OnCountDownTimeListener) listener);
            }
        });
    }

    public static void pause() {
        VMTPlayerLogger.i(TAG, "pause() sRestDuration = " + sRestDuration);
        // Only the pending tick is dropped. sRestDuration keeps the value from the last tick, and
        // a later start waits a fresh full second.
        HANDLER.removeMessages(ON_TIME);
        if (sIsRunning) {
            sIsCountDownPaused = true;
        }
    }

    /**
     * 防沉迷的计时器的监听
     *
     */
    public interface OnCountDownTimeListener {

        /**
         * 在每秒都会调用的一个方法；注意，最后一秒也会调用该方法
         *
         * @param remainRestSeconds 剩余防沉迷的时间，单位为秒
         */
        void onTime(int remainRestSeconds);
    }
}
