/*
 * Receiver half of ScalePlugin that wires pinch handling into the player. On attach to a player it
 * builds a ScaleDragManager over the player's video view and wraps it in a ScaleController. On
 * attach to a page it posts RequestQMTAddGestureControllerEvent so that controller gets added. It
 * also acts as the IScaleCallback, passing zoom text and the end of a pinch to the plugin's label.
 * onAttachedToPlayer has to run before onAttachedToPage for the request to carry a built
 * controller.
 */
package com.tencent.qqlive.plugin.scale;

import android.content.Context;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.RequestQMTAddGestureControllerEvent;
import com.tencent.qqlive.plugin.scale.gesture.ScaleController;
import com.tencent.qqlive.plugin.scale.scale.IScaleCallback;
import com.tencent.qqlive.plugin.scale.scale.ScaleDragManager;
import com.tencent.qqlive.plugin.screenrotate.event.OnQMTOrientationChangeEvent;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import org.greenrobot.eventbus.Subscribe;

public class ScaleReceiver extends VMTBasePluginReceiver<ScalePlugin> implements IScaleCallback {

    private ScaleController scaleController;
    /**
     * Limits the add-controller request to one per player attach; onAttachedToPlayer clears it so
     * a newly built controller is registered again.
     */
    private boolean hasPostGestureEvent = false;

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // Further page attaches without a new player attach post nothing, so the same controller
        // is not added twice.
        if (!hasPostGestureEvent) {
            mAttachedPlugin.postIntentEvent(new RequestQMTAddGestureControllerEvent(scaleController));
            hasPostGestureEvent = true;
        }
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Cleared before the new controller is built, so the next page attach registers that
        // controller.
        hasPostGestureEvent = false;
        initScaleController();
    }

    private void initScaleController() {
        VMTPlayerInfo playerInfo = mAttachedPlugin.getPlayerInfo();
        // If the player info or its video view is missing, no controller is built and the field
        // keeps its previous value, which is null on the first attach.
        if (playerInfo != null) {
            ITVKVideoViewBase videoView = playerInfo.getTVKVideoView();
            if (videoView != null) {
                Context context = mPlayerContext.getAppContext();
                // Passing this receiver as the callback is what routes pinch feedback back to
                // showScale and onEndScale.
                ScaleDragManager scaleDragManager = new ScaleDragManager(context, videoView, this);
                scaleController = new ScaleController(mAttachedPlugin, context, scaleDragManager);
            }
        }
    }

    @Override
    public void showScale(String scale) {
        mAttachedPlugin.showScale(scale);
    }

    @Override
    public void onEndScale() {
        mAttachedPlugin.onEndScale();
    }

    @Subscribe
    public void onOrientationEvent(OnQMTOrientationChangeEvent onOrientationChangeEvent) {
        // Rotation resets any zoom. Nothing is reset if no controller was built because the player
        // had no video view.
        if (scaleController != null) {
            scaleController.resetScale();
        }
    }
}
