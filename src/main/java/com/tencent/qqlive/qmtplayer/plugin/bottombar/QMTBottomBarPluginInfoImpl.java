/*
 * Holds the bottom bar's shared showing state in an observable field, so other code can read it
 * through isViewShowing or subscribe through getIsViewShowingField. The field starts unset and is
 * written only by setViewShowing.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTBottomBarPluginInfo;

public class QMTBottomBarPluginInfoImpl extends IQMTBottomBarPluginInfo {
    private VMTObservableData<Boolean> mViewShowingField;

    public QMTBottomBarPluginInfoImpl() {
        mViewShowingField = new VMTObservableData<>();
    }

    @Override
    public AbsObservableData<Boolean> getIsViewShowingField() {
        return mViewShowingField;
    }

    @Override
    public boolean isViewShowing() {
        // The field has no value until setViewShowing is first called, so that state reads as not
        // showing.
        if (mViewShowingField.get() != null) {
            return mViewShowingField.get();
        }
        return false;
    }

    public void setViewShowing(boolean viewShowing) {
        mViewShowingField.set(viewShowing);
    }
}
