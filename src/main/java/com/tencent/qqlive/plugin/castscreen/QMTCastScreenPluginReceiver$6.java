package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts play intents; while casting the local play is blocked and the cast device is resumed
 * instead.
 */
class QMTCastScreenPluginReceiver$6 implements IVMTIntentInterceptor<RequestPlayEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$6(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$6 interceptor, RequestPlayEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestPlayEvent event) {
      this.receiver.onRequestPlayEvent(event);
   }

   @Override
   public void process(RequestPlayEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 5 must match the DispatchRunnable case expecting this class and a RequestPlayEvent.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(5, this, event));
   }
}
