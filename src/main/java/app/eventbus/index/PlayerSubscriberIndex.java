/*
 * Supplies EventBus with prebuilt handler descriptions for three receiver classes, so registering
 * them needs no method scan by reflection. A static initializer builds one SimpleSubscriberInfo
 * per receiver. Each holds pairs of a method name and the event type that method takes, and each
 * is stored in a shared map keyed by its receiver class. getSubscriberInfo answers EventBus
 * lookups from that map and returns null for classes it has no entry for. The JVM completes the
 * static block before any instance exists, so the entries are in place before any lookup made
 * through an instance.
 */
package app.eventbus.index;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.RequestSetPluginViewVisibilityEvent;
import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.VMTMutexGroupReceiver;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPluginReceiver;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestUpdateVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.RequestSwitchAudioVideoPlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestAddAudioFxEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestClearAudioFxEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx.RequestRemoveAudioFxEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack.RequestAudioTrackChangeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCaptureImageEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestChangePreloadStateEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestCleanPlayerVideoViewEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestOpenSuperResolutionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseDownloadEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestRefreshPlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReleasePlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReleaseSurfaceTextureEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestReopenPlayerEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeDownloadEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestResumeSurfaceTextureEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSavePlayReportEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetLoopbackEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStoreSurfaceTextureEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestUpdateUrlEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestUseSurfaceViewEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRDualVisionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRModeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRRotateEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestDefinitionChangeSeamlessReopenEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSetBlurPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSetOriginalColorEffectEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect.RequestSwitchColorBlindnessModeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.RequestDelayErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.RequestErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestChangeTVKPlayerRealTimeInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetAlignmentEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetDownloadStateEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetLogoSceneEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetPlayerLogoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetReportParamEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkBgEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkLayoutParamsEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestStretchModeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestTvkStartAnimationEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestUpdateUserInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStartHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.RequestStopHeartbeatEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive.RequestSetNextPlayerVideoInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.interactive.RequestSetPlayerInteractiveVideoModeEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestAddTrackEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestDeselectTrackEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.RequestSelectTrackEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume.RequestSetAudioGainRatioEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.volume.RequestSetOutputMuteEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.event.OnVMTPluginUninstalledEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTPluginHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index: maps each receiver class to its subscriber methods.
 */
public final class PlayerSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Shared by all instances and keyed by the exact Class object, so a lookup matches only the
     * class itself and not a subclass of it. The raw type accepts any key and value; the cast in
     * getSubscriberInfo is what treats values as SubscriberInfo. A second put for the same class
     * replaces the first, so each receiver must be described by one complete entry.
     */
    public static final HashMap subscriberInfos = new HashMap();

    static {
        // Reused for each of the three receivers; each value is put into the map before the next
        // assignment overwrites this local.
        SubscriberInfo subscriberInfoIndex = null;
        // The length must equal the number of entries written below: 62 slots, indices 0 through
        // 61, all filled. Adding a handler means growing this size and appending at index 62.
        // Removing one means shrinking it and closing the gap, because every slot is read as a
        // handler description.
        SubscriberMethodInfo[] methodInfos = new SubscriberMethodInfo[62];
        SubscriberMethodInfo methodInfo = null;

        // Each entry pairs the name of a method on VMTPlayerPluginReceiver with the one event type
        // that method takes. The two-argument constructor leaves the thread mode at POSTING, the
        // priority at 0 and sticky off, so these handlers run on the posting thread with equal
        // priority. The name and type are matched against the receiver class when it registers, so
        // renaming a handler or changing its parameter type must be mirrored here.
        methodInfo = new SubscriberMethodInfo("onRequestLoadVideoEvent", VMTRequestLoadVideoEvent.class);
        methodInfos[0] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestUpdateVideoEvent", VMTRequestUpdateVideoEvent.class);
        methodInfos[1] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestRefreshPlayerEvent", RequestRefreshPlayerEvent.class);
        methodInfos[2] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestUpdateUrlEvent", RequestUpdateUrlEvent.class);
        methodInfos[3] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetPlaySpeedRatioEvent", RequestSetPlaySpeedRatioEvent.class);
        methodInfos[4] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestPlayEvent", RequestPlayEvent.class);
        methodInfos[5] = methodInfo;
        // This has the same method name as index 0 but a different event type, so the receiver has
        // two overloads and the event class tells them apart. Both entries are needed; dropping
        // either one leaves that event type with no indexed handler on this receiver.
        methodInfo = new SubscriberMethodInfo("onRequestLoadVideoEvent", RequestLoadVideoEvent.class);
        methodInfos[6] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestPauseEvent", RequestPauseEvent.class);
        methodInfos[7] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestStopEvent", RequestStopEvent.class);
        methodInfos[8] = methodInfo;
        // The string is the handler's method name, which need not echo the event class. Here
        // RequestReleasePlayerEvent is delivered to onRequestReleaseEvent.
        methodInfo = new SubscriberMethodInfo("onRequestReleaseEvent", RequestReleasePlayerEvent.class);
        methodInfos[9] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSeekEvent", RequestSeekEvent.class);
        methodInfos[10] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestChangeDefinitionEvent", RequestChangeDefinitionEvent.class);
        methodInfos[11] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestDefinitionChangeSeamlessReopenEvent", RequestDefinitionChangeSeamlessReopenEvent.class);
        methodInfos[12] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetOriginalColorEffectEvent", RequestSetOriginalColorEffectEvent.class);
        methodInfos[13] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSwitchColorBlindnessModeEvent", RequestSwitchColorBlindnessModeEvent.class);
        methodInfos[14] = methodInfo;
        // RequestStretchModeEvent is delivered to onRequestScaleTypeEvent. Renaming the event
        // class changes only the class literal, while renaming the method changes only this
        // string.
        methodInfo = new SubscriberMethodInfo("onRequestScaleTypeEvent", RequestStretchModeEvent.class);
        methodInfos[15] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetPlayerInteractiveVideoModeEvent", RequestSetPlayerInteractiveVideoModeEvent.class);
        methodInfos[16] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetNextPlayerVideoInfoEvent", RequestSetNextPlayerVideoInfoEvent.class);
        methodInfos[17] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetAudioGainRatioEvent", RequestSetAudioGainRatioEvent.class);
        methodInfos[18] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestUseSurfaceViewEvent", RequestUseSurfaceViewEvent.class);
        methodInfos[19] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestCleanPlayerVideoViewEvent", RequestCleanPlayerVideoViewEvent.class);
        methodInfos[20] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetOutputMuteEvent", RequestSetOutputMuteEvent.class);
        methodInfos[21] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetLoopbackEvent", RequestSetLoopbackEvent.class);
        methodInfos[22] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetAlignmentEvent", RequestSetAlignmentEvent.class);
        methodInfos[23] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSwitchAudioVideoPlayerEvent", RequestSwitchAudioVideoPlayerEvent.class);
        methodInfos[24] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestReopenPlayerEvent", RequestReopenPlayerEvent.class);
        methodInfos[25] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestDelayErrorEvent", RequestDelayErrorEvent.class);
        methodInfos[26] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestDeselectTrackEvent", RequestDeselectTrackEvent.class);
        methodInfos[27] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSelectTrackEvent", RequestSelectTrackEvent.class);
        methodInfos[28] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestAudioTrackChangeEvent", RequestAudioTrackChangeEvent.class);
        methodInfos[29] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestAddTrackEvent", RequestAddTrackEvent.class);
        methodInfos[30] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetReportParamEvent", RequestSetReportParamEvent.class);
        methodInfos[31] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetBlurPlayEvent", RequestSetBlurPlayEvent.class);
        methodInfos[32] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestTvkStartAnimationEvent", RequestTvkStartAnimationEvent.class);
        methodInfos[33] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetTvkBgEvent", RequestSetTvkBgEvent.class);
        methodInfos[34] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetTvkLayoutParamsEvent", RequestSetTvkLayoutParamsEvent.class);
        methodInfos[35] = methodInfo;
        // The method names spell HeartBeat with a capital B while the event classes use Heartbeat.
        // The string must match the declared method exactly, because Java method lookup is
        // case-sensitive.
        methodInfo = new SubscriberMethodInfo("onStartHeartBeatEvent", RequestStartHeartbeatEvent.class);
        methodInfos[36] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onStopHeartBeatEvent", RequestStopHeartbeatEvent.class);
        methodInfos[37] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestChangePreloadStateEvent", RequestChangePreloadStateEvent.class);
        methodInfos[38] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestReleaseSurfaceTexture", RequestReleaseSurfaceTextureEvent.class);
        methodInfos[39] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestStoreSurfaceTextureEvent", RequestStoreSurfaceTextureEvent.class);
        methodInfos[40] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestResumeSurfaceTextureEvent", RequestResumeSurfaceTextureEvent.class);
        methodInfos[41] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestErrorEvent", RequestErrorEvent.class);
        methodInfos[42] = methodInfo;
        // This event class comes from the vmtplayer package rather than playerplugin. It is still
        // handled by VMTPlayerPluginReceiver, so it belongs in this same array.
        methodInfo = new SubscriberMethodInfo("onVMTPluginUninstalledEvent", OnVMTPluginUninstalledEvent.class);
        methodInfos[43] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestCaptureImageEvent", RequestCaptureImageEvent.class);
        methodInfos[44] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestAddAudioFxEvent", RequestAddAudioFxEvent.class);
        methodInfos[45] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestRemoveAudioFxEvent", RequestRemoveAudioFxEvent.class);
        methodInfos[46] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestClearAudioFxEvent", RequestClearAudioFxEvent.class);
        methodInfos[47] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestVRModeEvent", RequestVRModeEvent.class);
        methodInfos[48] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSuperResolutionEvent", RequestOpenSuperResolutionEvent.class);
        methodInfos[49] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestVRDualVisionEvent", RequestVRDualVisionEvent.class);
        methodInfos[50] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestVRRotateEvent", RequestVRRotateEvent.class);
        methodInfos[51] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSavePlayReportEvent", RequestSavePlayReportEvent.class);
        methodInfos[52] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestPauseDownloadEvent", RequestPauseDownloadEvent.class);
        methodInfos[53] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestResumeDownloadEvent", RequestResumeDownloadEvent.class);
        methodInfos[54] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestChangeRealTimeInfo", RequestChangeTVKPlayerRealTimeInfoEvent.class);
        methodInfos[55] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetLogoSceneEvent", RequestSetLogoSceneEvent.class);
        methodInfos[56] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetPlayerLogoEvent", RequestSetPlayerLogoEvent.class);
        methodInfos[57] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestSetDownloadStateEvent", RequestSetDownloadStateEvent.class);
        methodInfos[58] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onRequestUpdateUserInfoEvent", RequestUpdateUserInfoEvent.class);
        methodInfos[59] = methodInfo;
        // The last two entries take events from the core state package, not request events. They
        // occupy indices 60 and 61, the final slots of the 62-element array.
        methodInfo = new SubscriberMethodInfo("onPlayEvent", OnPlayEvent.class);
        methodInfos[60] = methodInfo;
        methodInfo = new SubscriberMethodInfo("onPauseEvent", OnPauseEvent.class);
        methodInfos[61] = methodInfo;

        // The description is built only after all 62 slots are set, so VMTPlayerPluginReceiver's
        // entry is complete when it goes into the map.
        subscriberInfoIndex = new SimpleSubscriberInfo(VMTPlayerPluginReceiver.class, true, methodInfos);
        // Keying by getSubscriberClass() instead of repeating the class literal makes the key the
        // same class the info describes. getSubscriberInfo relies on that when it looks up the
        // class being registered.
        subscriberInfos.put(subscriberInfoIndex.getSubscriberClass(), subscriberInfoIndex);

        // These are separate locals for the two receivers that each have a single handler. Each
        // receiver gets its own freshly created one-element array instead of reusing methodInfos.
        SubscriberMethodInfo[] singleMethodInfos = null;
        SubscriberMethodInfo singleMethodInfo = null;

        // VMTBasePluginReceiver has a single handler, onPlaceHolderEvent, whose parameter type is
        // VMTPluginHolder, so that is the only type it is indexed for.
        singleMethodInfo = new SubscriberMethodInfo("onPlaceHolderEvent", VMTPluginHolder.class);
        singleMethodInfos = new SubscriberMethodInfo[1];
        singleMethodInfos[0] = singleMethodInfo;
        subscriberInfoIndex = new SimpleSubscriberInfo(VMTBasePluginReceiver.class, true, singleMethodInfos);
        subscriberInfos.put(subscriberInfoIndex.getSubscriberClass(), subscriberInfoIndex);

        // VMTMutexGroupReceiver's single handler is onEvent taking
        // RequestSetPluginViewVisibilityEvent. The generic method name is enough because the
        // lookup is by name and parameter type together.
        singleMethodInfo = new SubscriberMethodInfo("onEvent", RequestSetPluginViewVisibilityEvent.class);
        singleMethodInfos = new SubscriberMethodInfo[1];
        singleMethodInfos[0] = singleMethodInfo;
        // As with the other two receivers, the map key comes from the info itself, so this entry
        // is found by VMTMutexGroupReceiver.class.
        subscriberInfoIndex = new SimpleSubscriberInfo(VMTMutexGroupReceiver.class, true, singleMethodInfos);
        subscriberInfos.put(subscriberInfoIndex.getSubscriberClass(), subscriberInfoIndex);
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class subscriberClass) {
        // EventBus passes each class it is registering. For example, VMTMutexGroupReceiver.class
        // returns the one-handler entry built above, and VMTPlayerPluginReceiver.class returns the
        // 62-handler entry.
        SubscriberInfo eventReceiver = (SubscriberInfo) subscriberInfos.get(subscriberClass);

        // Both branches return exactly what the map returned. An unknown class, a subclass of a
        // listed receiver, or a null argument (HashMap accepts null as a key) all yield null,
        // which tells EventBus this index has nothing for that class.
        if (eventReceiver != null) {
            return eventReceiver;
        } else {
            return null;
        }
    }
}
