/*
 * Bridges player events into the page plugin this receiver is attached to (mAttachedPlugin). Once
 * attached, it observes the observable state of VMTPlayerInfo and sends every change to
 * onPlayerStateChanged. Its EventBus handlers forward screen-mode and reopen events to the plugin,
 * send a mobile-network pause to each PlayerCallback through the plugin's callback manager, and
 * run a back-click's remedial task.
 */
package com.tencent.qqlive.svpplayer.pageplugin;

import android.widget.Toast;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePluginReceiver;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.common.event.play.QMTRequestReopenEvent;
import com.tencent.qqlive.plugin.networkinterrupt.event.OnPlayerPausedInMobileNetworkEvent;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;
import com.tencent.qqlive.svpplayer.PlayerCallback;

import app.holder.ValueWrapper;

import org.greenrobot.eventbus.Subscribe;

import function.FunctionHandler;

import listener.AdViewModel;

public final class PagePluginReceiver extends VMTBasePagePluginReceiver<PagePlugin> {

    @Override
    public void onAttachedToPlayer() {
        // The observer only passes on the old and new wrapped state, so all state handling,
        // including the base class's, lives in onPlayerStateChanged.
        observe(VMTPlayerInfo.class, VMTPlayerInfo::getObservableState,
                new OnDataChangedObserver<ValueWrapper>() {
                    @Override
                    public final void onDataChanged(ValueWrapper oldData, ValueWrapper newData) {
                        PagePluginReceiver.this.onPlayerStateChanged(oldData, newData);
                    }
                });
    }

    @Subscribe
    public final void onEvent(OnPlayerPausedInMobileNetworkEvent event) {
        // startNotify hands each registered PlayerCallback to onNotify, which passes on the
        // event's playCallback unchanged.
        mAttachedPlugin.getPlayerCallbackMgr().startNotify(new AdViewModel<PlayerCallback>() {
            @Override
            public final void onNotify(PlayerCallback observer) {
                observer.onPausedByMobileNet(event.playCallback);
            }
        });
    }

    @Override
    public void onPlayerStateChanged(ValueWrapper oldData, ValueWrapper newData) {
        // Calling super first keeps the base receiver's state handling, and this override only
        // adds the toast.
        super.onPlayerStateChanged(oldData, newData);
        if (newData.value == VMTPlayerState.ERROR) {
            // The payload is compared with == against ERROR_UNSUPPORTED_4K, so any other ERROR
            // payload shows no toast.
            if (newData.getValue(Object.class) == FunctionHandler.ERROR_UNSUPPORTED_4K) {
                Toast.makeText(getContext().getAppContext(), "不支持4k以上视频", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public final void onQMTScreenModeChangedEvent(OnQMTScreenModeChangedEvent event) {
        mAttachedPlugin.onScreenModeChanged(event);
    }

    @Subscribe
    public final void onReopenVideo(QMTRequestReopenEvent event) {
        mAttachedPlugin.reopen(event.isAutoPlay(), event.getSkipIntroDuration(), event.getPlayType());
    }

    @Subscribe
    public final void onRequestBackClickEvent(RequestBackClickEvent event) {
        final Runnable remedialTask = event.getRemedialTask();
        // A back-click event without a remedial task is ignored.
        if (remedialTask != null) {
            remedialTask.run();
        }
    }

}
