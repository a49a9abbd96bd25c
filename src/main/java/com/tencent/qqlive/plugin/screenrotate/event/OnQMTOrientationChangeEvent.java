/*
 * Immutable state event that names QMTPlayerRotatePlugin as its sender. It carries the orientation
 * before and after a rotation and whether the sensor caused the rotation. The portrait and
 * parallel queries are all derived from the two stored orientations through OrientationUtils, so
 * the event holds no other state.
 */
package com.tencent.qqlive.plugin.screenrotate.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.common.ScreenOrientation;
import com.tencent.qqlive.plugin.screenrotate.OrientationUtils;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;

public class OnQMTOrientationChangeEvent implements IVMTStateEvent {

    @ScreenOrientation
    private final int mOriginalOrientation;
    @ScreenOrientation
    private final int mFinalOrientation;


    private final boolean mIsFromSensor;

    public OnQMTOrientationChangeEvent(@ScreenOrientation int originalOrientation, @ScreenOrientation int finalOrientation, boolean isFromSensor) {
        mOriginalOrientation = originalOrientation;
        mFinalOrientation = finalOrientation;
        mIsFromSensor = isFromSensor;
    }

    @ScreenOrientation
    public int getFinalOrientation() {
        return mFinalOrientation;
    }

    @ScreenOrientation
    public int getOriginalOrientation() {
        return mOriginalOrientation;
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getSender() {
        return QMTPlayerRotatePlugin.class;
    }

    /**
     * Every value that OrientationUtils does not treat as landscape reads as portrait here.
     */
    public boolean isFinalPortraitScreen() {
        return !OrientationUtils.isOrientationLandScape(mFinalOrientation);
    }

    public final boolean isFromSensor() {
        return mIsFromSensor;
    }

    public boolean isOriginalPortraitScreen() {
        return !OrientationUtils.isOrientationLandScape(mOriginalOrientation);
    }

    /**
     * Passes the original orientation first and the final one second; the result is whatever
     * OrientationUtils reports for that pair.
     */
    public boolean isParallelRotation() {
        return OrientationUtils.isParallelOrientation(mOriginalOrientation, mFinalOrientation);
    }
}
