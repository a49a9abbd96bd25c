package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts stop intents; while casting they are blocked locally and passed to
 * onRequestStopEvent, which currently does nothing.
 */
class QMTCastScreenPluginReceiver$8 implements IVMTIntentInterceptor<RequestStopEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$8(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$8 interceptor, RequestStopEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestStopEvent event) {
      this.receiver.onRequestStopEvent(event);
   }

   @Override
   public void process(RequestStopEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 7 has no explicit case; it falls to the default branch in DispatchRunnable.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(7, this, event));
   }
}
