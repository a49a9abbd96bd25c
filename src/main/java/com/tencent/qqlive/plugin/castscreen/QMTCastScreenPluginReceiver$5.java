package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts seek intents; while casting the local seek is blocked and the position is sent to the
 * cast device instead.
 */
class QMTCastScreenPluginReceiver$5 implements IVMTIntentInterceptor<RequestSeekEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$5(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$5 interceptor, RequestSeekEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestSeekEvent event) {
      this.receiver.onRequestSeekEvent(event);
   }

   @Override
   public void process(RequestSeekEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 4 must match the DispatchRunnable case expecting this class and a RequestSeekEvent.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(4, this, event));
   }
}
