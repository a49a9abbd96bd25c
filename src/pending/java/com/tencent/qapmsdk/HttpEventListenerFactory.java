/*
 * Wraps another OkHttp EventListener.Factory so each call gets an HttpEventListener that forwards
 * to the delegate's listener. A listener whose class lies outside the okhttp3 package is returned
 * unchanged instead.
 */
package com.tencent.qapmsdk;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.impl.httpOprate.HttpEventListener;

import okhttp3.Call;
import okhttp3.EventListener;

public class HttpEventListenerFactory implements EventListener.Factory {
    public final EventListener.Factory delegate;

    public HttpEventListenerFactory(EventListener.Factory delegate) {
        this.delegate = delegate;
    }


    @Override
    public EventListener create(Call call) {
        EventListener listener = null;
        if (this.delegate != null) {
            listener = this.delegate.create(call);
        }
        // With no delegate, or a delegate returning null, the wrapper gets null to forward to.
        if (listener == null) {
            return new HttpEventListener(null);
        }
        try {
            // If reading the class name throws, the failure is logged and the listener is still
            // wrapped.
            if (!listener.getClass().getName().startsWith("okhttp3")) {
                return listener;
            }
        } catch (Throwable th) {
            Logger.INSTANCE.w(new String[]{"QAPM_impl_QAPMFactory", "get listener clz fail, throwable " + th});
        }
        return new HttpEventListener(listener);

    }
}
