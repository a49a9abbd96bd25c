/*
 * Toggles playback on a double tap. QMTVideoDoubleClickReceiver forwards the gesture event to
 * dealDoubleClick, which reads the current player state and posts events through the plugin bus.
 * While playing, it posts a pause request and then a request to show a paused toast. Otherwise it
 * posts a play request and asks the tips manager to hide the stored toast. The plugin exposes no
 * shared info and declares a middle reuse level.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodoubletap;

import android.content.Context;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideToastsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;

public class QMTVideoDoubleClickPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "QMTVideoDoubleClickPlugin";

    private IQMTToastTip mDoubleClickToastTip;

    public QMTVideoDoubleClickPlugin() {
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTVideoDoubleClickReceiver.class;
    }

    public void dealDoubleClick() {
        // Without player info there is no state to toggle, so nothing is posted.
        VMTPlayerInfo playerInfo = mPlayerContext.getPlayerInfo();
        if (playerInfo == null) {
            return;
        }
        if (playerInfo.isPlaying()) {
            // The toast is created lazily on the first pause and reused afterwards, so later show
            // and hide requests refer to one instance.
            if (mDoubleClickToastTip == null) {
                Context appContext = mPlayerContext.getAppContext();
                mDoubleClickToastTip = new QMTVideoDoubleClickToastTip(appContext);
            }
            postEvent(new RequestPauseEvent(TAG));
            postEvent(new RequestQMTShowToastEvent(mDoubleClickToastTip));
        } else {
            postEvent(new RequestPlayEvent(true));
            // Hides only this plugin's toast, wrapped in a one-element array.
            postEvent(new RequestQMTHideToastsEvent(new IQMTToastTip[]{mDoubleClickToastTip}));
        }
    }

}
