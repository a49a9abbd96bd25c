/*
 * Short-video variant of the scale plugin. It has no zoom label of its own and only supplies
 * ShortVideoScalePluginReceiver, which registers the pinch controller. Intent and state events go
 * to the base class's postEvent, the state accessors return null or ignore their input, and the
 * reuse level matches ScalePlugin's.
 */
package com.tencent.qqlive.plugin.scale;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.gesture.IGestureControllerCallback;

public class ShortVideoScalePlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> implements IGestureControllerCallback {

    private static final String TAG = "ShortVideoScalePlugin";

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        // This receiver builds and registers the pinch controller for short videos.
        return ShortVideoScalePluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public String getState() {
        return null;
    }

    @Override
    public void postIntentEvent(IVMTIntentEvent event) {
        // The controller's StartScaleEvent is posted through this method when this plugin owns the
        // controller.
        postEvent(event);
    }

    @Override
    public void postStateEvent(IVMTStateEvent event) {
        postEvent(event);
    }

    @Override
    public void setState(String state) {

    }

    @Override
    public IQMTScreenModePluginInfo getSharedInfo() {
        return null;
    }
}
