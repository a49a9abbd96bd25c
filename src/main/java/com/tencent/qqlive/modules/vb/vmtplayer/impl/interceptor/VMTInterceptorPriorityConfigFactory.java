/*
 * Holds, for each intent event class, an ordered list of plugin classes whose interceptors may run
 * for that event, and in which order. InterceptorManager reads the list through
 * getPriorityConfigOfIntentEvent.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@Keep
public class VMTInterceptorPriorityConfigFactory implements IVMTInterceptorPriorityConfigFactory {

    // k:IntentEventClass, v:InterceptorPriority
    protected final HashMap<Class<? extends IVMTIntentEvent>,List<Class<? extends VMTBasePlugin>>> mEventInterceptorConfigMapper = new HashMap<>();


    @Override
    public List<Class<? extends VMTBasePlugin>> getPriorityConfigOfIntentEvent(Class<? extends IVMTIntentEvent> eventClass) {
        // Returns null for an event that has never been configured, which leaves that event with
        // no interceptor chain.
        return mEventInterceptorConfigMapper.get(eventClass);
    }


    public void makeConfig(Class<? extends IVMTIntentEvent> eventClass, Collection<Class<? extends VMTBasePlugin>> interceptor) {
        // The collection is copied, so the caller changing it later has no effect. Calling again
        // for the same event replaces the earlier list.
        mEventInterceptorConfigMapper.put(eventClass, new ArrayList<>(interceptor));
    }

    @SafeVarargs
    public final void makeConfig(Class<? extends IVMTIntentEvent> eventClass, Class<? extends VMTBasePlugin>... interceptors) {
        makeConfig( eventClass, Arrays.asList(interceptors) );
    }

}
