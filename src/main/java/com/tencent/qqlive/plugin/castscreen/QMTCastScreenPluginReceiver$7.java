package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts pause intents; while casting they are blocked locally, and only bottom-bar pauses
 * reach the cast device.
 */
class QMTCastScreenPluginReceiver$7 implements IVMTIntentInterceptor<RequestPauseEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$7(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$7 interceptor, RequestPauseEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestPauseEvent event) {
      this.receiver.onRequestPauseEvent(event);
   }

   @Override
   public void process(RequestPauseEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 6 must match the DispatchRunnable case expecting this class and a
      // RequestPauseEvent.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(6, this, event));
   }
}
