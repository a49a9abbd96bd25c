/*
 * State event that carries whether picture-in-picture is now active; the flag is fixed when the
 * event is constructed.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.plugin.common.event.activity.BaseQMTStateEvent;

public class QMTOnPipChangeEvent extends BaseQMTStateEvent {
    private boolean mIsPip;
    public QMTOnPipChangeEvent(boolean isPip) {
        mIsPip = isPip;
    }

    public boolean isPip() {
        return mIsPip;
    }
}
