/*
 * Contract for binding an intent interceptor to the plugin that owns it, and for removing an
 * interceptor again by its instance.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

@Keep
public interface IVMTIntentInterceptorManager {
    /**
     * @param intentInterceptor 拦截器实现对象，通过Lambda表达式生成的会报错
     * @param pluginInfoClass 必传，绑定该拦截器的插件
     */
    <T extends IVMTIntentEvent> void addInterceptor(VMTBasePlugin pluginInfoClass, IVMTIntentInterceptor<T> intentInterceptor);

    /**
     * Takes the interceptor instance itself, not its plugin, so the same object given to
     * addInterceptor is needed.
     */
    void removeInterceptor(IVMTIntentInterceptor intentInterceptor);

}
