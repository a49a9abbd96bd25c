/*
 * Player plugin that shows and hides a zoom label while the user pinches the video. Its receiver,
 * ScaleReceiver, feeds pinch results into showScale and onEndScale, which make the label visible
 * with the given text and then remove it. The view model behind the label is built on the first
 * attach to a player and kept after that, so both display calls do nothing until that attach has
 * happened. Intent and state events from the gesture code go straight to the base class's
 * postEvent.
 */
package com.tencent.qqlive.plugin.scale;

import android.view.View;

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
import com.tencent.qqlive.plugin.scale.show.ScaleShowPluginViewModel;

public class ScalePlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> implements IGestureControllerCallback {

    private static final String TAG = "ScalePlugin";

    private ScaleShowPluginViewModel scaleShowPluginViewModel;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // The null check keeps one view model across repeated player attaches instead of building
        // a new one each time.
        if (scaleShowPluginViewModel == null){
            scaleShowPluginViewModel = new ScaleShowPluginViewModel(this);
        }
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        // The framework creates this receiver for the plugin, and the receiver owns the pinch
        // gesture controller.
        return ScaleReceiver.class;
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
        // ScaleController posts StartScaleEvent through this plugin, so those events reach the
        // event bus by this path.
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

    public void showScale(String scale) {
        if (scaleShowPluginViewModel == null) {
            return;
        }
        // Each call sets the label visible again, so a new pinch after onEndScale hid it shows the
        // label without any extra call.
        scaleShowPluginViewModel.setVisibility(View.VISIBLE);
        scaleShowPluginViewModel.showScale(scale);
    }

    public void onEndScale() {
        if (scaleShowPluginViewModel == null) {
            return;
        }
        // GONE rather than INVISIBLE, so the label takes up no layout space while no pinch is
        // running.
        scaleShowPluginViewModel.setVisibility(View.GONE);
    }
}
