/*
 * An intent event addressed to QMTScreenShotPlugin that carries the path of a file to save to the
 * album.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.QMTScreenShotPlugin;

public class RequestSaveFileToAlbumEvent implements IVMTIntentEvent {

    public RequestSaveFileToAlbumEvent(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Public and not final; it is set from the constructor argument, null included.
     */
    public String filePath;

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTScreenShotPlugin.class;
    }
}
