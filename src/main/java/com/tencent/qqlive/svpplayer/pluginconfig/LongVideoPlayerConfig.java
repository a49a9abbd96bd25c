/*
 * Tells the player which plugins a long video needs in each screen mode, which data-source
 * provider to use, and which interceptor factory to use. Both plugin sets are built fresh on every
 * call from a shared base of nineteen items. Full-screen adds large bars, locking, definition,
 * repeat-play and a centre container. Small-screen adds only the compact bottom and title bars.
 * The data-source provider is created lazily and kept in one field, which the setter can replace.
 */
package com.tencent.qqlive.svpplayer.pluginconfig;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.QMTMorePlugin;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.QMTMorePanelPlugin;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.repeaticon.QMTMorePanelRepeatReceiver;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.VideoSpeedPlayReceiver;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.plugin.brightvolume.QMTPlayerBrightVolumePlugin;
import com.tencent.qqlive.plugin.centerlarge.QMTCenterContainerPlugin;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.fastseek.QMTPlayerSeekFastPlugin;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGesturePlugin;
import com.tencent.qqlive.plugin.headset.QMTHeadsetPlugin;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnPlugin;
import com.tencent.qqlive.plugin.lockscreen.QMTLockScreenPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;
import com.tencent.qqlive.plugin.repeatplay.QMTRepeatPlayPlugin;
import com.tencent.qqlive.plugin.scale.ScalePlugin;
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;
import com.tencent.qqlive.plugin.seekpreivew.QMTPreviewPlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;
import com.tencent.qqlive.plugin.weaknetwork.WeakNetworkTipsPlugin;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.QMTBottomBarPlugin;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.QMTLargeBottomBarPlugin;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.QMTLargeTitleBarPlugin;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.QMTTitleBarPlugin;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionPlugin;
import com.tencent.qqlive.svpplayer.IntentInterceptorFactoryKt;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.datasource.LongVideoDataSourceProvider;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.HashSet;
import java.util.Set;

/**
 * The page plugin, the plugin sets and the interceptor factory are fixed by this class; only the
 * data-source provider can change at runtime.
 */
public final class LongVideoPlayerConfig extends PlayerConfig<LongVideoDataSourceProvider> {
    /**
     * Stays null until the first call to dataSourceProvider() or setDataSourceProvider(); after
     * that, the same instance is handed out until the setter replaces it.
     */
    private LongVideoDataSourceProvider mDataSourceProvider;

    @Override
    public Class<? extends PagePlugin> pagePluginClass() {
        return PagePlugin.class;
    }

    @Override
    public Set<VMTPluginItem> pluginItemListWithScreenMode(@ScreenMode int screenMode) {
        // Only SCREEN_MODE_SMALL gets the compact set. Landscape full screen, and any other mode
        // value, falls through to the full-screen set. So a new ScreenMode constant shows the
        // full-screen plugins unless a branch is added here.
        if (screenMode == ScreenMode.SCREEN_MODE_FULLSCREEN_LANDSCAPE) {
            return createFullScreenPluginConfig();
        }
        if (screenMode == ScreenMode.SCREEN_MODE_SMALL) {
            return createSmallScreenPluginConfig();
        } else {
            return createFullScreenPluginConfig();
        }
    }


    @Override
    public LongVideoDataSourceProvider dataSourceProvider() {
        // Creates the provider on first use and reuses it afterwards. If
        // setDataSourceProvider(null) was called, the next call here builds a fresh default
        // provider, so this method never returns null.
        if (mDataSourceProvider == null) {
            mDataSourceProvider = new LongVideoDataSourceProvider();
        }
        return mDataSourceProvider;
    }

    /**
     * Replaces the cached provider for later calls to dataSourceProvider(). Callers that already
     * fetched the old instance keep holding it.
     */
    public final void setDataSourceProvider(LongVideoDataSourceProvider dataSourceProvider) {
        mDataSourceProvider = dataSourceProvider;
    }

    /**
     * Starts from a fresh copy of the shared base and adds the full-screen extras. Because the set
     * is new on each call, callers can modify it without affecting later results. HashSet keeps no
     * insertion order, so the order of these add calls does not decide plugin order.
     */
    private final Set<VMTPluginItem> createFullScreenPluginConfig() {
        Set<VMTPluginItem> set = createUniversalLongVideoPluginConfig();
        set.add(new VMTPluginItem(QMTLargeBottomBarPlugin.class));
        set.add(new VMTPluginItem(QMTLargeTitleBarPlugin.class));
        set.add(new VMTPluginItem(QMTLockScreenPlugin.class));
        set.add(new VMTPluginItem(VideoDefinitionPlugin.class));
        // Uses the three-argument form, which pairs the repeat-play plugin with the more-panel
        // repeat receiver class and passes null as the third argument.
        set.add(new VMTPluginItem(QMTRepeatPlayPlugin.class, QMTMorePanelRepeatReceiver.class, null));
        set.add(new VMTPluginItem(QMTCenterContainerPlugin.class));
        set.add(new VMTPluginItem(QMTLockScreenPlugin.class));

        return set;
    }

    /**
     * Uses the same shared base as full screen, but adds only the standard bottom and title bars.
     * Lock-screen, definition, repeat-play and centre-container plugins are therefore absent in
     * small mode.
     */
    private final Set<VMTPluginItem> createSmallScreenPluginConfig() {
        Set<VMTPluginItem> set = createUniversalLongVideoPluginConfig();
        set.add(new VMTPluginItem(QMTBottomBarPlugin.class));
        set.add(new VMTPluginItem(QMTTitleBarPlugin.class));

        return set;
    }

    /**
     * Builds a new HashSet on every call, so the two screen-mode builders never share or leak
     * additions into each other's results.
     */
    private final HashSet<VMTPluginItem> createUniversalLongVideoPluginConfig() {
        HashSet<VMTPluginItem> hashSet = new HashSet<>();
        hashSet.add(new VMTPluginItem(QMTPlayerArbiterPlugin.class));
        hashSet.add(new VMTPluginItem(QMTNetworkPlugin.class));
        hashSet.add(new VMTPluginItem(NetworkInterruptPlugin.class));
        hashSet.add(new VMTPluginItem(QMTPlayerBrightVolumePlugin.class));
        hashSet.add(new VMTPluginItem(QMTPlayerGesturePlugin.class));
        hashSet.add(new VMTPluginItem(QMTPlayerErrorPlugin.class));
        hashSet.add(new VMTPluginItem(QMTScreenModePlugin.class));
        hashSet.add(new VMTPluginItem(QMTPlayerRotatePlugin.class));
        hashSet.add(new VMTPluginItem(QMTPreviewPlugin.class));
        hashSet.add(new VMTPluginItem(QMTTipsManagerPlugin.class));
        hashSet.add(new VMTPluginItem(QMTPanelVisibilityPlugin.class));
        hashSet.add(new VMTPluginItem(WeakNetworkTipsPlugin.class));
        hashSet.add(new VMTPluginItem(ScalePlugin.class));
        hashSet.add(new VMTPluginItem(QMTKeepScreenOnPlugin.class));
        hashSet.add(new VMTPluginItem(QMTMorePlugin.class));
        hashSet.add(new VMTPluginItem(QMTMorePanelPlugin.class));
        hashSet.add(new VMTPluginItem(QMTHeadsetPlugin.class));
        // Speed play is registered together with its receiver class, the same way repeat play is
        // in the full-screen set.
        hashSet.add(new VMTPluginItem(QMTSpeedPlayPlugin.class, VideoSpeedPlayReceiver.class, null));
        hashSet.add(new VMTPluginItem(QMTPlayerSeekFastPlugin.class));

        return hashSet;
    }

    /**
     * Delegates to the shared Kotlin factory function, which the two short-video configs also
     * call.
     */
    @Override
    public IVMTInterceptorPriorityConfigFactory interceptorConfigFactory() {
        return IntentInterceptorFactoryKt.createInterceptorFactory();
    }
}
