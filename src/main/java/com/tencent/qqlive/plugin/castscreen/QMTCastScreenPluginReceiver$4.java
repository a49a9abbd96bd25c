package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts definition-change intents; while casting they are blocked locally and passed to
 * onRequestChangeDefinitionEvent, which currently does nothing.
 */
class QMTCastScreenPluginReceiver$4 implements IVMTIntentInterceptor<RequestChangeDefinitionEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$4(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$4 interceptor, RequestChangeDefinitionEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(RequestChangeDefinitionEvent event) {
      this.receiver.onRequestChangeDefinitionEvent(event);
   }

   @Override
   public void process(RequestChangeDefinitionEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 3 must match the DispatchRunnable case that casts first to this class and second to
      // the definition event.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(3, this, event));
   }
}
