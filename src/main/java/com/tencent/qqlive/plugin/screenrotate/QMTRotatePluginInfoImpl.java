/*
 * Mutable shared state behind IQMTRotatePluginInfo, written by the rotate plugin and exposed to
 * others through getSharedInfo. It holds the page orientation, the last published sensor
 * orientation and the auto rotation lock flag. reset returns all three to their start values when
 * the plugin leaves the page.
 */
package com.tencent.qqlive.plugin.screenrotate;

import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.ScreenOrientation;

class QMTRotatePluginInfoImpl extends IQMTRotatePluginInfo {
    @ScreenOrientation
    private int mOrientation = ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
    @ScreenOrientation
    private int mSensorOrientation = ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
    private boolean mIsAutoRotationLocked;

    public QMTRotatePluginInfoImpl() {
    }

    @ScreenOrientation
    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @ScreenOrientation
    @Override
    public int getSensorOrientation() {
        return mSensorOrientation;
    }

    @Override
    public boolean isAutoRotationLocked() {
        return mIsAutoRotationLocked;
    }

    /**
     * Derived from the stored page orientation: true whenever OrientationUtils does not report
     * that value as landscape.
     */
    @Override
    public boolean isPortraitScreen() {
        return !OrientationUtils.isOrientationLandScape(mOrientation);
    }

    /**
     * Called on page detach, so a later attach starts from unknown orientations and an unlocked
     * state.
     */
    public void reset() {
        mOrientation = ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
        mSensorOrientation = ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN;
        mIsAutoRotationLocked = false;
    }

    public void setIsAutoRotationLocked(boolean isAutoRotationLocked) {
        mIsAutoRotationLocked = isAutoRotationLocked;
    }

    public void setOrientation(@ScreenOrientation int orientation) {
        mOrientation = orientation;
    }

    public void setSensorOrientation(int sensorOrientation) {
        mSensorOrientation = sensorOrientation;
    }
}
