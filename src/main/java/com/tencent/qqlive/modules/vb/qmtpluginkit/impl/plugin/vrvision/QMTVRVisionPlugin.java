/*
 * Switches the player's VR and dual-vision modes by posting RequestVRModeEvent and
 * RequestVRDualVisionEvent, and keeps the VR button and the left/right mask view models in step.
 * QMTVRVisionBaseReceiver calls in on player prepared, screen mode and panel visibility changes,
 * while onDataSourceChanged reacts to a new source. Dual-vision state is read back from
 * VMTPlayerInfo, not stored here; the small-screen flag decides whether turning dual vision on
 * also requests landscape.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRDualVisionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestVRModeEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.button.QMTVRVisionButtonViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.mask.QMTVRVisionMaskViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.screenrotate.event.RequestRotateScreenOrientationEvent;

/**
 * qmt 播放器 vr 双镜插件
 */
public class QMTVRVisionPlugin extends VMTBasePlugin<IQMTVRVisionDataSource, QMTVRVisionPluginInfo,
        VMTBasePluginViewConfig> {

    QMTVRVisionButtonViewModel mQMTVRVisionButtonViewModel = new QMTVRVisionButtonViewModel(this);
    QMTVRVisionMaskViewModel mQMTVRVisionMaskViewModel = new QMTVRVisionMaskViewModel(this);

    /**
     * Starts true, so a click before any screen mode event is treated as portrait and requests
     * landscape.
     */
    private boolean mIsSmallScreen = true;

    /**
     * Used when the data source is cleared: turns off both the player's VR mode and dual vision,
     * then hides the mask.
     */
    private void exitVRMode() {
        // 退出vway兼容模式
        postEvent(new RequestVRModeEvent(false));

        // 退出vr 双镜模式
        postEvent(new RequestVRDualVisionEvent(false));

        handleMask(false);
    }

    private void handleMask(boolean isDualVision) {
        if (isDualVision) {
            // 显示左右镜图片
            mQMTVRVisionMaskViewModel.setVisibility(View.VISIBLE);
            mQMTVRVisionMaskViewModel.showMaskImageView();
        } else {
            // 隐藏左右镜图片
            mQMTVRVisionMaskViewModel.hideMaskImageView();
            mQMTVRVisionMaskViewModel.setVisibility(View.GONE);
        }
    }

    /**
     * With a null source no VR mode request is posted, and if player info exists the source is
     * treated as non-VR. Example: a VR source with the player already in dual vision keeps the
     * mask shown; a non-VR source forces dual vision off and hides both the button and the mask.
     */
    private void setVRModeInternal(IQMTVRVisionDataSource dataSource) {
        if (dataSource != null) {
            postEvent(new RequestVRModeEvent(dataSource.isVRVideo()));
        }
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo == null) {
            return;
        }

        boolean isDualVison = playerInfo.isVRDualVision();
        // vr video
        if (dataSource != null && dataSource.isVRVideo()) {
            showVRButton();// 播放器一准备就绪，就显示button
        } else {
            postEvent(new RequestVRDualVisionEvent(false));
            isDualVison = false;
            hideVRButton();
        }

        // Mask follows the player's dual-vision flag for a VR source, or the requested off value
        // otherwise.
        handleMask(isDualVison);
    }

    public void exitVRDualVisionMode() {
        postEvent(new RequestVRDualVisionEvent(false));
        handleMask(false);
    }

    @Override
    public QMTVRVisionPluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.DISABLE;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTVRVisionBaseReceiver.class;
    }

    /**
     * 隐藏VR按钮
     */
    public void hideVRButton() {
        mQMTVRVisionButtonViewModel.setVisibility(View.GONE);
    }

    @Override
    public void onDataSourceChanged(IQMTVRVisionDataSource dataSource) {
        if (dataSource != null) {
            // 播放器 VR 模式与数据源不一致时才进行处理
            VMTPlayerInfo playerInfo = getPlayerInfo();
            // Acts only when the player's VR mode differs from the source. For example, a player
            // value of false and a source value of true runs setVRModeInternal, while equal
            // values, or null player info, leave everything untouched.
            if (playerInfo != null && playerInfo.isVRMode().get() != dataSource.isVRVideo()) {
                setVRModeInternal(dataSource);
            }
        } else {
            exitVRMode();
        }
        super.onDataSourceChanged(dataSource);
    }

    public void onVRVisionButtonClick() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo == null) {
            return;
        }

        // The new state inverts the player's flag. For example, if dual vision is off on a small
        // screen, a click requests landscape, then turns dual vision on, and the button and mask
        // use this requested value directly instead of rereading player info.
        boolean isDualVision = !playerInfo.isVRDualVision();
        // 切换双镜模式,更新播放数据源状态
        if (isDualVision && mIsSmallScreen) {
            // 竖屏时，切换双镜，切横屏
            postEvent(new RequestRotateScreenOrientationEvent(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        }
        postEvent(new RequestVRDualVisionEvent(isDualVision));
        refreshButton(isDualVision);
        handleMask(isDualVision);
    }

    /**
     * Sets visibility from the current mDataSource, cast to IQMTVRVisionDataSource, and the
     * button's on/off look from the player's dual-vision flag; with a null source only the look is
     * updated.
     */
    public void refreshButton() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo == null) {
            return;
        }
        IVMTPluginDataSource dataSource = mDataSource;
        if (dataSource != null) {
            mQMTVRVisionButtonViewModel.setVisibility(
                    ((IQMTVRVisionDataSource) dataSource).isVRVideo() ? View.VISIBLE : View.GONE
            );
        }
        mQMTVRVisionButtonViewModel.updateButton(playerInfo.isVRDualVision());
    }

    public void refreshButton(boolean isDualVision) {
        mQMTVRVisionButtonViewModel.updateButton(isDualVision);
    }

    public void setIsSmallScreen(boolean isSmallScreen) {
        mIsSmallScreen = isSmallScreen;
    }

    public void setVRMode() {
        setVRModeInternal(mDataSource);
    }

    /**
     * Reads player info without a null check, so callers must ensure it exists; setVRModeInternal
     * calls this only after checking.
     */
    public void showVRButton() {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        boolean isDualVision = playerInfo.isVRDualVision();
        refreshButton(isDualVision);
        mQMTVRVisionButtonViewModel.setVisibility(View.VISIBLE);
    }
}
