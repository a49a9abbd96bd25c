/*
 * Shared title bar info backed by one observable Boolean. The view writes it through
 * setViewShowing, and other code reads it through the field or through isViewShowing.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.IQMTTitleBarPluginInfo;

public class QMTTitleBarPluginInfoImpl extends IQMTTitleBarPluginInfo {
    
    private VMTObservableData<Boolean> mViewShowingField = new VMTObservableData<>();

    @Override
    public AbsObservableData<Boolean> getIsViewShowingField() {
        return mViewShowingField;
    }

    @Override
    public boolean isViewShowing() {
        // The field starts unset, so an unset value reads as false instead of failing on unboxing
        // null.
        if (mViewShowingField.get() != null) {
            return mViewShowingField.get();
        } else {
            return false;
        }
    }

    public void setViewShowing(boolean viewShowing) {
        mViewShowingField.set(viewShowing);
    }
}
