/*
 * Turns device sensor readings into screen orientation requests for the player page and keeps the
 * shared rotation info in step. While the plugin is attached to the page and the data source
 * allows it, the plugin is registered with SensorOrientationObserver. Each reading goes through an
 * ignore filter, multi-window correction and an intercept check before requestScreenOrientation
 * passes it to the rotate bridge, which sets the activity orientation. Applied changes are stored
 * in QMTRotatePluginInfoImpl and announced with OnQMTOrientationChangeEvent. This happens either
 * at once or, for non-parallel turns, from the next configuration change callback.
 */
package com.tencent.qqlive.plugin.screenrotate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.AppContextHolder;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.ScreenOrientation;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;
import com.tencent.qqlive.plugin.screenrotate.sensor.SensorOrientationObserver;

import screenshot.ScreenShotSettingsHolder;

public class QMTPlayerRotatePlugin extends VMTBasePlugin<IQMTPlayerRotateDataSource, IQMTRotatePluginInfo, VMTBasePluginViewConfig>
        implements SensorOrientationObserver.SensorOrientationChangeListener {

    private static final String TAG = "QMTPlayerRotatePlugin";

    /**
     * Kept in a field so that the same instance is given to both addConfigurationListener and
     * removeConfigurationListener.
     */
    private final ViewCallbacks.ConfigurationListener mConfigurationChangedCallback = (configuration) -> onConfigurationChanged(configuration);
    private final QMTRotatePluginInfoImpl mRotatePluginInfo = new QMTRotatePluginInfoImpl();
    /**
     * Raw value of the previous sensor callback. It is stored before any filtering, so a repeat
     * can be detected even when that callback was dropped.
     */
    @ScreenOrientation
    private int mLastSensorOrientation = ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
    /**
     * When true, a configuration change with no pending update still brings the stored orientation
     * in line with the activity. It is turned on at page attach and off at detach.
     */
    private boolean mEnableAutoDetect = false;
    /**
     * Sensor value to skip after a request; null means nothing is skipped. It is set in
     * requestScreenOrientation and cleared by needIgnoreSensorOrientation on the first different
     * reading.
     */
    @ScreenOrientation
    private Integer mIgnoreSensorOrientation;
    /**
     * Set by the receiver on attach and cleared on detach; while it is null,
     * requestScreenOrientation does nothing.
     */
    private IQMTRotateBridge mRotateBridge;
    /**
     * Deferred orientation update, which the next configuration change runs once and then clears.
     */
    private Runnable mUpdateRunnable;
    private boolean mIsAttachedToPage;
    /**
     * Last value passed to onMultiWindowModeChanged; while it is null, the activity is asked
     * directly.
     */
    private Boolean isInMultiWindowMode;

    /**
     * Used when no activity was reachable at page attach. Once the root view joins a window, the
     * listener removes itself and reads the real orientation.
     */
    private final View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            mPlayerContext.getRootView().removeOnAttachStateChangeListener(this);
            refreshOriginalOrientation();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public IQMTRotatePluginInfo getSharedInfo() {
        return mRotatePluginInfo;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPlayerBaseRotateReceiver.class;
    }

    /**
     * Only stores the flag. needInterceptAutoRotation reads it to block sensor turns, and reset
     * clears it on page detach.
     */
    public void lockAutoRotation(boolean isLocked) {
        mRotatePluginInfo.setIsAutoRotationLocked(isLocked);
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // The attach flag must be set before setOrientationObserverEnable, because that method
        // refuses to register while the flag is false.
        mIsAttachedToPage = true;
        setOrientationObserverEnable(true);
        ScreenShotSettingsHolder.INSTANCE.register(this);

        Activity activity = getActivity();
        if (activity != null) {
            mRotatePluginInfo.setOrientation(OrientationUtils.getScreenOrientation(activity));
        } else {
            // With no activity yet, the orientation is read later, when the root view is attached
            // to a window.
            mPlayerContext.getRootView().addOnAttachStateChangeListener(mOnAttachStateChangeListener);
        }
        mPlayerContext.observeRootView().addConfigurationListener(mConfigurationChangedCallback);
        setEnableAutoDetect(true);
    }

    /**
     * A new data source can switch the sensor observer on or off through isEnableAutoRotation; a
     * null source leaves the current registration alone.
     */
    @Override
    public void onDataSourceChanged(IQMTPlayerRotateDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        if (dataSource != null) {
            setOrientationObserverEnable(dataSource.isEnableAutoRotation());
        }
    }

    /**
     * Undoes onAttachedToPage: removes the listeners, unregisters the observer, resets the shared
     * info and turns auto detection off.
     */
    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        mIsAttachedToPage = false;
        mPlayerContext.observeRootView().removeConfigurationListener(mConfigurationChangedCallback);
        mPlayerContext.getRootView().removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
        setOrientationObserverEnable(false);
        ScreenShotSettingsHolder.INSTANCE.unregister(this);
        mRotatePluginInfo.reset();
        setEnableAutoDetect(false);
    }

    /**
     * Handles each sensor reading in order. It records the reading, drops it if it repeats the
     * value taken at the last request, corrects it for multi-window mode and publishes it as the
     * sensor orientation. It then requests it unless needInterceptAutoRotation blocks it.
     */
    @Override
    public void onSensorOrientationChanged(@ScreenOrientation int sensorOrientation) {
        boolean isSameAsLastOrientation = sensorOrientation == mLastSensorOrientation;
        // Updated before the ignore check, so the next call compares against this reading even if
        // this one is dropped.
        mLastSensorOrientation = sensorOrientation;

        if (needIgnoreSensorOrientation(sensorOrientation)) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (isInMultiWindowMode()) {
            sensorOrientation = OrientationUtils.correctOrientationWithMultiWindow(activity, sensorOrientation);
        }
        // Published even when the turn is intercepted below, so readers of the shared info see the
        // sensor direction.
        mRotatePluginInfo.setSensorOrientation(sensorOrientation);
        if (needInterceptAutoRotation(getPageOrientation(activity), sensorOrientation, isSameAsLastOrientation)) {
            return;
        }

        requestScreenOrientation(sensorOrientation, true);
    }

    /**
     * Caches the multi-window state; once it is set, isInMultiWindowMode no longer asks the
     * activity.
     */
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        this.isInMultiWindowMode = isInMultiWindowMode;
    }

    /**
     * Re-reads the activity orientation into the shared info. Without an activity the stored value
     * becomes unknown, and getPageOrientation then falls back to asking the activity.
     */
    public void refreshOriginalOrientation() {
        Activity activity = getActivity();
        if (activity != null) {
            mRotatePluginInfo.setOrientation(OrientationUtils.getScreenOrientation(activity));
        } else {
            mRotatePluginInfo.setOrientation(ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN);
            VMTPlayerLogger.i(TAG, "onAttachedToPage : activity is null !");
        }
    }

    /**
     * Sensor-driven calls pass true for showLockIcon; the receiver's event path passes false.
     * Nothing happens without a bridge or an activity.
     */
    public void requestScreenOrientation(@ScreenOrientation int requestOrientation, boolean showLockIcon) {
        if (mRotateBridge == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Reverse portrait requests are dropped before they reach the bridge.
        if (ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT == requestOrientation) {
            return;
        }

        // Read from the stored state before the bridge call and used as the old value in the
        // posted event.
        int pageOrientation = getPageOrientation(activity);
        int targetOrientation = mRotateBridge.processRequestOrientation(activity, requestOrientation, showLockIcon);
        // When the bridge result equals SCREEN_ORIENTATION_UNKNOWN, nothing else happens: no
        // ignore value is set and no event is posted.
        if (targetOrientation == ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN) {
            return;
        }

        // 记录最后的传感器方向，之后相同方向的传感器回调将被忽略
        mIgnoreSensorOrientation = mLastSensorOrientation;

        // 非平行方向变化时，等配置变更回调后再更新方向
        if (pageOrientation != ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN && !OrientationUtils.isParallelOrientation(pageOrientation, targetOrientation)) {
            // The lambda captures the old and new values now; a later request made before the
            // callback replaces this runnable.
            mUpdateRunnable = () -> updateOrientation(pageOrientation, targetOrientation, showLockIcon);
        } else {
            // Parallel turns, or an unknown page orientation, update the info and post the event
            // immediately, without waiting for a configuration callback.
            updateOrientation(pageOrientation, targetOrientation, showLockIcon);
        }

        // The lock icon is only considered for sensor-driven, non-parallel turns.
        if (showLockIcon && !OrientationUtils.isParallelOrientation(pageOrientation, targetOrientation)) {
            showRotationLockIcon(targetOrientation, requestOrientation);
        }
    }

    public void setEnableAutoDetect(boolean enableAutoDetect) {
        mEnableAutoDetect = enableAutoDetect;
    }

    /**
     * A request to enable becomes a disable when the plugin is not attached to the page or the
     * data source turns auto rotation off; a disable always unregisters.
     */
    public void setOrientationObserverEnable(boolean isEnable) {
        if (isEnable) {
            if (!mIsAttachedToPage) {
                isEnable = false;
            } else if (mDataSource != null && !mDataSource.isEnableAutoRotation()) {
                isEnable = false;
            }
        }
        if (isEnable) {
            SensorOrientationObserver.register(this);
        } else {
            SensorOrientationObserver.unregister(this);
        }
    }

    public void setRotateBridge(IQMTRotateBridge bridge) {
        mRotateBridge = bridge;
    }

    /**
     * Returns null before the plugin is initialised. It prefers the context's activity. Otherwise
     * it walks up from the root view through ViewGroup parents, unwrapping one ContextWrapper
     * level per view, and returns null once a parent is not a ViewGroup.
     */
    private Activity getActivity() {
        if (!isInited()) {
            return null;
        }
        Activity activity = getContext().getActivityContext();
        if (activity != null) {
            return activity;
        }

        View rootView = getContext().getRootView();
        while (true) {
            Context context = rootView.getContext();
            if (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(rootView.getParent() instanceof ViewGroup)) {
                return null;
            }
            rootView = (ViewGroup) rootView.getParent();
        }
    }

    /**
     * Trusts the stored orientation and asks the activity only while that value is unknown, for
     * example after reset.
     */
    @ScreenOrientation
    private int getPageOrientation(Activity activity) {
        int contextOrientation = mRotatePluginInfo.getOrientation();
        if (contextOrientation != ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN) {
            return contextOrientation;
        }
        return OrientationUtils.getScreenOrientation(activity);
    }

    /**
     * A cached value from onMultiWindowModeChanged wins over the activity's answer; with neither
     * available, the mode is treated as off.
     */
    private boolean isInMultiWindowMode() {
        if (isInMultiWindowMode != null) {
            return isInMultiWindowMode;
        }
        Activity activity = getActivity();
        if (activity != null) {
            return activity.isInMultiWindowMode();
        }

        return false;
    }

    /**
     * Example: a request is made while the last reading is landscape, so landscape is stored.
     * Later landscape readings return true and keep it stored. The first portrait reading clears
     * it to null and returns false, so that reading is processed.
     */
    private boolean needIgnoreSensorOrientation(@ScreenOrientation int sensorOrientation) {
        if (mIgnoreSensorOrientation == null) {
            return false;
        }
        if (mIgnoreSensorOrientation == sensorOrientation) {
            mIgnoreSensorOrientation = sensorOrientation;
            return true;
        }
        mIgnoreSensorOrientation = null;
        return false;
    }

    /**
     * Returns true to block a sensor turn. A turn equal to the page orientation is blocked. A turn
     * that OrientationUtils calls parallel is allowed without further checks. Any other turn needs
     * the system auto-rotate setting to be 1 and neither the bridge nor the player lock blocking
     * it. A locked player shows the icon only when the same reading arrives twice in a row.
     */
    private boolean needInterceptAutoRotation(@ScreenOrientation int pageOrientation, @ScreenOrientation int sensorOrientation,
                                              boolean isSameAsLastOrientation) {
        if (pageOrientation == sensorOrientation) {
            return true;
        }

        if (OrientationUtils.isParallelOrientation(pageOrientation, sensorOrientation)) {
            return false;
        }

        // A missing setting counts as 1, so the turn is not blocked on that ground alone.
        int accelerometerRotation = Settings.System.getInt(AppContextHolder.appContext.getContentResolver(),
                "accelerometer_rotation", 1);
        Log.d("AppUtils", "canAccelerometerRotation:" + accelerometerRotation);
        //系统未开启自动旋转时拦截
        if (accelerometerRotation == 1) {
            //外部条件需要拦截自动旋转
            if (mRotateBridge != null && mRotateBridge.needInterceptAutoRotation()) {
                return true;
            }
            //播放器锁屏
            if (mRotatePluginInfo.isAutoRotationLocked()) {
                //展示屏幕旋转锁定标识
                if (isSameAsLastOrientation) {
                    showRotationLockIcon(pageOrientation, sensorOrientation);
                }
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * A pending update from requestScreenOrientation runs once and is then cleared. With none
     * pending and auto detection on, any mismatch between the stored orientation and the
     * activity's is stored and posted as a temporary rotation.
     */
    private void onConfigurationChanged(Configuration newConfig) {
        VMTPlayerLogger.i(TAG, "onConfigurationChanged");

        if (mUpdateRunnable != null) {
            mUpdateRunnable.run();
            mUpdateRunnable = null;
        } else if (mEnableAutoDetect) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            int currentStateOrientation = mRotatePluginInfo.getOrientation();
            int screenOrientation = OrientationUtils.getScreenOrientation(activity);

            if (currentStateOrientation != screenOrientation) {
                updateOrientation(currentStateOrientation, screenOrientation, true);
            }
        }
    }

    /**
     * Does nothing when the two orientations are equal.
     */
    private void showRotationLockIcon(@ScreenOrientation int screenOrientation, @ScreenOrientation int requestOrientation) {
        if (screenOrientation == requestOrientation) {
            return;
        }
        OrientationUtils.convertOrientationToAngle(requestOrientation);
        OrientationUtils.convertOrientationToAngle(screenOrientation);
    }

    /**
     * The only place that posts OnQMTOrientationChangeEvent; the shared info is updated before the
     * event is posted.
     */
    private void updateOrientation(@ScreenOrientation int oldOrientation, @ScreenOrientation int newOrientation, boolean isTemporarilyRotate) {
        mRotatePluginInfo.setOrientation(newOrientation);
        postEvent(new OnQMTOrientationChangeEvent(oldOrientation, newOrientation, isTemporarilyRotate));
    }
}
