/*
 * Owns the live gesture chain for one player. On attach it builds a default scale-then-common
 * chain, and bus events later push extra controllers onto the front or unlink them. After every
 * change the current head goes to the plugin through setGestureController, which forwards it to
 * the view so the view reinstalls it. Play and enable events only flip the plugin's gesture state.
 */
package com.tencent.qqlive.plugin.gesture;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.RequestQMTAddGestureControllerEvent;
import com.tencent.qqlive.plugin.gesture.event.RequestQMTDeleteGestureControllerEvent;
import com.tencent.qqlive.plugin.gesture.event.RequestQMTEnableGestureDectecEvent;
import com.tencent.qqlive.plugin.gesture.gesture.CommonGestureController;
import com.tencent.qqlive.plugin.gesture.gesture.ScaleGestureController;

import org.greenrobot.eventbus.Subscribe;

public class QMTPlayerBaseGestureReceiver extends VMTBasePluginReceiver<QMTPlayerGesturePlugin> implements IGestureChainProvider {

    private GestureChain mGestureChainHead;

    @Override
    public GestureChain getGestureChain() {
        // Builds a fresh two-node chain on each call; the scale controller is the head, so it sees
        // events before the common one.
        final ScaleGestureController layerScaleGestureController = new ScaleGestureController(mAttachedPlugin, mPlayerContext.getAppContext());
        final CommonGestureController playerCommonGestureController = new CommonGestureController(mAttachedPlugin, mPlayerContext.getAppContext());
        layerScaleGestureController.add(playerCommonGestureController);
        return layerScaleGestureController;
    }

    @Subscribe
    public void onPlayEvent(final OnPlayEvent event) {
        mAttachedPlugin.enableGesture(true);
    }

    @Subscribe
    public void onEnableDetect(final RequestQMTEnableGestureDectecEvent event) {
        mAttachedPlugin.enableGesture(event.isEnable);
    }

    @Subscribe
    public void onAddGestureController(final RequestQMTAddGestureControllerEvent event) {
        // New controllers go in front, so they get first claim on touches; add overwrites whatever
        // successor the incoming node already had.
        event.gestrueChain.add(mGestureChainHead);
        mGestureChainHead = event.gestrueChain;
        mAttachedPlugin.setGestureController(mGestureChainHead);
    }

    @Subscribe
    public void onRemoveGestureController(final RequestQMTDeleteGestureControllerEvent event) {
        if (mGestureChainHead == event.gestrueChain) {
            mGestureChainHead = mGestureChainHead.next();
            mAttachedPlugin.setGestureController(mGestureChainHead);
        } else {
            // Walks with a trailing pointer so a match can be unlinked by pointing its predecessor
            // at its successor, e.g. A→Scale→Common minus Scale gives A→Common; if nothing
            // matches, the chain is left as is but still republished.
            GestureChain previous = mGestureChainHead;
            GestureChain current = previous.next();
            while (current != null) {
                if (current == event.gestrueChain) {
                    previous.add(current.next());
                    break;
                } else {
                    previous = current;
                }
                current = current.next();
            }
            mAttachedPlugin.setGestureController(mGestureChainHead);
        }
    }

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        mGestureChainHead = getGestureChain();
        mAttachedPlugin.setGestureController(mGestureChainHead);
    }
}
