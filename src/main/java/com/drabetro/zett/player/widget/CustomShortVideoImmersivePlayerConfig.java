/*
 * Supplies the short-video player setup: a new ShortVideoDataSourceProvider, the base PagePlugin
 * class, no interceptor priority factory, and a fixed set of five player plugins.
 * pluginItemListWithScreenMode hands back that same plugin set whatever the screen mode, and it
 * builds the set anew on each call.
 */
package com.drabetro.zett.player.widget;

import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.datasource.ShortVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.HashSet;
import java.util.Set;

public class CustomShortVideoImmersivePlayerConfig extends PlayerConfig<ShortVideoDataSourceProvider> {
    private Set<VMTPluginItem> createFullScreenPluginConfig() {
        // Each call makes a new HashSet, so a caller that changes the returned set does not change
        // what later calls return. HashSet keeps no insertion order, so the order of the adds
        // below is not carried to the caller.
        HashSet hashSet = new HashSet();
        hashSet.add(new VMTPluginItem(QMTPlayerArbiterPlugin.class));
        hashSet.add(new VMTPluginItem(QMTNetworkPlugin.class));
        hashSet.add(new VMTPluginItem(NetworkInterruptPlugin.class));
        hashSet.add(new VMTPluginItem(QMTTipsManagerPlugin.class));
        hashSet.add(new VMTPluginItem(QMTKeepScreenOnPlugin.class));
        return hashSet;
    }

    @Override // com.tencent.qqlive.svpplayer.PlayerConfig
    public ShortVideoDataSourceProvider dataSourceProvider() {
        // Each call gives a new provider rather than a shared one.
        return new ShortVideoDataSourceProvider();
    }

    @Override // com.tencent.qqlive.svpplayer.PlayerConfig
    public IVMTInterceptorPriorityConfigFactory interceptorConfigFactory() {
        // Returning null means no interceptor priority factory is supplied to the player.
        return null;
    }

    @Override // com.tencent.qqlive.svpplayer.PlayerConfig
    public Class<? extends PagePlugin> pagePluginClass() {
        // The base PagePlugin class is used as is, with no subclass.
        return PagePlugin.class;
    }

    @Override // com.tencent.qqlive.svpplayer.PlayerConfig
    public Set<VMTPluginItem> pluginItemListWithScreenMode(int screenMode) {
        // The screen mode is ignored, so full screen and the other modes load the same plugins.
        return createFullScreenPluginConfig();
    }
}
