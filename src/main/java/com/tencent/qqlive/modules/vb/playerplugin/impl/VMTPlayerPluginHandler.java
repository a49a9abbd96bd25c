/*
 * Adapts player plugin callbacks onto three collaborators: playback commands go to
 * PlayerPluginHandler, seeks go to SeekHandler, and errors go to ErrorHandler. Error reporting
 * checks the calling thread, so an error raised off the main thread is posted to the error handler
 * rather than handled inline.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;

import app.player.error.ErrorHandler;
import app.player.error.ErrorDispatchTask;
import app.callbacks.PlayerPluginHandler;
import plugin.BasePlugin;
import plugin.PlayerCallbacks;
import player.seek.SeekHandler;

public final class VMTPlayerPluginHandler implements PlayerCallbacks {
    private final PlayerPluginHandler handler;
    private final SeekHandler seekHandler;
    private final ErrorHandler errorHandler;

    public VMTPlayerPluginHandler(@NonNull PlayerPluginHandler handler, @NonNull SeekHandler seekHandler, @NonNull ErrorHandler errorHandler) {
        this.handler = handler;
        this.seekHandler = seekHandler;
        this.errorHandler = errorHandler;
    }

    /**
     * Both branches pass the same values, a full error code of "0" and a null detail message, so
     * the error handler gets identical data whichever thread reports it.
     */
    public void reportError(int mainCode, int subCode, int detailCode, String message, Object instance) {
        // On the main thread the error is handled directly, otherwise it is handed over as a task
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ErrorInfo errorInfo = new ErrorInfo(mainCode, subCode, detailCode, message, instance);
            errorInfo.setFullErrorCode("0");
            errorInfo.setDetailErrorMessage(null);
            errorHandler.handleError(errorInfo);
            return;
        }
        errorHandler.post(new ErrorDispatchTask(errorHandler, mainCode, subCode, detailCode, message, instance, "0", null));
    }

    @Override
    public void seekTo(int positionMs) {
        seekHandler.seekWithType(positionMs, 0);
    }

    @Override
    public void stop() {
        handler.stopPlayer();
    }

    @Override
    public void play(boolean checkNetType) {
        // checkNetType becomes the first play2 argument and checkVipState is fixed at false.
        handler.play2(checkNetType, false);
    }

    @Override
    public void play2(boolean retryFc, boolean checkVipState) {
        handler.play2(retryFc, checkVipState);
    }

    @Override
    public void onRealTimeInfo(int eventType, Object extraInfo) {
        // The handler is read through its BasePlugin type to reach its player. An
        // IllegalArgumentException from the update is logged and dropped, while any other
        // exception still reaches the caller.
        BasePlugin plugin = handler;
        try {
            plugin.player.onRealTimeInfoChange(eventType, extraInfo);
        } catch (IllegalArgumentException e) {
            plugin.log("VMTPlayerPluginHandler", "onRealTimeInfoChange caught Exception", e);
        }
    }

    @Override
    public void open(VMTVideoInfo mediaInfo, long playTime, long oName) {
        handler.open(mediaInfo, playTime, oName);
    }
}
