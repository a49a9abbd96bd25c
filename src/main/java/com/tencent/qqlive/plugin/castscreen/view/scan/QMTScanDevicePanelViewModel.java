/*
 * Drives the cast-screen device panel: it holds the status, hint config and scanned-device fields
 * that QMTScanDevicePanelView observes, and is itself the helper view's click listener. showPanel
 * is the entry point. It checks that a data source exists and the video is not encrypted, then
 * starts a scan with no-device status, casts directly to a given device, or shows the no-wifi
 * status, and pauses playback if it was playing. Scan callbacks update status and the device list.
 * Closing the panel stops the scan and resumes playback only when showPanel had paused it.
 */
package com.tencent.qqlive.plugin.castscreen.view.scan;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin;
import com.tencent.qqlive.plugin.castscreen.core.DeviceController;
import com.tencent.qqlive.utils.APN;

import java.util.List;

import netmonitor.NetworkState;

public class QMTScanDevicePanelViewModel extends VMTBasePluginViewModel implements DlnaPlayHelperView.IDlnaPlayerHelperListener {

    private static final String TAG = "CastScreen:QMTScanDevicePanelViewModel";
    private final QMTCastScreenPlugin mCastScreenPlugin;
    /**
     * Public so the view can pass it to DlnaPlayHelperView; the constructor sets it to this
     * object.
     */
    public DlnaPlayHelperView.IDlnaPlayerHelperListener helperListener;

    public VMTObservableData<Integer> statusField = new VMTObservableData<>();

    public VMTObservableData<BaseShotHintConfig> shotHintConfigField = new VMTObservableData<>();

    public VMTObservableData<List<DeviceWrapper>> scannedDevices = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);
    /**
     * Set only when showPanel paused a playing video, so onSpaceClick resumes only in that case
     * and never starts a video the user had paused.
     */
    private boolean mIsPauseByFrontPanel;

    public QMTScanDevicePanelViewModel(QMTCastScreenPlugin plugin) {
        super(plugin);
        mCastScreenPlugin = plugin;
        helperListener = this;
    }


    /**
     * Asks the plugin on each call, so callers always get the current connection rather than a
     * cached one.
     */
    public DeviceWrapper getCurDevice() {
        DeviceWrapper device = mCastScreenPlugin.getConnectedDevice();
        return device;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTScanDevicePanelView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.BELOW_CONTROL_BAR_LAYER;
    }

    /**
     * True only for a non-null list with at least one entry; null and empty both count as no
     * device.
     */
    public boolean isHasDevice() {
        if (scannedDevices.get() != null && scannedDevices.get().size() > 0) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onSpaceClick() {
        this.setVisibility(View.GONE);
        DeviceController.stopScan();

        if (mIsPauseByFrontPanel) {
            mIsPauseByFrontPanel = false;
            mCastScreenPlugin.postEvent(new RequestPlayEvent("castscreenplugin"));
        }

    }

    @Override
    public void onQAClick() {

    }

    @Override
    public void onClickedDevice(DeviceWrapper device) {
        // The scan stops even for a null device, so such a click ends scanning without casting.
        DeviceController.stopScan();
        if (device != null) {

            mCastScreenPlugin.startCast(device);
        }
    }

    @Override
    public void onButtonClick(int status) {
        // The no-device button hands off to the plugin's cast entry handler; the no-wifi button
        // opens the system Wi-Fi settings and hides the panel.
        if (status == DlnaPlayHelperView.Status.STATUS_NO_DEVICE) {
            mCastScreenPlugin.onCastScreenEntryClicked();
        }else if (status == DlnaPlayHelperView.Status.STATUS_NO_WIFI) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
            // for startActivity to work from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCastScreenPlugin.getContext().getAppContext().startActivity(intent);

            this.setVisibility(View.GONE);
        }
    }

    public void updateDevices() {
        // A null result keeps the previous list instead of clearing it.
        List<DeviceWrapper> devices = DeviceController.getAllDevices();
        if (devices != null) {
            scannedDevices.set(devices);
        }
    }

    public void onScanStarted() {
        statusField.set(DlnaPlayHelperView.Status.STATUS_NORMAL_LOADING);
    }

    public void onScanError(int code) {
        // Only code -1000 changes the status, to no-wifi; other error codes leave the status as it
        // is.
        if (code == -1000) {
            statusField.set(DlnaPlayHelperView.Status.STATUS_NO_WIFI);
        }
    }

    /**
     * 展示设备面板
     * @param configDeviceWrapper 是否指定连接的设备
     */
    public void showPanel(DeviceWrapper configDeviceWrapper) {

        // Returning here shows no panel and does not pause playback.
        if (mCastScreenPlugin.getDataSource() == null) {
            VMTPlayerLogger.e(TAG, "没有注入 DataSource，不能投屏");
            return;
        }

        // Encrypted videos get a long toast with the plugin's hint text, and the panel stays
        // hidden.
        if (mCastScreenPlugin.isEncryptedVideo()) {
            Context context = VMTPlayerInitConfig.getAppContext();
            Toast.makeText(context, mCastScreenPlugin.hintConfig.hintForNoResource(), Toast.LENGTH_LONG).show();
            return;
        }

        final APN apn = NetworkState.getInstance().apn;
        // Only a Wi-Fi APN allows scanning or casting; any other network type shows the no-wifi
        // tip.
        if (apn == APN.WIFI) {
            if (configDeviceWrapper == null) {
                // The status is set to no-device before the scan starts, so the panel shows that
                // tip until onScanStarted switches it to loading.
                statusField.set(DlnaPlayHelperView.Status.STATUS_NO_DEVICE);
                setVisibility(View.VISIBLE);
                mCastScreenPlugin.startScan();
            }else {
                setVisibility(View.GONE);
                mCastScreenPlugin.startCast(configDeviceWrapper);
            }
        }else {
            VMTPlayerLogger.i(TAG, "no wifi");
            statusField.set(DlnaPlayHelperView.Status.STATUS_NO_WIFI);
            setVisibility(View.VISIBLE);
        }

        // The pause runs after any of the three branches above, including the direct cast to
        // configDeviceWrapper.
        if (mCastScreenPlugin.getPlayerInfo().isPlaying()) {
            mIsPauseByFrontPanel = true;
            mCastScreenPlugin.postEvent(new RequestPauseEvent("castscreenplugin", false));
        }
    }
}
