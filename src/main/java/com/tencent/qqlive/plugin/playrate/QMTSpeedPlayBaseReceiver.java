/*
 * Receives player events for the speed plugin and turns them into calls on it. Player state
 * changes observed from VMTPlayerInfo re-apply the plugin's wanted speed. A page stop resets the
 * speed, and an error saves the current speed before dropping to 1.0. A speed item click shows a
 * toast and changes the speed only when the chosen value differs from the player's current ratio.
 */
package com.tencent.qqlive.plugin.playrate;

import android.widget.Toast;

import app.holder.ValueWrapper;

import com.tencent.qqlive.modules.vb.pageplugin.impl.PluginInfoGetter;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.event.activity.QMTOnPageStopEvent;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedChangeByItemClickEvent;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedPlayChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import screenshot.ScreenShotConstants;

public class QMTSpeedPlayBaseReceiver extends VMTBasePluginReceiver<QMTSpeedPlayPlugin> {
    public static final String SPEED_PLAY_CHOOSED = "speed_play_choosed";

    private float getPlaySpeedRatio() {
        return mPlayerContext.getPluginInfo(VMTPlayerInfo.class).getPlaySpeedRatio();
    }


    @Override
    public void onAttachedToPlayer() {
        // Only currentValue is read by the handler.
        observe(VMTPlayerInfo.class, new PluginInfoGetter(0), (ValueWrapper previousValue, ValueWrapper currentValue) -> handlePlayerStateChange(previousValue, currentValue));
    }

    public void handlePlayerStateChange(ValueWrapper previousValue, ValueWrapper currentValue) {
        // A null current value means there is no state to act on.
        if (currentValue == null) {
            return;
        }


        // 各状态依次向下执行，最后统一检查倍速
        switch ((VMTPlayerState) currentValue.value) {
            // Fall-through trace: COMPLETION runs changePluginPlaySpeedIfNotKeep, initSpeedPlay,
            // changePluginPlaySpeedIfNotKeep again and then the final check; LOADING_VIDEO starts
            // at initSpeedPlay; STOPPED only resets before the check; VIDEO_PREPARED only checks.
            case COMPLETION:
                mAttachedPlugin.changePluginPlaySpeedIfNotKeep();
            case LOADING_VIDEO:
                mAttachedPlugin.initSpeedPlay();
            case STOPPED:
                mAttachedPlugin.changePluginPlaySpeedIfNotKeep();
                break;
            case VIDEO_PREPARED:
                break;
            default:
                // Every other state returns here and skips checkAndResetPlaySpeed.
                return;
        }
        mAttachedPlugin.checkAndResetPlaySpeed();
    }

    @Subscribe
    public void onPageOutEvent(QMTOnPageStopEvent event) {
        mAttachedPlugin.reset();
    }

    @Subscribe
    public void onErrorEvent(OnErrorEvent errorEvent) {
        // Must run before resetSpeedTo, because it takes the larger of the player's ratio and the
        // plugin's ratio, and the reset overwrites the player's ratio with 1.0.
        mAttachedPlugin.recordBeforeErrorSpeed();

        // 播放器报错之后，保存好报错前的播放倍速之后，将播放速率设置成1.0
        mAttachedPlugin.resetSpeedTo(1.0f);
    }

    @Subscribe
    public void onSpeedItemClick(RequestSpeedChangeByItemClickEvent event) {
        // The comparison is against the player's ratio, so clicking the speed already playing
        // shows no toast and changes nothing.
        if (!CollectionUtils.isSameFloat(event.getSpeed(), getPlaySpeedRatio())) {

            // The speed is inserted as its String.valueOf form, for example 1.5 becomes "1.5".
            String tipMsg = String.format(ScreenShotConstants.getContext()
                    .getString(R.string.rate_speed_changed_to_xx), String.valueOf(event.getSpeed()));

            Toast.makeText(mAttachedPlugin.getContext().getAppContext(), tipMsg, Toast.LENGTH_SHORT)
                    .show();
            // Going through changePlaySpeed also stores the clicked value as the plugin's wanted
            // ratio.
            mAttachedPlugin.changePlaySpeed(new RequestSpeedPlayChangeEvent(event.getSpeed()));
        }
    }

    @Subscribe
    public void onRequestSpeedPlayChange(RequestSpeedPlayChangeEvent speedPlayEvent) {
        // Also stores the requested speed as the wanted ratio, even if the change is then
        // rejected.
        mAttachedPlugin.changePlaySpeed(speedPlayEvent);
    }
}
