/*
 * Routes an observed value change to the matching handler on a plugin, receiver or view, using an
 * integer kind fixed at construction. A caller such as a receiver's observe call pairs a
 * PluginInfoGetter with one of these dispatchers. The getter picks the observable field, and the
 * dispatcher casts its target and both values to the types that field carries, then calls the
 * matching method. For example, kind 0 is paired with getter kind 0, so player state wrappers
 * reach VMTBasePagePluginReceiver.onPlayerStateChanged.
 */
package com.tencent.qqlive.modules.vb.pageplugin.impl;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPluginReceiver;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationReceiver;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip.QMTPipPlugin;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.QMTRestModePluginReceiver;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.QMTVRVisionBaseReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.plugin.brightvolume.QMTPlayerBaseBrightVolumeReceiver;
import com.tencent.qqlive.plugin.castscreen.view.entry.QMTCastScreenEntryView;
import com.tencent.qqlive.plugin.castscreen.view.scan.BaseShotHintConfig;
import com.tencent.qqlive.plugin.castscreen.view.scan.QMTScanDevicePanelView;
import com.tencent.qqlive.plugin.centerlarge.QMTCenterContainerPlugin;
import com.tencent.qqlive.plugin.fastseek.QMTSeekFastView;
import com.tencent.qqlive.plugin.gesture.GestureChain;
import com.tencent.qqlive.plugin.gesture.QMTPlayerGestureView;
import com.tencent.qqlive.plugin.headset.QMTHeadsetPluginReceiver;
import com.tencent.qqlive.plugin.keepscreenon.QMTKeepScreenOnReceiver;
import com.tencent.qqlive.plugin.lockscreen.QMTLockScreenPluginView;
import com.tencent.qqlive.plugin.lockscreen.component.process.QMTLockProcessBarComponentView;
import com.tencent.qqlive.plugin.networkinterrupt.NetworkInterruptPluginReceiver;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayBaseReceiver;
import com.tencent.qqlive.plugin.scale.show.ScaleShowPluginView;
import com.tencent.qqlive.plugin.shortvideobottombar.ShortVideoBottomBarPluginReceiver;
import com.tencent.qqlive.plugin.shortvideoplaypause.ShortVideoPlayPausePluginReceiver;
import com.tencent.qqlive.plugin.shortvideoprogress.ShortVideoProgressPluginReceiver;
import com.tencent.qqlive.qmtplayer.plugin.audio.QMTAudioPanelReceiver;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.QMTBottomBarPlugin;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.QMTBottomBarPluginReceiver;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.QMTBottomBarPluginView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.DurationComponentView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton.PlayButtonComponentView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.RotateButtonComponentView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.ScreenValue;

import app.holder.ValueWrapper;

// Forwards a data change to the handler of the receiver object, chosen by kind.
public final class DataChangedDispatcher implements OnDataChangedObserver {
    /**
     * Picks the branch in onDataChanged. It must match both the receiver's class and the value
     * type produced by the paired getter, or the casts there throw ClassCastException.
     */
    public final int kind;
    /**
     * Typed as Object so one dispatcher class can serve every receiver type; each branch does its
     * own cast.
     */
    public final Object receiver;

    /**
     * Stores target and kind without checking them, so a mismatch only shows up when the first
     * change arrives.
     */
    public DataChangedDispatcher(Object target, int kind) {
        this.kind = kind;
        this.receiver = target;
    }

    /**
     * Each branch casts once and returns, so exactly one handler runs per change. Casting null
     * succeeds in Java, so a null old or new value is passed on as null and left to the handler.
     */
    @Override
    public final void onDataChanged(Object oldValue, Object newValue) {
        switch (kind) {
            // Kinds 0, 2 to 5, 9, 13, 16, 17 and 19 to 22 all carry ValueWrapper pairs. Several of
            // them share the method name onPlayerStateChanged, but each casts to its own class.
            case 0:
                ((VMTBasePagePluginReceiver) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            // Kind 1 is the only branch that drops the old value and passes just the new wrapper.
            case 1:
                ((VMTPlayerPluginReceiver) receiver).onPlayerStateChanged((ValueWrapper) newValue);
                return;
            case 2:
                ((DefinitionSwitchAnimationReceiver) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 3:
                ((QMTPipPlugin) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 4:
                ((QMTRestModePluginReceiver) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 5:
                ((QMTVRVisionBaseReceiver) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            // Here the values arrive as Integer objects, not the ValueWrapper pairs used by the
            // neighbouring branches.
            case 6:
                ((QMTPlayerBaseBrightVolumeReceiver) receiver).handleScreenModeChanged(((Integer) oldValue), ((Integer) newValue));
                return;
            // Kinds 7, 12, 18, 19, 21 and 23 call a static method that takes the receiver as its
            // first argument, rather than an instance method on the receiver.
            case 7:
                QMTCastScreenEntryView.forwardEnableChange((QMTCastScreenEntryView) receiver, ((Boolean) oldValue), ((Boolean) newValue));
                return;
            case 8:
                ((QMTScanDevicePanelView) receiver).onShotHintConfigChanged(((BaseShotHintConfig) oldValue), ((BaseShotHintConfig) newValue));
                return;
            case 9:
                ((QMTCenterContainerPlugin) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 10:
                ((QMTSeekFastView) receiver).onReleaseSeek(((Boolean) oldValue), ((Boolean) newValue));
                return;
            case 11:
                ((QMTPlayerGestureView) receiver).applyGestureChain(((GestureChain) oldValue), ((GestureChain) newValue));
                return;
            case 12:
                QMTHeadsetPluginReceiver.applyMutePlay((QMTHeadsetPluginReceiver) receiver, ((Boolean) oldValue), ((Boolean) newValue));
                return;
            case 13:
                ((QMTKeepScreenOnReceiver) receiver).onPlayerInfoChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            // Kinds 14 and 15 call the same-named supportNotchDisplay on two different view
            // classes, both with Integer values.
            case 14:
                ((QMTLockScreenPluginView) receiver).supportNotchDisplay(((Integer) oldValue), ((Integer) newValue));
                return;
            case 15:
                ((QMTLockProcessBarComponentView) receiver).supportNotchDisplay(((Integer) oldValue), ((Integer) newValue));
                return;
            case 16:
                ((NetworkInterruptPluginReceiver) receiver).handlePlayerState(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 17:
                ((QMTSpeedPlayBaseReceiver) receiver).handlePlayerStateChange(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 18:
                ScaleShowPluginView.showScaleText((ScaleShowPluginView) receiver, ((String) oldValue), ((String) newValue));
                return;
            case 19:
                ShortVideoBottomBarPluginReceiver.onPlayerInfoChanged((ShortVideoBottomBarPluginReceiver) receiver, ((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 20:
                ((ShortVideoPlayPausePluginReceiver) receiver).handlePlayerState(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 21:
                ShortVideoProgressPluginReceiver.forwardPlayerState((ShortVideoProgressPluginReceiver) receiver, ((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 22:
                ((QMTAudioPanelReceiver) receiver).onPlayerStateChanged(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 23:
                QMTBottomBarPlugin.handleAudioPlayingChanged((QMTBottomBarPlugin) receiver, ((Boolean) oldValue), ((Boolean) newValue));
                return;
            case 24:
                ((QMTBottomBarPluginReceiver) receiver).handlePlayerState(((ValueWrapper) oldValue), ((ValueWrapper) newValue));
                return;
            case 25:
                ((QMTBottomBarPluginView) receiver).updateScreenValue(((ScreenValue) oldValue), ((ScreenValue) newValue));
                return;
            case 26:
                ((DurationComponentView) receiver).updateDurationText(((Long) oldValue), ((Long) newValue));
                return;
            case 27:
                ((PlayButtonComponentView) receiver).updatePlayIcon(((Boolean) oldValue), ((Boolean) newValue));
                return;
            // Every kind outside 0 to 27, such as 28 or a negative number, lands here and treats
            // the receiver as a RotateButtonComponentView with ScreenValue values. Any other
            // receiver type makes this cast throw.
            default:
                ((RotateButtonComponentView) receiver).updateImgRes((ScreenValue) oldValue, (ScreenValue) newValue);
                return;
        }
    }
}
