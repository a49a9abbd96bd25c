/*
 * Maps an intent event class to a list of plugin classes, which callers use as the interception
 * priority configuration for that event.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

import java.util.List;

/**
 * 描述 IntentEvent 拦截优先级实现者的配置工厂接口
 */

public interface IVMTInterceptorPriorityConfigFactory {


    List<Class<? extends VMTBasePlugin>> getPriorityConfigOfIntentEvent(
            Class<? extends IVMTIntentEvent> event);
}
