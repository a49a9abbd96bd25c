/*
 * Event payload carrying the class of a plugin that was uninstalled, exposed as a public final
 * field set once in the constructor.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.event;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 播放器插件卸载事件
 */
@Keep
public final class OnVMTPluginUninstalledEvent {

    public final Class<? extends VMTBasePlugin> mUninstalledPluginType;

    public OnVMTPluginUninstalledEvent(Class<? extends VMTBasePlugin> pluginType) {
        mUninstalledPluginType = pluginType;
    }

}
