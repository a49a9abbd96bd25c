/*
 * Holds an observable flag that says whether the small centre container view is showing; the view
 * model sets it, and other code can read or observe it.
 */
package com.tencent.qqlive.qmtplayer.plugin.centersmall;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTSmallCenterContainerPluginInfo;

public class QMTSmallCenterContainerPluginInfoImpl extends IQMTSmallCenterContainerPluginInfo {
    private VMTObservableData<Boolean> mViewShowingField = new VMTObservableData<>();

    @Override
    public AbsObservableData<Boolean> getIsViewShowingField() {
        return mViewShowingField;
    }

    @Override
    public boolean isViewShowing() {
        // The field starts unset, so an unset value reads as false instead of failing when null is
        // unboxed.
        if (mViewShowingField.get() != null) {
            return mViewShowingField.get();
        }

        return false;
    }

    public void setViewShowing(boolean isShowing) {
        mViewShowingField.set(isShowing);
    }
}
