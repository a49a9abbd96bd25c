/*
 * Gives the immersive short-video player one full-screen plugin set of ten items, whatever the
 * screen mode. Besides the arbitration, network, tips and keep-screen-on plugins it shares with
 * the feed config, it adds gesture, play/pause, progress, preview and scale plugins. Preview and
 * scale are each registered with a short-video receiver class. As in the feed config, a new
 * data-source provider is returned on every call, and interceptors come from the shared factory
 * function.
 */
package com.tencent.qqlive.svpplayer.pluginconfig;

import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.plugin.scale.ShortVideoScalePlugin;
import com.tencent.qqlive.plugin.scale.ShortVideoScalePluginReceiver;
import com.tencent.qqlive.plugin.seekpreivew.QMTPreviewPlugin;
import com.tencent.qqlive.plugin.seekpreivew.ShortVideoPreviewPluginReceiver;
import com.tencent.qqlive.plugin.shortvideoplaypause.ShortVideoPlayPausePlugin;
import com.tencent.qqlive.plugin.shortvideoprogress.ShortVideoProgressPlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;
import com.tencent.qqlive.svpplayer.IntentInterceptorFactoryKt;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.datasource.ShortVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.HashSet;
import java.util.Set;

public final class ShortVideoImmersivePlayerConfig extends PlayerConfig<ShortVideoDataSourceProvider> {
    @Override
    public Class<? extends PagePlugin> pagePluginClass() {
        return PagePlugin.class;
    }

    @Override
    public Set<VMTPluginItem> pluginItemListWithScreenMode(@ScreenMode int screenMode) {
        // The screenMode argument is not consulted, so even the small mode receives the
        // full-screen set.
        return createFullScreenPluginConfig();
    }

    @Override
    public ShortVideoDataSourceProvider dataSourceProvider() {
        // Each call creates a separate provider; this config keeps no reference to it.
        return new ShortVideoDataSourceProvider();
    }

    /**
     * A new HashSet is built per call, so order of insertion carries no meaning and callers' edits
     * do not persist.
     */
    private final Set<VMTPluginItem> createFullScreenPluginConfig() {
        HashSet<VMTPluginItem> hashSet = new HashSet<>();
        hashSet.add(new VMTPluginItem(QMTPlayerArbiterPlugin.class));
        hashSet.add(new VMTPluginItem(QMTNetworkPlugin.class));
        hashSet.add(new VMTPluginItem(NetworkInterruptPlugin.class));
        hashSet.add(new VMTPluginItem(QMTTipsManagerPlugin.class));
        hashSet.add(new VMTPluginItem(QMTPlayerGesturePlugin.class));
        hashSet.add(new VMTPluginItem(ShortVideoPlayPausePlugin.class));
        hashSet.add(new VMTPluginItem(QMTKeepScreenOnPlugin.class));
        hashSet.add(new VMTPluginItem(ShortVideoProgressPlugin.class));
        // Preview and scale reuse the generic preview plugin class and a short-video scale plugin,
        // each paired through the three-argument constructor with a short-video receiver class and
        // a null third argument.
        hashSet.add(new VMTPluginItem(QMTPreviewPlugin.class, ShortVideoPreviewPluginReceiver.class, null));
        hashSet.add(new VMTPluginItem(ShortVideoScalePlugin.class, ShortVideoScalePluginReceiver.class, null));
        return hashSet;
    }

    /**
     * Same interceptor factory call as the other two player configs.
     */
    @Override
    public IVMTInterceptorPriorityConfigFactory interceptorConfigFactory() {
        return IntentInterceptorFactoryKt.createInterceptorFactory();
    }
}
