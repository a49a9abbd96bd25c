package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;

/**
 * Intercepts load-video intents; while casting they are blocked locally and handed to
 * onRequestLoadVideoEvent, which currently does nothing.
 */
class QMTCastScreenPluginReceiver$2 implements IVMTIntentInterceptor<VMTRequestLoadVideoEvent> {
   final QMTCastScreenPluginReceiver receiver;

   public QMTCastScreenPluginReceiver$2(QMTCastScreenPluginReceiver receiver) {
      this.receiver = receiver;
   }

   public static void dispatch(QMTCastScreenPluginReceiver$2 interceptor, VMTRequestLoadVideoEvent event) {
      interceptor.forwardEvent(event);
   }

   private void forwardEvent(VMTRequestLoadVideoEvent event) {
      this.receiver.onRequestLoadVideoEvent(event);
   }

   @Override
   public void process(VMTRequestLoadVideoEvent event, IVMTIntentInterceptorCallback callback) {
      // Opcode 1 must match the case in DispatchRunnable that casts first to this class.
      this.receiver.handleIntentInterceptor(callback, new DispatchRunnable(1, this, event));
   }
}
