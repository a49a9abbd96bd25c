/*
 * Shared info that tells other plugins whether the center container view is showing, backed by one
 * observable Boolean that QMTCenterContainerPluginVM sets.
 */
package com.tencent.qqlive.plugin.centerlarge;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTCenterContainerPluginInfo;

public class QMTCenterContainerPluginInfoImpl extends IQMTCenterContainerPluginInfo {

    private VMTObservableData<Boolean> mViewShowingField = new VMTObservableData<>();

    @Override
    public AbsObservableData<Boolean> getIsViewShowingField() {
        return mViewShowingField;
    }

    @Override
    public boolean isViewShowing() {
        // A field that was never set reads as null, which is reported as not showing.
        return mViewShowingField.get() != null ? mViewShowingField.get() : false;
    }

    public void setViewShowing(boolean isShowing) {
        mViewShowingField.set(isShowing);
    }
}
