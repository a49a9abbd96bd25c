/*
 * Event payload carrying the class of a plugin that was installed, exposed as a public final field
 * for subscribers to read.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.event;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 播放器插件安装事件
 */
@Keep
public class OnVMTPluginInstalledEvent {

    public final Class<? extends VMTBasePlugin> mInstalledPluginType;

    public OnVMTPluginInstalledEvent(Class<? extends VMTBasePlugin> installedPluginType) {
        mInstalledPluginType = installedPluginType;
    }
}
