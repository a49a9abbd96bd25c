/*
 * Defines an intent event that signals the audio player view's extend step has finished.
 * getReceiver names QMTAudioPanelPlugin, so only that plugin receives the event.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.qmtplayer.plugin.audio.QMTAudioPanelPlugin;

public class QMTAudioPlayerViewExtendFinishEvent implements IVMTIntentEvent {

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTAudioPanelPlugin.class;
    }
}
