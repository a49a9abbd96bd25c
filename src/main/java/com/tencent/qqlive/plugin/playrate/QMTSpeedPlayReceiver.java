/*
 * Concrete receiver that the plugin names as its default receiver type. On attach it registers
 * itself as the plugin's speed display and caches the player info that getPlaySpeedRatio reads,
 * returning 1 once detached. setVMSpeed and onSpeedPlayChoiceChange do nothing, casting is always
 * reported off, and the max TV speed is 0.
 */
package com.tencent.qqlive.plugin.playrate;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;

public class QMTSpeedPlayReceiver extends QMTSpeedPlayBaseReceiver implements ISpeedPlayDis {
    private VMTPlayerInfo mPlayerInfo;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        mAttachedPlugin.setSpeedDis(this);
        mPlayerInfo = mPlayerContext.getPluginInfo(VMTPlayerInfo.class);
    }

    @Override
    public boolean isDlnaCasting() {
        return false;
    }

    @Override
    public float getMaxTVSpeed() {
        return 0;
    }

    @Override
    public void onDetachedFromPlayer() {
        super.onDetachedFromPlayer();
        // Cleared so getPlaySpeedRatio falls back to 1 after detach.
        mPlayerInfo = null;
    }

    @Override
    public void setVMSpeed(float newSpeed) {
    }

    @Override
    public void onSpeedPlayChoiceChange(float speedPlay) {
    }


    @Override
    public float getPlaySpeedRatio() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.getPlaySpeedRatio();
        }
        return 1;
    }
}
