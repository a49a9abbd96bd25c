package com.tencent.qqlive.svpplayer;

import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.Set;

/**
 * What a Player is built from: its data source provider, its page plugin, the plugins of each
 * screen mode and the priority of the intent interceptors.
 */
public abstract class PlayerConfig<P extends VMTDataSourceProvider> {
    public abstract P dataSourceProvider();

    /**
     * A class, not an instance. getPluginConfig wraps it in a VMTPluginItem.
     */
    public abstract Class<? extends PagePlugin> pagePluginClass();

    /**
     * Asked once per getPluginConfig call, and the set it returns becomes that mode's plugins.
     */
    public abstract Set<VMTPluginItem> pluginItemListWithScreenMode(int screenMode);

    public abstract IVMTInterceptorPriorityConfigFactory interceptorConfigFactory();
}
