/*
 * EventBus receiver that passes each RequestDokiMenuShowEvent's show flag to the attached
 * share-menu plugin, which shows or hides its menu.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.event.RequestDokiMenuShowEvent;

import org.greenrobot.eventbus.Subscribe;

public class QMTDokiShareMenuReceiver extends VMTBasePluginReceiver<QMTDokiShareMenuPlugin> {

    @Subscribe
    public void onRequestDokiMenuShowEvent(RequestDokiMenuShowEvent event) {
        mAttachedPlugin.show(event.show);
    }
}
