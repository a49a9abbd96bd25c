/*
 * Gesture plugin that holds the gesture state string and the current GestureChain head, and
 * publishes that head to a view model while attached to a page. The chain is cached in
 * mGestureChain so a view model created on a later page attach starts with the latest head rather
 * than null. Chain nodes use the plugin through IGestureControllerCallback to read or change state
 * and to post events into the player.
 */
package com.tencent.qqlive.plugin.gesture;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class QMTPlayerGesturePlugin extends
        VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> implements IGestureControllerCallback {

    public static final String STATE_IDLE = "state_idle";
    public static final String STATE_DISABLE = "state_disable";
    private QMTPlayerGestureViewModel mPlayerGestureViewModel;
    /**
     * Holds STATE_IDLE, STATE_DISABLE or any value a chain node sets; stays null until the first
     * enable or setState call.
     */
    private String mState;
    private GestureChain mGestureChain;

    @Override
    public String getState() {
        return mState;
    }

    @Override
    public void setState(String state) {
        mState = state;
    }

    public void enableGesture(boolean isEnable) {
        // Maps the flag to one of the two built-in states; any other state set through setState is
        // overwritten.
        this.mState = isEnable ? STATE_IDLE : STATE_DISABLE;
    }

    @Override
    public void postIntentEvent(final IVMTIntentEvent event) {
        postEvent(event);
    }

    @Override
    public void postStateEvent(final IVMTStateEvent event) {
        postEvent(event);
    }

    @NonNull
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPlayerBaseGestureReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Nullable
    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public void onAttachedToPage() {
        mPlayerGestureViewModel = new QMTPlayerGestureViewModel(this);
        mPlayerGestureViewModel.setVisibility(View.VISIBLE);
        // Seeds the new view model with the cached chain, since setGestureController may have run
        // before any page attach.
        mPlayerGestureViewModel.mCheckGestureChain.set(mGestureChain);
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        mPlayerGestureViewModel.setVisibility(View.GONE);
        mPlayerGestureViewModel.unregisterViewModel();
        // Cleared so setGestureController only updates the cached chain until the next page
        // attach.
        mPlayerGestureViewModel = null;
    }

    public void setGestureController(final GestureChain gestureChain) {
        this.mGestureChain = gestureChain;
        if (mPlayerGestureViewModel != null) {
            mPlayerGestureViewModel.mCheckGestureChain.set(gestureChain);
        }
    }
}
