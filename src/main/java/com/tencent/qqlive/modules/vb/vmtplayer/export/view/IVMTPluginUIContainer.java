package com.tencent.qqlive.modules.vb.vmtplayer.export.view;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;

import java.util.List;

/**
 * A plugin view that hosts UI components of other plugins.
 */
public interface IVMTPluginUIContainer {
    /**
     * The component view model classes this container can host. Each of the other four methods
     * gets one such component.
     */
    List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs();

    boolean onInstallUIComponent(VMTBaseUIComponentViewModel component);

    void onUninstallUIComponent(VMTBaseUIComponentViewModel component);

    boolean onReceivedUIComponent(VMTBaseUIComponentViewModel component);

    void onDestroyedUIComponent(VMTBaseUIComponentViewModel component);
}
