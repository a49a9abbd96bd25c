/*
 * Watches the player's observable state and turns relevant changes into calls on the attached page
 * plugin, which passes them on to the page callback.
 */
package com.tencent.qqlive.modules.vb.pageplugin.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

import app.holder.ValueWrapper;

@Keep
public class VMTBasePagePluginReceiver<Plugin extends VMTBasePagePlugin<?>> extends VMTBasePluginReceiver<Plugin> {

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();

        // Getter kind 0 reads VMTPlayerInfo's observable state, and dispatcher kind 0 routes its
        // changes back to onPlayerStateChanged here, so the two kinds must stay paired.
        observe(VMTPlayerInfo.class,
                new PluginInfoGetter(0),
                new DataChangedDispatcher(this, 0));
    }

    /**
     * Only loading, preparing, prepared, completion and error states reach the plugin; all others
     * are ignored. For ERROR, the error info is sent before the state.
     */
    public void onPlayerStateChanged(ValueWrapper oldStateWrapper, ValueWrapper newStateWrapper) {
        if (newStateWrapper == null) {
            return;
        }
        VMTPlayerState state = (VMTPlayerState) newStateWrapper.value;
        switch (state) {
            case LOADING_VIDEO:
            case VIDEO_PREPARING:
            case VIDEO_PREPARED:
            case COMPLETION:
                mAttachedPlugin.dispatchPlayerStateChanged(state);
                break;
            case ERROR:
                mAttachedPlugin.dispatchOnError((ErrorInfo) newStateWrapper.getValue(ErrorInfo.class));
                mAttachedPlugin.dispatchPlayerStateChanged(state);
                break;
        }
    }
}
