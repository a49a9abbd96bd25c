/*
 * Registers intent-event interceptors keyed by event class and then by plugin class, and runs them
 * as a chain. interceptEvent looks up interceptors for the event's exact class and orders them by
 * the priority list from the runtime's factory. Each interceptor's onContinue schedules the next
 * one through the main-thread scheduler, and the caller's onContinue fires after the last.
 * onInterrupt ends the chain at once. An interceptor's event type is found by reflection on its
 * process method, so each plugin class holds at most one interceptor per event type.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerCore;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Intent拦截管理器
 * 说明：
    1、为插件添加对应事件的拦截器
    2、按优先级配置的顺序，依次执行拦截器
 * 
 */
public class InterceptorManager implements IVMTIntentInterceptorManager {
    /**
     * Supplies the released state that picks the start thread, and the priority factory that
     * orders interceptors.
     */
    private final VMTPlayerCore runtime;

    /**
     * k:IntentEvent, v:<k,v> <pluginClass, interceptor>
     */
    private final Map<Class<?>, Map<Class<?>, IVMTIntentInterceptor>> interceptorsByEvent = new HashMap<>();

    /**
     * Lookup uses the event's exact class, so interceptors registered for a supertype do not
     * match. A null list (nothing registered, no factory or no priority config) and an empty list
     * both call onContinue synchronously. The trace section closes when this method returns, not
     * when the chain finishes.
     */
    public <T extends IVMTIntentEvent> void interceptEvent(final T event, final IVMTIntentInterceptorCallback callback) {
        final List<IVMTIntentInterceptor<?>> interceptors = this.getInterceptorsFor(event.getClass());
        if (interceptors == null) {
            callback.onContinue();
        } else if (interceptors.size() > 0) {

            event.toString();
            VMTPlayerTraceUtils.beginSection("intercept_intentEvent_",event.getClass().getSimpleName());

            // After release the chain starts on the calling thread; otherwise its first step is
            // posted to the main thread.
            if (runtime.isReleased()){
                this.runFromFirst(interceptors, event, callback);
            } else {
                VMTThreadSchedulers.runInMainThreadASync(() -> dispatchFromFirst(this, interceptors, event, callback));
            }
            VMTPlayerTraceUtils.endSection();
        } else {
            callback.onContinue();
        }
    }


    @Override
    public <T extends IVMTIntentEvent> void addInterceptor(VMTBasePlugin plugin ,IVMTIntentInterceptor<T> interceptor) {
        Objects.toString(interceptor);

        // Null means no public non-bridge method named process was found; such an interceptor is
        // logged and dropped.
        Class<?> eventType = this.findInterceptorEventType(interceptor);
        Map interceptors;
        if (eventType == null) {
            String error = "The interceptor definition error: " + interceptor;
            VMTPlayerLogger.e("VMTInterceptorManager", error,null, runtime);
            return;
        }

        synchronized(this) {
            interceptors = this.interceptorsByEvent.get(eventType);
            if (interceptors == null) {
                interceptors = new HashMap();
                this.interceptorsByEvent.put(eventType, interceptors);
            }

            // The slot is keyed by the plugin's class, so a second interceptor from the same
            // plugin class for the same event replaces the first, even when it comes from a
            // different plugin instance.
            interceptors.put(plugin.getClass(), interceptor);
        }
    }


    /**
     * Removes the plugin class's slot under every event. Emptied inner maps stay, and
     * getInterceptorsFor treats them as having no interceptors.
     */
    public synchronized void removePluginInterceptors(VMTBasePlugin plugin) {
        Objects.toString(plugin);
        Iterator iterator = this.interceptorsByEvent.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<Class<?>, Map<Class<?>, IVMTIntentInterceptor>> interceptorsByInfo = (Map.Entry)iterator.next();
            interceptorsByInfo.getValue().remove(plugin.getClass());
        }

    }

    @Override
    public void removeInterceptor(IVMTIntentInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        Class<?> interceptorEventType = this.findInterceptorEventType(interceptor);
        if (interceptorEventType == null) {
            if (!VMTPlayerInitConfig.getIsDebug()) {
                String error = "cannot define interceptors using Lambda expressions: " + interceptor;
                VMTPlayerLogger.e("VMTInterceptorManager", error);
                return;
            }

            String errorPrefix = "cannot define interceptors using Lambda expressions: ";
            throw new RuntimeException(errorPrefix + interceptor);
        } else {
            interceptor.toString();
            synchronized(this) {
                Map<Class<?>, IVMTIntentInterceptor> interceptors = this.interceptorsByEvent.get(interceptorEventType);
                if (interceptors != null) {

                    Iterator<Map.Entry<Class<?>, IVMTIntentInterceptor>> iterator = interceptors.entrySet().iterator();
                    while(iterator.hasNext()) {
                        Map.Entry<Class<?>, IVMTIntentInterceptor> interceptorOfPlugin = iterator.next();
                        // Matching is by identity, and only the first matching slot is removed.
                        if (interceptorOfPlugin.getValue() == interceptor) {
                            interceptors.remove(interceptorOfPlugin.getKey());
                            // Breaking right after the map removal means the iterator is never
                            // advanced again over the modified map.
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Static entry that resumes the chain at index next.
     */
    public static void dispatchChain(InterceptorManager manager, List interceptors, int next, IVMTIntentEvent event, IVMTIntentInterceptorCallback callback) {
        manager.runInterceptorChain(interceptors, next, event, callback);
    }

    public static void dispatchFromFirst(InterceptorManager manager, List interceptors, IVMTIntentEvent event, IVMTIntentInterceptorCallback callback) {
        manager.runFromFirst(interceptors, event, callback);
    }

    private void runFromFirst(List interceptors, IVMTIntentEvent event, IVMTIntentInterceptorCallback callback) {
        this.runInterceptorChain(interceptors, 0, event, callback);
    }


    /**
     * Example with [A, B]: next 0 runs A.process; A's onContinue schedules next 1, which runs B;
     * B's onContinue schedules next 2, and since 2 is not less than the size, the caller's
     * onContinue fires. A trace section opens before each process call and closes in whichever
     * callback fires.
     */
    private <T extends IVMTIntentEvent> void runInterceptorChain(final List<IVMTIntentInterceptor<?>> interceptors, final int next, final T msg, final IVMTIntentInterceptorCallback callback) {
        if (next >= interceptors.size()) {
            callback.onContinue();
        } else {
            IVMTIntentInterceptor<T> interceptor = (IVMTIntentInterceptor) interceptors.get(next);
            String interceptorClassName = interceptor.getClass().getName();
            VMTPlayerTraceUtils.beginSection("run_interceptor_", interceptorClassName);
            interceptor.process(msg, new IVMTIntentInterceptorCallback() {
                @Override
                public void onContinue() {
                    VMTPlayerTraceUtils.endSection();
                    // The next step goes through the scheduler rather than being called directly
                    // inside the interceptor's callback.
                    VMTThreadSchedulers.runInMainThreadASync( () ->{
                        runInterceptorChain(interceptors, next + 1, msg, callback);
                    });
                }

                @Override
                public void onInterrupt(Throwable t) {
                    VMTPlayerTraceUtils.endSection();
                    // A null throwable is replaced, so the caller's onInterrupt always receives a
                    // non-null cause.
                    callback.onInterrupt(t != null ? t : new RuntimeException("No Message."));
                }
            });
        }
    }

    public synchronized void clearInterceptors() {
        this.interceptorsByEvent.clear();
    }

    /**
     * Interceptors run only when the factory gives a priority list for this event that names their
     * plugin class. Registered interceptors whose plugin class is missing from that list never
     * run.
     */
    public List<IVMTIntentInterceptor<?>> getInterceptorsFor(Class<? extends IVMTIntentEvent> intentClass) {
        Map<Class<?>, IVMTIntentInterceptor> interceptors = this.interceptorsByEvent.get(intentClass);
        if (interceptors != null && interceptors.size() != 0) {
            IVMTInterceptorPriorityConfigFactory configFactory = this.runtime.getInterceptorPriorityFactory();
            if (configFactory == null) {
                return null;
            }
            List<Class<? extends VMTBasePlugin>> priorityConfig = configFactory.getPriorityConfigOfIntentEvent(intentClass);
            if (priorityConfig != null && priorityConfig.size() != 0) {
                return this.filterByPriority(interceptors, priorityConfig);
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Output follows the priority order. Example: registered {P1: i1, P3: i3} with priority [P3,
     * P2, P1] gives [i3, i1]; P2 is skipped because it has no interceptor.
     */
    private List<IVMTIntentInterceptor<?>> filterByPriority(Map<Class<?>, IVMTIntentInterceptor> interceptors, List<Class<? extends VMTBasePlugin>> priorityList) {
        ArrayList result = new ArrayList(interceptors.size());
        synchronized(this) {
            Iterator iterator = priorityList.iterator();

            while(iterator.hasNext()) {
                Class<? extends VMTBasePlugin> infoClass = (Class)iterator.next();
                IVMTIntentInterceptor<?> anInterceptorOfEvent = interceptors.get(infoClass);
                if (anInterceptorOfEvent != null) {
                    result.add(anInterceptorOfEvent);
                }
            }

            return result;
        }
    }

    // 取拦截器 process 方法（非桥接方法）的参数类型作为其拦截的事件类型
    private Class<?> findInterceptorEventType(IVMTIntentInterceptor interceptor) {
        // getMethods returns public methods, including inherited ones. Bridge overloads carry the
        // erased parameter type, so skipping them leaves the overload declared with the concrete
        // event type.
        Class<?> interceptorClass = interceptor.getClass();
        Method[] methods = interceptorClass.getMethods();
        int count = methods.length;

        for(int index = 0; index < count; ++index) {
            Method method = methods[index];
            String processMethodName = "process";
            if (processMethodName.equals(method.getName()) && !method.isBridge()) {
                Class<?>[] parameterKeyIntentType = method.getParameterTypes();
                // The first parameter of process is taken as the event type; when several
                // non-bridge process methods exist, the first in getMethods order wins.
                Class<?> keyIntentType = parameterKeyIntentType[0];
                return keyIntentType;
            }
        }

        return null;
    }

    public InterceptorManager(VMTPlayerCore runtime) {
        this.runtime = runtime;
    }



}
