package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts play-speed intents; while casting they are blocked locally and passed to
 * onRequestSetPlaySpeedRatioEvent, which currently does nothing.
 */
class QMTCastScreenPluginReceiver$3 implements IVMTIntentInterceptor<RequestSetPlaySpeedRatioEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$3(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$3 interceptor, RequestSetPlaySpeedRatioEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestSetPlaySpeedRatioEvent event) {
      this.receiver.onRequestSetPlaySpeedRatioEvent(event);
   }

   @Override
   public void process(RequestSetPlaySpeedRatioEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 2 must match the DispatchRunnable case that casts first to this class and second to
      // the speed event.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(2, this, event));
   }
}
