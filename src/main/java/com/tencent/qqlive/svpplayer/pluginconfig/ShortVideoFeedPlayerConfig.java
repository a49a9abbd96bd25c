/*
 * Gives the short-video feed player a single small-screen plugin set of six items, whatever the
 * screen mode. The set covers arbitration, network state and interruption, tips, a short-video
 * bottom bar and keep-screen-on. A new data-source provider is created on every request, and
 * interceptor creation goes through the shared factory function.
 */
package com.tencent.qqlive.svpplayer.pluginconfig;

import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.plugin.shortvideobottombar.ShortVideoBottomBarPlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;
import com.tencent.qqlive.svpplayer.IntentInterceptorFactoryKt;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.datasource.ShortVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.HashSet;
import java.util.Set;

public final class ShortVideoFeedPlayerConfig extends PlayerConfig<ShortVideoDataSourceProvider> {
    @Override
    public Class<? extends PagePlugin> pagePluginClass() {
        return PagePlugin.class;
    }

    @Override
    public Set<VMTPluginItem> pluginItemListWithScreenMode(@ScreenMode int screenMode) {
        // The screenMode argument is ignored, so every mode, including full-screen landscape, gets
        // the same six-item set.
        return createSmallScreenPluginConfig();
    }

    @Override
    public ShortVideoDataSourceProvider dataSourceProvider() {
        // Nothing is cached: each call returns a distinct provider instance. Callers that need one
        // provider across calls must keep the first result themselves.
        return new ShortVideoDataSourceProvider();
    }

    /**
     * A new HashSet is built on every call, so callers can change it freely. It has no gesture,
     * progress or preview plugins, unlike the immersive config.
     */
    private final Set<VMTPluginItem> createSmallScreenPluginConfig() {
        HashSet<VMTPluginItem> hashSet = new HashSet<>();
        hashSet.add(new VMTPluginItem(QMTPlayerArbiterPlugin.class));
        hashSet.add(new VMTPluginItem(QMTNetworkPlugin.class));
        hashSet.add(new VMTPluginItem(NetworkInterruptPlugin.class));
        hashSet.add(new VMTPluginItem(QMTTipsManagerPlugin.class));
        hashSet.add(new VMTPluginItem(ShortVideoBottomBarPlugin.class));
        hashSet.add(new VMTPluginItem(QMTKeepScreenOnPlugin.class));
        return hashSet;
    }

    /**
     * Uses the same interceptor factory function as the long-video and immersive configs.
     */
    @Override
    public IVMTInterceptorPriorityConfigFactory interceptorConfigFactory() {
        return IntentInterceptorFactoryKt.createInterceptorFactory();
    }
}
