/*
 * Declares what a layout manager offers view models: registering and unregistering plugin view
 * models and UI components per plugin, moving a view to the front or end, setting its visibility
 * and setting split animation progress.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

@Keep
public interface IVMTLayoutManager {
    void bringViewToEnd(VMTBasePluginViewModel viewModel);

    void bringViewToFront(VMTBasePluginViewModel viewModel);

    void registerPluginViewModel(VMTBasePlugin plugin, VMTBasePluginViewModel viewModel);

    void registerUIComponent(VMTBasePlugin plugin, VMTBaseUIComponentViewModel viewModel);

    void setSplitAnimationProgress(VMTBaseSplitPluginViewModel viewModel, float progress);

    void setVisibility(VMTBasePluginViewModel viewModel, int visibility);

    void unregisterPluginViewModel(VMTBasePlugin plugin, VMTBasePluginViewModel viewModel);

    void unregisterUIComponent(VMTBasePlugin plugin, VMTBaseUIComponentViewModel viewModel);

}
