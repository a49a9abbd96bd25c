/*
 * Base for plugin view models shown in the split layer: final overrides fix the floating layer and
 * a true showInSplitLayer, subclasses supply SplitAnimationParams for a given Size, and
 * useCustomProgress defaults to false.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.util.Size;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout.SplitAnimationParams;

@Keep
public abstract class VMTBaseSplitPluginViewModel extends VMTBasePluginViewModel {
    public VMTBaseSplitPluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    /**
     * Split view models are placed on the floating layer.
     */
    @Override
    public final VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public abstract SplitAnimationParams getSplitAnimationParams(Size size);

    @Override
    public final boolean showInSplitLayer() {
        return true;
    }

    public boolean useCustomProgress() {
        return false;
    }
}
