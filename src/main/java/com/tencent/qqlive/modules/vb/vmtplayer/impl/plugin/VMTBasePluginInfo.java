package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;

/**
 * 共享数据顶层抽象类，通过{@link VMTBasePlugin#getSharedInfo()}声明哪些属性是插件的共享属性，供业务和其他插件使用
 */
@Keep
public abstract class VMTBasePluginInfo {

}
