package com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor;

/**
 * Told by an interceptor whether the intercepted event goes on down the chain or stops there.
 */
public interface IVMTIntentInterceptorCallback {
    void onContinue();

    /**
     * The throwable carries the reason the chain stopped at this interceptor.
     */
    void onInterrupt(Throwable t);
}
