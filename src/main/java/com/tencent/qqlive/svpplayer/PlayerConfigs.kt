package com.tencent.qqlive.svpplayer

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.config.VMTPluginItem

/**
 * The plugin set of the config for a screen mode, with its page plugin and interceptor priorities.
 */
fun <P : VMTDataSourceProvider> getPluginConfig(
    config: PlayerConfig<P>, screen: Int
): VMTPluginConfig {
    // Builds a new config on each call and asks the PlayerConfig again, so its answers may differ
    // between calls.
    return VMTPluginConfig(
        config.pluginItemListWithScreenMode(screen),
        VMTPluginItem(config.pagePluginClass()),
        config.interceptorConfigFactory()
    )
}
