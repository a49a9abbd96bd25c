/*
 * Tracks and applies playback speed. mCurrentPluginSetPlaySpeedRatio holds the speed this plugin
 * wants. changePlaySpeedRatio checks that the video allows the change, writes the speed to player
 * info and the display, and posts the player and display events. The receiver drives it from
 * player states: refreshSpeedPlay restores a speed saved before an error, and
 * checkAndResetPlaySpeed re-applies the wanted speed when the player's ratio differs from it.
 * mPlayerInfo is set in didAttachToPlayer and mSpeedDis by the receiver, so methods that read
 * mPlayerInfo without a null check need attachment first.
 */
package com.tencent.qqlive.plugin.playrate;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.playrate.event.OnQMTSpeedPlayChangeEvent;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedChangeByItemClickEvent;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedPlayChangeEvent;

public class QMTSpeedPlayPlugin extends VMTBasePlugin<QMTSpeedPlayDataSource, QMTSpeedShareInfo, VMTBasePluginViewConfig> {

    public static final String TAG = "QMTSpeedPlayPlugin";
    public static final String DEPRESS_SPEED_PLAY = "depress_speed_play";
    /**
     * Copied from the data source; reset() clears it to false.
     */
    private boolean mKeepSpeedRatio;

    /**
     * Last type accepted by changePlaySpeedRatio; LONG_PRESSED_DOWN forces checkAndResetPlaySpeed
     * to re-apply, and refreshSpeedPlay passes the stored type on.
     */
    private int mSpeedChangeType;

    //只记录当前属于此插件操作的倍速，并不一定就是与player里的倍速相同。
    private float mCurrentPluginSetPlaySpeedRatio;
    /**
     * Player ratio saved on entering high-fps play and restored on exit.
     */
    private float mSpeedBeforeEnterHighFpsPlay;
    private VMTVideoInfo mVideoInfo;
    /**
     * Zero means nothing is saved; refreshSpeedPlay consumes the value and clears it.
     */
    private float mPlaySpeedRatioBeforeError;
    private VMTPlayerInfoImpl mPlayerInfo;
    private ISpeedPlayDis mSpeedDis;
    private final QMTSpeedShareInfo mSpeedShareInfo = new QMTSpeedShareInfo();

    private boolean checkIsEnableChangePlaySpeedRatio(float newSpeed, VMTPlayerInfo playerInfo, VMTVideoInfo videoInfo) {


        // Needs known video info, no true DEPRESS_SPEED_PLAY config, and, while an ad plays,
        // exactly 1.0; for example, 1.5 during an ad is rejected while 1.0 passes.
        return videoInfo != null && !isLive(videoInfo) && isEnableSpeedPlay() && (!playerInfo.isADPlaying() || newSpeed == 1.0f);
    }


    /**
     * Each target is null-checked, so this can run before attachment or before the receiver
     * registers itself.
     */
    private void setSpeedToPlayerAndVM(float newSpeed) {
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlaySpeedRatio(newSpeed);
        }
        if (mSpeedDis != null) {
            mSpeedDis.setVMSpeed(newSpeed);
        }
    }

    @Override
    public QMTSpeedShareInfo getSharedInfo() {
        return mSpeedShareInfo;
    }

    public void changePlaySpeed(RequestSpeedPlayChangeEvent newSpeedPlayEvent) {
        // The wanted ratio is stored even if changePlaySpeedRatio rejects the change, so a later
        // refresh or check retries it.
        setCurrentPluginSetPlaySpeedRatio(newSpeedPlayEvent.getSpeed());
        changePlaySpeedRatio(newSpeedPlayEvent.getSpeed(), newSpeedPlayEvent.getSpeedChangeType());

    }

    public void changePlaySpeedRatio(float newSpeed, int speedChangeType) {
        VMTPlayerInfo playerInfo = mPlayerContext.getPlayerInfo();
        VMTPlayerLogger.i(TAG, "changePlaySpeedRatio() --> newSpeed = " + newSpeed + ", "
                + "current play speed = " + playerInfo.getPlaySpeedRatio() + ", state = " + playerInfo.getState() + ", videoInfo = " + mVideoInfo);
        // A rejected change leaves the player, the display and mSpeedChangeType untouched;
        // mVideoInfo stays null until the first refreshSpeedPlay, so every earlier change is
        // rejected.
        if (!checkIsEnableChangePlaySpeedRatio(newSpeed, playerInfo, mVideoInfo)) {
            return;
        }
        mSpeedChangeType = speedChangeType;
        VMTPlayerLogger.i(TAG, "mSpeedChangeType:" + mSpeedChangeType + " mCurrentPlaySpeedRatio:" + mCurrentPluginSetPlaySpeedRatio);


        // Player info is updated directly before the events are posted.
        setSpeedToPlayerAndVM(newSpeed);
        VMTPlayerLogger.i(TAG, "changePlaySpeedRatio() set to newSpeed = " + newSpeed);
        //change player speed
        postEvent(new RequestSetPlaySpeedRatioEvent(newSpeed));

        // change vm control speed
        postEvent(new OnQMTSpeedPlayChangeEvent(newSpeed).setChangeType(speedChangeType));

    }

    public void changePluginPlaySpeedIfNotKeep() {
        // When keeping is on, neither the player's ratio nor the wanted ratio changes.
        if (!mKeepSpeedRatio) {
            resetSpeedTo(1.0f);
            setCurrentPluginSetPlaySpeedRatio(1.0f);
        }
    }

    public void checkAndResetPlaySpeed() {
        boolean isLongPressedDown = QMTSpeedChangeType.isNeedResetSpeed(mSpeedChangeType);

        VMTPlayerLogger.i(TAG, "isNeedResetSpeed:" + isLongPressedDown);
        // Exact float comparison. For example, wanted 1.5 with the player at 1.0 re-applies 1.5.
        // After a long press the type forces re-applying even when the two values match. Passing 0
        // stores NORMAL as the change type.
        if (mPlayerInfo.getPlaySpeedRatio() != mCurrentPluginSetPlaySpeedRatio || isLongPressedDown) {
            changePlaySpeedRatio(mCurrentPluginSetPlaySpeedRatio, 0);
        }
    }

    private boolean isLive(VMTVideoInfo vmtVideoInfo) {
        return false;
    }

    private boolean isForbidSpeedPlay(VMTVideoInfo vmtVideoInfo, String configKey) {
        if (vmtVideoInfo == null) {
            return false;
        }
        // Boolean.parseBoolean only forbids on "true" in any case; a missing key gives null, which
        // parses as false.
        String configValue = vmtVideoInfo.configMap.get(configKey);
        return Boolean.parseBoolean(configValue);
    }

    public boolean isEnableSpeedPlay() {
        return !isForbidSpeedPlay(mVideoInfo, DEPRESS_SPEED_PLAY);
    }


    @Override
    public void onCreated() {
        super.onCreated();
    }


    /**
     * Boxed result; falls back to 1 when no display is registered.
     */
    public Float getCurSpeed() {
        if (mSpeedDis != null) {
            return mSpeedDis.getPlaySpeedRatio();
        }
        return 1f;
    }

    public IVMTPluginContext getPluginContext() {
        return mPlayerContext;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTSpeedPlayReceiver.class;
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        mPlayerInfo = (VMTPlayerInfoImpl) mPlayerContext.getPlayerInfo();
    }

    @Override
    public void didDetachFromPlayer() {
        // On detach, 1.0 is posted to the player and the display, and the shared info marks the
        // plugin disabled.
        postEvent(new RequestSetPlaySpeedRatioEvent(1f));
        postEvent(new OnQMTSpeedPlayChangeEvent(1f));
        mSpeedShareInfo.setIsEnableSpeedPlugin(false);
        super.didDetachFromPlayer();
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    public void setSpeedDis(ISpeedPlayDis speedDis) {
        this.mSpeedDis = speedDis;
    }

    @Override
    public void onDataSourceChanged(QMTSpeedPlayDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        if (dataSource != null) {
            // A null data source keeps the previous keep flag.
            this.mKeepSpeedRatio = dataSource.getIsKeepSpeedRatio();
        }
    }

    public void setCurrentPluginSetPlaySpeedRatio(float ratio) {
        this.mCurrentPluginSetPlaySpeedRatio = ratio;
    }

    public void handleEnterHighFpsPlayEvent() {
        mSpeedBeforeEnterHighFpsPlay = mPlayerInfo.getPlaySpeedRatio();
        // A tolerance absorbs float noise: a saved 1.5 switches the speed to 1.0, while 1.0 leaves
        // it alone.
        if (Math.abs(mSpeedBeforeEnterHighFpsPlay - 1.0f) > 0.00001) {
            VMTPlayerLogger.i(TAG, "set speed 1x");
            changePlaySpeedRatio(1.0f, 0);
        }
    }

    public void handleExitHighFpsPlayEvent() {
        // Restores only when the saved value differs from the player's ratio; for example,
        // entering at 2.0 drops to 1.0, and exiting brings back 2.0.
        if (Math.abs(mSpeedBeforeEnterHighFpsPlay - mPlayerInfo.getPlaySpeedRatio()) > 0.00001) {
            VMTPlayerLogger.i(TAG, "recover speed " + mSpeedBeforeEnterHighFpsPlay);
            changePlaySpeedRatio(mSpeedBeforeEnterHighFpsPlay, 0);
        }
    }

    public void recordBeforeErrorSpeed() {
        // The larger value wins: if the player reads 1.0 but the plugin wants 1.5, then 1.5 is
        // saved.
        mPlaySpeedRatioBeforeError = Math.max(mPlayerInfo.getPlaySpeedRatio(), mCurrentPluginSetPlaySpeedRatio);
    }

    public void initSpeedPlay() {
        // With keeping on, the wanted ratio survives into refreshSpeedPlay.
        if (!mKeepSpeedRatio) {
            setCurrentPluginSetPlaySpeedRatio(1.0f);
        }
        refreshSpeedPlay();

    }

    public void resetSpeedTo(float ratio) {
        // Writes only player info and the display; it posts no events and leaves the wanted ratio
        // unchanged.
        setSpeedToPlayerAndVM(ratio);
    }

    public void refreshSpeedPlay() {


        // A saved pre-error speed overrides the wanted ratio; for example, a saved 1.5 becomes the
        // wanted ratio.
        if (mPlaySpeedRatioBeforeError > 0) {
            setCurrentPluginSetPlaySpeedRatio(mPlaySpeedRatioBeforeError);
        } else {
            // 当前的倍速<=0则直接置成1倍速
            if (mCurrentPluginSetPlaySpeedRatio <= 0.0f) {
                setCurrentPluginSetPlaySpeedRatio(1.0f);
            }
        }

        // Cleared so the pre-error speed is restored only once.
        mPlaySpeedRatioBeforeError = 0;

        // Video info is refreshed before the enable check and before changePlaySpeedRatio, which
        // both read it.
        mVideoInfo = mPlayerContext.getPlayerInfo().getCurrentVideoInfo();
        mSpeedShareInfo.setIsEnableSpeedPlugin(isEnableSpeedPlay());

        //开始真正的数据设置
        changePlaySpeedRatio(mCurrentPluginSetPlaySpeedRatio, mSpeedChangeType);

    }

    public void reset() {
        // Also clears the keep flag and any saved pre-error speed; mSpeedChangeType is not
        // cleared.
        setSpeedToPlayerAndVM(1.0f);
        setCurrentPluginSetPlaySpeedRatio(1.0f);
        mPlaySpeedRatioBeforeError = 0;
        mKeepSpeedRatio = false;
    }

    public void handleItemClick(float item) {
        // Only posts the click; the receiver's onSpeedItemClick decides whether the speed changes.
        postEvent(new RequestSpeedChangeByItemClickEvent(item));
    }


}
