/*
 * Receiver context: player context plus intent interceptor management and plugin info reads, but
 * without event sending.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor.IVMTIntentInterceptorManager;

@Keep
public interface IVMTReceiverContext extends IVMTPlayerContext  , IVMTIntentInterceptorManager, IVMTGetPluginInfo{

}
