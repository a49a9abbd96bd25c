/*
 * A state event announcing a finished screenshot and carrying its QMTScreenShotInfo.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.QMTScreenShotPlugin;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.entity.QMTScreenShotInfo;

public class OnScreenShotEndEvent implements IVMTStateEvent {

    /**
     * Public and mutable; it holds whatever was passed to the constructor, null included.
     */
    public QMTScreenShotInfo screenShotInfo;

    public OnScreenShotEndEvent(QMTScreenShotInfo info) {
        screenShotInfo = info;
    }

    /**
     * Always names QMTScreenShotPlugin as the sender, whoever creates the event.
     */
    @Override
    public Class<? extends VMTBasePlugin> getSender() {
        return QMTScreenShotPlugin.class;
    }
}
