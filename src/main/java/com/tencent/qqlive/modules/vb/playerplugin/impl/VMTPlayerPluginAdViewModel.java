/*
 * Ties a plugin to its ad view. The view model names VMTPlayerPluginAdView as the view type to
 * build and places it on the control bar layer. Everything else comes from VMTBasePluginViewModel.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public final class VMTPlayerPluginAdViewModel extends VMTBasePluginViewModel {
    public VMTPlayerPluginAdViewModel(@NonNull VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return VMTPlayerPluginAdView.class;
    }

    @NonNull
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }
}
