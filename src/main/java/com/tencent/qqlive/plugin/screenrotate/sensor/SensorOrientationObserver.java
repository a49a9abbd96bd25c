/*
 * Turns device tilt from Android's OrientationEventListener into the four ActivityInfo screen
 * orientations and fans each result out to registered listeners. ObserverHolder keeps one shared
 * observer per SensorManager delay rate, and callers reach these observers only through the static
 * register and unregister methods. Each observer enables its platform listener while it has
 * listeners and disables it when the last one leaves. Every reading inside a bucket is dispatched
 * again, with no check against the previous orientation.
 */
package com.tencent.qqlive.plugin.screenrotate.sensor;

import app.AppContextHolder;

import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.tencent.qqlive.plugin.common.ScreenOrientation;

import listener.ScreenShotSettings;

public class SensorOrientationObserver {

    private static final String TAG = "OrientationObserver";

    private final ScreenShotSettings mListenerMgr = new ScreenShotSettings();
    /**
     * Created on first enable and reused afterwards; disable only stops it, so re-enabling
     * allocates nothing new.
     */
    private OrientationEventListener mOrientationEventListener;

    private final int mSensorRate;

    /**
     * The cast holds because registration accepts only SensorOrientationChangeListener instances.
     */
    private void dispatchOrientation(int orientation) {
        mListenerMgr.startNotify(listener -> ((SensorOrientationChangeListener) listener).onSensorOrientationChanged(orientation));
    }

    private void disable() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    private void enable() {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new OrientationEventListener(AppContextHolder.appContext, mSensorRate) {

                @Override
                public void onOrientationChanged(int orientation) {
                    // Drops ORIENTATION_UNKNOWN so that only angles in [0, 359] reach the
                    // bucketing.
                    if (orientation != ORIENTATION_UNKNOWN) {
                        notifyOrientationChanged(orientation);
                    }
                }
            };
        }
        mOrientationEventListener.enable();
    }

    private SensorOrientationObserver(int sensorRate) {
        mSensorRate = sensorRate;

    }

    /**
     *
     * @param degree range: [0, 359]
     */
    private void notifyOrientationChanged(int degree) {
        // Below 10 or above 350 degrees means portrait. Inside that span only three windows
        // dispatch, and angles between them send nothing. For example, 355 gives portrait, 95
        // gives reverse landscape and 45 gives nothing; exactly 80 or 100 also give nothing
        // because those bounds are exclusive.
        if (degree <= 350 && degree >= 10) {
            if (degree > 80 && degree < 100) {
                // Rectify orientation to ORIENTATION_REVERSE_LANDSCAPE
                dispatchOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (degree > 170 && degree < 190) {
                // Rectify orientation to ORIENTATION_REVERSE_PORTRAIT
                dispatchOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (degree > 260 && degree < 280) {
                // Rectify orientation to ORIENTATION_LANDSCAPE
                dispatchOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // Rectify orientation to ORIENTATION_PORTRAIT
            dispatchOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void registerOrientationChangeListener(SensorOrientationChangeListener listener) {
        mListenerMgr.register(listener);
        int size;
        synchronized (mListenerMgr.listeners) {
            size = mListenerMgr.listeners.size();
        }
        if (size > 0) {
            enable();
        }
    }

    private void unregisterOrientationChangeListener(SensorOrientationChangeListener listener) {
        mListenerMgr.unregister(listener);
        int size;
        synchronized (mListenerMgr.listeners) {
            size = mListenerMgr.listeners.size();
        }
        // Zero turns the sensor off. An observer that never held this listener can also land here,
        // and disable then does nothing if its platform listener was never created.
        if (size == 0) {
            disable();
        }
    }

    public static void register(SensorOrientationChangeListener listener) {
        ObserverHolder.NORMAL.registerOrientationChangeListener(listener);
    }

    /**
     * Rates other than fastest, game and UI, including any unknown value, go to the NORMAL
     * observer.
     */
    public static void register(SensorOrientationChangeListener listener, int sensorRate) {
        switch (sensorRate) {
            case SensorManager.SENSOR_DELAY_FASTEST:
                ObserverHolder.FASTEST.registerOrientationChangeListener(listener);
                break;
            case SensorManager.SENSOR_DELAY_GAME:
                ObserverHolder.GAME.registerOrientationChangeListener(listener);
                break;
            case SensorManager.SENSOR_DELAY_UI:
                ObserverHolder.UI.registerOrientationChangeListener(listener);
                break;
            default:
                ObserverHolder.NORMAL.registerOrientationChangeListener(listener);
                break;
        }
    }

    /**
     * Tries all four observers because the rate used at registration is not recorded; each
     * observer left empty stops its sensor.
     */
    public static void unregister(SensorOrientationChangeListener listener) {
        ObserverHolder.FASTEST.unregisterOrientationChangeListener(listener);
        ObserverHolder.GAME.unregisterOrientationChangeListener(listener);
        ObserverHolder.UI.unregisterOrientationChangeListener(listener);
        ObserverHolder.NORMAL.unregisterOrientationChangeListener(listener);
    }

    public interface SensorOrientationChangeListener {
        void onSensorOrientationChanged(@ScreenOrientation int orientation);
    }

    public static class ObserverHolder {

        public static SensorOrientationObserver FASTEST = new SensorOrientationObserver(SensorManager.SENSOR_DELAY_FASTEST);
        public static SensorOrientationObserver GAME = new SensorOrientationObserver(SensorManager.SENSOR_DELAY_GAME);
        public static SensorOrientationObserver UI = new SensorOrientationObserver(SensorManager.SENSOR_DELAY_UI);
        public static SensorOrientationObserver NORMAL = new SensorOrientationObserver(SensorManager.SENSOR_DELAY_NORMAL);

        private ObserverHolder() {

        }
    }
}
