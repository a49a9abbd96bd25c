/*
 * Player setup for the custom stream demo. It hands the player one lazily created
 * CustomStreamDataSourceProvider, the base PagePlugin class, and an interceptor factory from
 * IntentInterceptorFactoryKt. It also supplies the plugin set for a screen mode, and that set
 * holds the same eight plugins whatever the mode is.
 */
package com.tencent.svpplayer.demo.widget;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnPlugin;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPlugin;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin;
import com.tencent.qqlive.plugin.screenrotate.QMTPlayerRotatePlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;
import com.tencent.qqlive.svpplayer.IntentInterceptorFactoryKt;
import com.tencent.qqlive.svpplayer.PlayerConfig;
import com.tencent.qqlive.svpplayer.pageplugin.PagePlugin;

import java.util.HashSet;
import java.util.Set;

public final class CustomStreamPlayerConfig extends PlayerConfig<CustomStreamDataSourceProvider> {
    /**
     * Cached provider, created by the first dataSourceProvider call and reused afterwards.
     */
    private CustomStreamDataSourceProvider mDataSourceProvider;

    private Set<VMTPluginItem> createUniversalLongVideoPluginConfig() {
        // Builds a new set on each call, so changes a caller makes to one result do not carry into
        // the next.
        HashSet<VMTPluginItem> pluginItems = new HashSet<>();
        pluginItems.add(new VMTPluginItem(QMTPlayerArbiterPlugin.class));
        pluginItems.add(new VMTPluginItem(QMTNetworkPlugin.class));
        pluginItems.add(new VMTPluginItem(NetworkInterruptPlugin.class));
        pluginItems.add(new VMTPluginItem(QMTTipsManagerPlugin.class));
        pluginItems.add(new VMTPluginItem(QMTKeepScreenOnPlugin.class));
        pluginItems.add(new VMTPluginItem(QMTPanelVisibilityPlugin.class));
        pluginItems.add(new VMTPluginItem(QMTScreenModePlugin.class));
        pluginItems.add(new VMTPluginItem(QMTPlayerRotatePlugin.class));
        return pluginItems;
    }

    @Override
    public CustomStreamDataSourceProvider dataSourceProvider() {
        // Creating the provider once means data sources set on it are seen by every later caller
        // of this method.
        if (mDataSourceProvider == null) {
            mDataSourceProvider = new CustomStreamDataSourceProvider();
        }
        return mDataSourceProvider;
    }

    @Override
    public Class<? extends PagePlugin> pagePluginClass() {
        return PagePlugin.class;
    }

    @Override
    public Set<VMTPluginItem> pluginItemListWithScreenMode(@ScreenMode int screenMode) {
        // screenMode is ignored here, so every mode gets the same eight plugins.
        return createUniversalLongVideoPluginConfig();
    }

    @Override
    public IVMTInterceptorPriorityConfigFactory interceptorConfigFactory() {
        // Delegates to the shared factory function in IntentInterceptorFactoryKt.
        return IntentInterceptorFactoryKt.createInterceptorFactory();
    }
}
