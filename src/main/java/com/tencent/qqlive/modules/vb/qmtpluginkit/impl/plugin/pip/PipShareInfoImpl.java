package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.BasePipShareInfo;

class PipShareInfoImpl extends BasePipShareInfo {
    final VMTObservableData<Boolean> filed = new VMTObservableData<>();

    public PipShareInfoImpl() {}

    @Override
    public boolean inPip() {
        // An unset field counts as not in picture-in-picture.
        if (filed.get() != null) {
            return filed.get().booleanValue();
        } else {
            return false;
        }
    }

    @Override
    public AbsObservableData<Boolean> pipField() {
        return filed;
    }
}
