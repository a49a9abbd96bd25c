/*
 * View model for an audio panel shown below the control bar. It holds observable poster,
 * player-icon and HDR-plus state for its view. Clicks on two controls become calls on the owning
 * QMTAudioPanelPlugin. A player-icon click passes the current icon selection. An HDR-plus click
 * toggles between selected and unselected and requests the matching audio mode.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.qmtplayer.plugin.audio.field.HDRPlusAudioStatus;

public class AudioPanelVM extends VMTBasePluginViewModel {
    public VMTObservableData<String> posterField = new VMTObservableData<>();
    public VMTObservableData<Boolean> playerIconSelectStatus = new VMTObservableData<>();
    public VMTObservableData<HDRPlusAudioStatus> hdrPlusState = new VMTObservableData<>();

    /**
     * Both listeners and the static onPlayerIconClicked and onHdrPlusClicked helpers route to the
     * same private handlers.
     */
    public View.OnClickListener hdrPlusClicker = clickedView -> handleHDRPlusClick(clickedView);

    public View.OnClickListener playerIconClicker = clickedView -> handlePlayerIconClick(clickedView);

    private QMTAudioPanelPlugin mQMTAudioPanelPlugin;

    public AudioPanelVM(QMTAudioPanelPlugin plugin) {
        super(plugin);
        this.mQMTAudioPanelPlugin = plugin;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return AudioPanelVMTView.class;
    }

    @Override
    public void onViewConfigChanged() {
    }

    @Override
    public void onViewUninstalled() {
        super.onViewUninstalled();
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.BELOW_CONTROL_BAR_LAYER;
    }

    static void onPlayerIconClicked(AudioPanelVM panelVM, View view) {
        panelVM.handlePlayerIconClick(view);
    }

    static void onHdrPlusClicked(AudioPanelVM panelVM, View view) {
        panelVM.handleHDRPlusClick(view);
    }

    private void handleHDRPlusClick(View clickView) {
        // A disabled control stays disabled and sends no request. Unselected becomes selected and
        // requests true; selected or unset becomes unselected and requests false, so a first click
        // on a null state sends false.
        if (hdrPlusState.get() == HDRPlusAudioStatus.STATUS_DISABLE) {
            hdrPlusState.set(HDRPlusAudioStatus.STATUS_DISABLE);
        } else if (hdrPlusState.get() == HDRPlusAudioStatus.STATUS_UN_SELECT) {
            hdrPlusState.set(HDRPlusAudioStatus.STATUS_SELECT);
            // 选中状态
            sendHDRAudioRequest(true);
        } else {
            hdrPlusState.set(HDRPlusAudioStatus.STATUS_UN_SELECT);
            // 非选中状态
            sendHDRAudioRequest(false);
        }
    }

    private void handlePlayerIconClick(View clickView) {
        // The plugin receives true only when the field holds Boolean.TRUE, and false when it is
        // unset or false. The click itself does not change the field.
        if (playerIconSelectStatus.get() == Boolean.TRUE) {
            mQMTAudioPanelPlugin.handlePlayerClick(true);
        } else {
            mQMTAudioPanelPlugin.handlePlayerClick(false);
        }
    }

    private void sendHDRAudioRequest(boolean isShow) {
        // Does nothing when the constructor was given no plugin.
        if (mQMTAudioPanelPlugin != null) {
            mQMTAudioPanelPlugin.requestHDRPlusAudio(isShow);
        }
    }
}
