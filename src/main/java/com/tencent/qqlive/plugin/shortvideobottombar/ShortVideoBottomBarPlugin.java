/*
 * Shows the remaining play time in the short-video bottom bar. The plugin creates its view model
 * once in the constructor and makes it visible when attached to a player. On each request it
 * subtracts the player's display time from its duration and pushes the result to the view model.
 * Events are handled by ShortVideoBottomBarPluginReceiver. The plugin shares no info and declares
 * a HIGH reuse level.
 */
package com.tencent.qqlive.plugin.shortvideobottombar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class ShortVideoBottomBarPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {
    private ShortVideoBottomBarPluginViewModel mShortVideoBottomBarPluginViewModel;

    public ShortVideoBottomBarPlugin() {
        mShortVideoBottomBarPluginViewModel = new ShortVideoBottomBarPluginViewModel(this);
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Visibility is set on attach so the bar appears once a player is present.
        if(null != mShortVideoBottomBarPluginViewModel){
            mShortVideoBottomBarPluginViewModel.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return ShortVideoBottomBarPluginReceiver.class;
    }

    @Nullable
    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Nullable
    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    public void updateDuration() {
        if(null != mShortVideoBottomBarPluginViewModel){
            // For example, a duration of 60000 and a display time of 15000 give 45000. A display
            // time past the duration gives a negative value.
            mShortVideoBottomBarPluginViewModel.updateRemainingTime(getPlayerInfo().getDuration() - getPlayerInfo().getDisplayTime());
        }
    }
}
