/*
 * Defines the event for hiding the audio panel view. Its only behavior is naming
 * QMTAudioPanelPlugin as the receiver, so the event is delivered to that plugin.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.audio.QMTAudioPanelPlugin;

/**
 * @desc 隐藏audio panel view
 **/

public class HideAudioPanelEvent implements IVMTIntentEvent {
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTAudioPanelPlugin.class;
    }
}
