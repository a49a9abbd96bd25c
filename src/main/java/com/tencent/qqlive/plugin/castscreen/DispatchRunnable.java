package com.tencent.qqlive.plugin.castscreen;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;

// Runs the deferred action picked by opcode on the given target and argument.
public final class DispatchRunnable implements Runnable {
   public final Object first;
   public final int opcode;
   public final Object second;

   /**
    * Opcode decides how first and second are cast in run, so each caller must pair its opcode with
    * matching argument types or run throws ClassCastException.
    */
   public DispatchRunnable(int opcode, Object first, Object second) {
      this.opcode = opcode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      // Cases 0 to 6 each return; any other opcode, including 7, takes the default branch and is
      // treated as a stop dispatch, so a new opcode needs its own case before default.
      switch (this.opcode) {
         case 0:
            // Opcode 0 expects a ConnectListenerImpl and a DeviceWrapper, unlike the interceptor
            // opcodes.
            QMTCastScreenPlugin.ConnectListenerImpl.runDisconnectCallback(
                     (QMTCastScreenPlugin.ConnectListenerImpl) this.first,
                     (DeviceWrapper) this.second
            );
            return;
         case 1:
            QMTCastScreenPluginReceiver$2.dispatch(
                     (QMTCastScreenPluginReceiver$2) this.first,
                     (VMTRequestLoadVideoEvent) this.second
            );
            return;
         case 2:
            QMTCastScreenPluginReceiver$3.dispatch(
                     (QMTCastScreenPluginReceiver$3) this.first,
                     (RequestSetPlaySpeedRatioEvent) this.second
            );
            return;
         case 3:
            QMTCastScreenPluginReceiver$4.dispatch(
                     (QMTCastScreenPluginReceiver$4) this.first,
                     (RequestChangeDefinitionEvent) this.second
            );
            return;
         case 4:
            QMTCastScreenPluginReceiver$5.dispatch(
                     (QMTCastScreenPluginReceiver$5) this.first,
                     (RequestSeekEvent) this.second
            );
            return;
         case 5:
            QMTCastScreenPluginReceiver$6.dispatch(
                     (QMTCastScreenPluginReceiver$6) this.first,
                     (RequestPlayEvent) this.second
            );
            return;
         case 6:
            QMTCastScreenPluginReceiver$7.dispatch(
                     (QMTCastScreenPluginReceiver$7) this.first,
                     (RequestPauseEvent) this.second
            );
            return;
         // Default assumes the $8 stop pairing; an unknown opcode with other types fails here on
         // the cast.
         default:
            QMTCastScreenPluginReceiver$8.dispatch(
                     (QMTCastScreenPluginReceiver$8) this.first,
                     (RequestStopEvent) this.second
            );
      }
   }
}
