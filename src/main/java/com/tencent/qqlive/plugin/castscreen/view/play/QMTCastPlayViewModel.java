/*
 * View model for the cast control-bar layer. It reads video ids from the plugin, holds observable
 * UI status and orientation fields beside the base-class fields, and answers PlayerDlnaView's
 * listener callbacks. Most callbacks either post a plugin event or delegate to a do* method of the
 * base class. onDlnaStatusChange is the main entry: it refreshes the definition, re-reads
 * orientation on status 0, then publishes the raw status and a combined UI status.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.event.RequestShowVideoSpeedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin;
import com.tencent.qqlive.plugin.castscreen.core.DeviceController;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;

public class QMTCastPlayViewModel extends QMTCastPlayBaseVM implements PlayerDlnaView.IPlayerDlnaListener {
    public static final String VIEW_IDENTIFIER = "QMTCastPlayViewModel";
    /**
     * Pairs the cast type with the latest status, so observers get both in one change.
     */
    public final VMTObservableData<DlnaCastUiStatus> dlnaCastUiStatusField = new VMTObservableData<>();
    /**
     * True means small screen; refreshed from the receiver only when the status becomes 0.
     */
    public final VMTObservableData<Boolean> dlnaOrientationChangeField = new VMTObservableData<>();

    public QMTCastPlayViewModel(QMTCastScreenPlugin qmtCastScreenPlugin) {
        super(qmtCastScreenPlugin);
    }

    @Override
    public String getVid() {
        VMTVideoInfo info = this.plugin.getVideoInfo();
        // Gives an empty string rather than null when no video info is loaded.
        return info == null ? "" : info.getVid();
    }

    @Override
    public String getCid() {
        VMTVideoInfo info = this.plugin.getVideoInfo();
        // Same empty-string fallback as getVid.
        return info == null ? "" : info.getCid();
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTCastViewModel";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTCastPlayView.class;
    }

    public void setOrientation(boolean isSmallScreen) {
        dlnaOrientationChangeField.set(isSmallScreen);
    }

    public boolean isSmallScreen() {
        return dlnaOrientationChangeField.get();
    }

    public void onDlnaStatusChange(int status) {
        // Definition is refreshed first, so its observers hear of it before any status change
        // fires.
        updateDefinition();
        // Only status 0 re-reads the receiver's screen size; other statuses keep the last
        // orientation.
        if (status == 0) {
            setOrientation(plugin.getReceiver().isSmallScreen());
        }
        // Raw status is set before the combined UI status, so observers of both fields are
        // notified in this order.
        dlnaStatusField.set(status);
        dlnaCastUiStatusField.set(new DlnaCastUiStatus(DeviceController.getCastType(), status));
    }

    @Override
    public void onShowPlayerController() {
        plugin.postEvent(new RequestSetPanelVisibilityEvent(true));
    }

    @Override
    public void onHidePlayerController() {
        plugin.postEvent(new RequestSetPanelVisibilityEvent(false));
    }

    @Override
    public void onSwitchDanmu(boolean isOpen) {
        doSwitchDanmu(isOpen);
    }

    @Override
    public void onSwitchSpeed() {
        plugin.postEvent(new RequestShowVideoSpeedEvent());
    }

    @Override
    public void onClickBack() {
        plugin.postEvent(new RequestBackClickEvent());
    }

    @Override
    public void onDlnaReCast() {
        doDlnaReCast();
    }

    @Override
    public void onDlnaQuit() {
        doDlnaQuit();
    }

    @Override
    public void onChangeDevice() {
        doChangeDevice();
    }

    @Override
    public void onDlnaShowDefPanel(boolean isShow) {
        doDlnaShowDefPanel(isShow);
    }

    public void updateDefinition() {
        // A null definition is skipped and the last published one stays in place. The getter runs
        // twice, once to check and once to store.
        if (plugin.getPlayerInfo().getDefinition().get() != null) {
            dlnaUpdateDefinitionField.set(plugin.getPlayerInfo().getDefinition().get());
        }
    }
}
