/*
 * Packs an opcode with a target and an argument so that a call into cast-screen callbacks can be
 * passed around as a plain Runnable and run later. run() switches on the opcode, casts both
 * objects to the types that branch expects and calls that type's static dispatch method. The
 * interceptors in QMTCastScreenPluginReceiver build these with opcodes 1 to 7, and opcode 0 serves
 * the connect listener's disconnect callback.
 */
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
   /**
    * Target whose handler runs; its runtime type must match the class that the opcode's branch
    * casts to, or run() throws ClassCastException.
    */
   public final Object first;
   public final int opcode;
   /**
    * Argument handed to the handler: a DeviceWrapper or a player request event, depending on the
    * opcode.
    */
   public final Object second;

   /**
    * Only stores the three parts; nothing runs until run() is called, so the caller decides when
    * and on which thread.
    */
   public DispatchRunnable(int opcode, Object first, Object second) {
      this.opcode = opcode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      // Each case returns right after its call, so one handler runs per invocation; opcode 7, used
      // by StopInterceptor, has no case of its own and reaches default.
      switch (this.opcode) {
         case 0:
            // Opcode 0 passes a ConnectListenerImpl and a DeviceWrapper to its disconnect
            // callback.
            QMTCastScreenPlugin.ConnectListenerImpl.runDisconnectCallback(
                     (QMTCastScreenPlugin.ConnectListenerImpl) this.first,
                     (DeviceWrapper) this.second
            );
            return;
         case 1:
            // Opcodes 1 to 6 follow the order in which registerInterceptors adds the classes: load
            // video, speed, definition, seek, play, pause.
            QMTCastScreenPluginReceiver.LoadVideoInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.LoadVideoInterceptor) this.first,
                     (VMTRequestLoadVideoEvent) this.second
            );
            return;
         case 2:
            QMTCastScreenPluginReceiver.PlaySpeedRatioInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.PlaySpeedRatioInterceptor) this.first,
                     (RequestSetPlaySpeedRatioEvent) this.second
            );
            return;
         case 3:
            QMTCastScreenPluginReceiver.ChangeDefinitionInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.ChangeDefinitionInterceptor) this.first,
                     (RequestChangeDefinitionEvent) this.second
            );
            return;
         case 4:
            QMTCastScreenPluginReceiver.SeekInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.SeekInterceptor) this.first,
                     (RequestSeekEvent) this.second
            );
            return;
         case 5:
            QMTCastScreenPluginReceiver.PlayInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.PlayInterceptor) this.first,
                     (RequestPlayEvent) this.second
            );
            return;
         case 6:
            QMTCastScreenPluginReceiver.PauseInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.PauseInterceptor) this.first,
                     (RequestPauseEvent) this.second
            );
            return;
         // Default assumes the StopInterceptor pairing; an unknown opcode with other types fails here on
         // the cast.
         default:
            QMTCastScreenPluginReceiver.StopInterceptor.dispatch(
                     (QMTCastScreenPluginReceiver.StopInterceptor) this.first,
                     (RequestStopEvent) this.second
            );
      }
   }
}
