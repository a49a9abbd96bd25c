/*
 * Receiver for ShortVideoScalePlugin that builds a pinch controller over the player's video view
 * and asks for it to be added on page attach. It keeps ScaleReceiver's order: build on player
 * attach, then register once on page attach. It differs in two ways: it passes no IScaleCallback,
 * so no zoom text is reported, and it marks the manager as short-video so that lifting a finger
 * calls resetScale.
 */
package com.tencent.qqlive.plugin.scale;

import android.content.Context;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.RequestQMTAddGestureControllerEvent;
import com.tencent.qqlive.plugin.scale.gesture.ScaleController;
import com.tencent.qqlive.plugin.scale.scale.ScaleDragManager;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public class ShortVideoScalePluginReceiver extends VMTBasePluginReceiver<ShortVideoScalePlugin> {

    private ScaleController scaleController;
    private boolean hasPostGestureEvent = false;

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // Only the first page attach after a player attach posts the request.
        if (!hasPostGestureEvent) {
            mAttachedPlugin.postIntentEvent(new RequestQMTAddGestureControllerEvent(scaleController));
            hasPostGestureEvent = true;
        }
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Cleared so the controller built next gets registered on the following page attach.
        hasPostGestureEvent = false;
        initScaleController();
    }

    private void initScaleController() {
        VMTPlayerInfo playerInfo = mAttachedPlugin.getPlayerInfo();
        if (playerInfo != null) {
            ITVKVideoViewBase videoView = playerInfo.getTVKVideoView();
            if (videoView != null) {
                Context context = mPlayerContext.getAppContext();
                // With a null callback, onScaleEnd in the manager notifies no one.
                ScaleDragManager scaleDragManager = new ScaleDragManager(context, videoView, null);
                // Makes the manager call resetScale on ACTION_UP and on ACTION_POINTER_UP.
                scaleDragManager.setIsShortVideo(Boolean.TRUE);
                scaleController = new ScaleController(mAttachedPlugin, context, scaleDragManager);
            }
        }
    }
}
