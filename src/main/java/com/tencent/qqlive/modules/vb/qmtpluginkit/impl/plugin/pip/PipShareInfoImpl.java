/*
 * Shared picture-in-picture state backed by one observable Boolean. inPip reads the field, and
 * pipField hands out the same field for observation.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.plugin.common.BasePipShareInfo;

class PipShareInfoImpl extends BasePipShareInfo {
    final VMTObservableData<Boolean> inPipField = new VMTObservableData<>();

    public PipShareInfoImpl() {}

    @Override
    public boolean inPip() {
        // An unset field counts as not in picture-in-picture.
        if (inPipField.get() != null) {
            return inPipField.get();
        } else {
            return false;
        }
    }

    @Override
    public AbsObservableData<Boolean> pipField() {
        return inPipField;
    }
}
