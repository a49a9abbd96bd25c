package com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;

/**
 * Sees an intent event before it is posted; the parameter type of process is the event type it
 * intercepts.
 */
public interface IVMTIntentInterceptor<T extends IVMTIntentEvent> {
    /**
     * T fixes which event class this interceptor handles, so process gets the event already typed.
     */
    void process(T event, IVMTIntentInterceptorCallback callback);
}
