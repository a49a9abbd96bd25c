/*
 * Plugin that owns the center container's view model and decides when the container and its right
 * slide area are visible. It creates the view model when it is about to attach to the player,
 * subscribes to player state after attach, and exposes QMTCenterContainerPluginInfoImpl as shared
 * info. The right slide is hidden on completion and on each new data source. It is shown after
 * VIDEO_PREPARED or updateVisibility only when isEnableShowRightSlide passes, that is, when not in
 * VR, not in an ad, not completed and not live. QMTCenterLargeReceiver calls updateVisibility and
 * supportNotchDisplay, which turns the notch height into padding.
 */
package com.tencent.qqlive.plugin.centerlarge;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.plugin.common.FullScreenControllerWidthUtils;
import com.tencent.qqlive.plugin.common.IQMTCenterContainerPluginInfo;

import app.holder.ValueWrapper;

public class QMTCenterContainerPlugin extends VMTBasePlugin<IVMTPluginDataSource, IQMTCenterContainerPluginInfo, VMTBasePluginViewConfig> {

    private QMTCenterContainerPluginVM mCenterLargePluginVM;
    /**
     * Created eagerly and shared with the view model, so getSharedInfo returns the same instance
     * before and after attach.
     */
    private QMTCenterContainerPluginInfoImpl mPluginInfo = new QMTCenterContainerPluginInfoImpl();

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTCenterLargeReceiver.class;
    }

    /**
     * 播放器状态 | 新的状态值 | 旧的状态值
     * @param newWrapper 新的状态 wrapper
     */
    public void onPlayerStateChanged(final ValueWrapper oldWrapper, final ValueWrapper newWrapper) {
        // Player states other than these two leave the right slide unchanged.
        if (newWrapper.value == VMTPlayerState.COMPLETION) {
            setRightVisible(View.GONE);
        } else if (newWrapper.value == VMTPlayerState.VIDEO_PREPARED) {
            setRightVisible(isEnableShowRightSlide() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing until willAttachToPlayer has created the view model.
     */
    private void setRightVisible(int visibility){
        if (mCenterLargePluginVM == null) {
            return;
        }
        mCenterLargePluginVM.setRightVisible(visibility);
    }

    public void updateVisibility(boolean visible){
        if (mCenterLargePluginVM != null){
            mCenterLargePluginVM.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Hiding the container also hides the right slide, but showing it does not always show
            // the slide; for example, visible=true during a live stream still gives GONE.
            mCenterLargePluginVM.setRightVisible(visible && isEnableShowRightSlide() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public void willAttachToPlayer() {
        super.willAttachToPlayer();
        // Creating the view model only when it is null keeps one instance, and its fields, across
        // repeated attaches of this reused plugin.
        if (mCenterLargePluginVM == null) {
            mCenterLargePluginVM = new QMTCenterContainerPluginVM(this, mPluginInfo);
        }
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Subscribes to the player's observable state; each change calls onPlayerStateChanged with
        // the old and new wrappers.
        observePlayerInfoData(playerPluginInfo -> playerPluginInfo.getObservableState(),
                this::onPlayerStateChanged);

    }

    private VMTPlayerInfo getVmtPlayerInfo(){
        // A null player context gives null, and each player-info check below then returns false.
        return mPlayerContext == null ? null : mPlayerContext.getPlayerInfo();
    }

    private boolean inMobileConfirmState() {
        return false;
    }

    private boolean isEnableShowRightSlide() {
        // Here inMobileConfirmState and isAudioPlaying both return false, so the result depends
        // only on the VR, completion, ad and live checks.
        return !inMobileConfirmState() && !isVrMode() && !isAudioPlaying() && !isCompletion() && !isADing() && !isLive();
    }

    private boolean isCompletion() {
        return getVmtPlayerInfo() != null && getVmtPlayerInfo().getState() == VMTPlayerState.COMPLETION;
    }

    private boolean isLive() {
        return getVmtPlayerInfo() != null && VMTVideoInfoUtils.isLive(getVmtPlayerInfo().getCurrentVideoInfo());
    }

    private boolean isVrMode() {
        return getVmtPlayerInfo() != null && getVmtPlayerInfo().isVRMode().get();
    }

    private boolean isAudioPlaying() {
        return false;
    }


    private boolean isADing() {
        return getVmtPlayerInfo() != null && getVmtPlayerInfo().isADPlaying();
    }

    @Override
    public void onDataSourceChanged(IVMTPluginDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        // A cleared data source changes nothing; a new one re-applies notch padding and hides the
        // right slide until the next VIDEO_PREPARED.
        if (mDataSource == null) {
            return;
        }
        supportNotchDisplay();
        setRightVisible(View.GONE);
    }

    public void supportNotchDisplay() {
        if (mCenterLargePluginVM == null) {
            return;
        }
        // The notch height is measured on the activity context and handed to the view model, which
        // turns it into container padding.
        int notchDisplayHeight = FullScreenControllerWidthUtils.getNotchDisplayHeight(this.getContext().getActivityContext());
        mCenterLargePluginVM.supportNotchDisplay(notchDisplayHeight);
    }

    @Override
    public IQMTCenterContainerPluginInfo getSharedInfo() {
        return mPluginInfo;
    }
}
