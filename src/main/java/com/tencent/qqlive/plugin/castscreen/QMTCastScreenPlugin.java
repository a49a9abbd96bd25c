/*
 * Connects the player to external screens: it scans for devices, connects through
 * DeviceController, asks the remote device to play the current video, and copies the remote play
 * state back into the local player info. didAttachToPlayer builds the shared helpers (capability,
 * play status, scan callback, plugin info, data source operator), and startCast, quit and the
 * state observer dereference them, so attach must come first. didDetachFromPlayer disconnects and
 * releases those helpers. The scan, play, definition and entry view models swap visibility as the
 * user goes from the entry button to the device list, then to casting and back. The last connected
 * device name is stored in SharedPreferences and later matched by name against the scanned
 * devices.
 */
package com.tencent.qqlive.plugin.castscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestStopEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.castscreen.core.DeviceCapability;
import com.tencent.qqlive.plugin.castscreen.core.DeviceController;
import com.tencent.qqlive.plugin.castscreen.core.PlayStatus;
import com.tencent.qqlive.plugin.castscreen.core.ScanDeviceCallBack;
import com.tencent.qqlive.plugin.castscreen.core.SdkInitialization;
import com.tencent.qqlive.plugin.castscreen.view.definition.CastDefinitionViewModel;
import com.tencent.qqlive.plugin.castscreen.view.entry.QMTCastScreenEntryVm;
import com.tencent.qqlive.plugin.castscreen.view.play.QMTCastPlayViewModel;
import com.tencent.qqlive.plugin.castscreen.view.scan.BaseShotHintConfig;
import com.tencent.qqlive.plugin.castscreen.view.scan.QMTScanDevicePanelViewModel;
import com.tencent.qqlive.plugin.common.event.play.QMTRequestReopenEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideStateTipsEvent;

import app.holder.ValueWrapper;

import projection.callback.ConnectListener;

import app.projection.PlayListenerBridge;


public class QMTCastScreenPlugin
        extends VMTBasePlugin<IQMTCastScreenDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private static final String TAG = "QMTCastScreenPlugin";


    /**
     * Its scannedDevices list is the only source findDeviceWith searches, so a saved device can
     * only be restored after a scan has filled it.
     */
    private final QMTScanDevicePanelViewModel mScanPanelVm = new QMTScanDevicePanelViewModel(this);
    private final QMTCastPlayViewModel mPlayVM = new QMTCastPlayViewModel(this);

    private final CastDefinitionViewModel mDefVM = new CastDefinitionViewModel(this);
    /**
     * Stays null until onPlayPanelShown first finds that the entry may be shown; after that it is
     * reused and only its visibility and enabled state change.
     */
    @Nullable private QMTCastScreenEntryVm mCastScreenEntryVm;   // 放映按钮

    private DeviceCapability mCapability; // 能力集的封装
    private PlayStatus mPlayStatus; // 播放状态 receiver 的管理者
    private ScanDeviceCallBack mScanDeviceCB;  // 扫描设备的回调

    private QMTCastScreenPluginInfo mPluginInfo;

    /**
     * Set on a successful connect callback, or restored lazily by getConnectedDevice from the
     * saved name; didDetachFromPlayer nulls it.
     */
    private DeviceWrapper mConnectedDevice; // 当前已连接的设备
    /**
     * Replaced in onDataSourceChanged only when the new data source supplies a non-null config;
     * otherwise the previous config is kept.
     */
    public BaseShotHintConfig hintConfig=new BaseShotHintConfig();

    /**
     * If the field is null, it looks the saved name up in the current scan list. When no match is
     * found the field stays null, so the next call tries again, for example after a new scan has
     * found the device.
     */
    public DeviceWrapper getConnectedDevice() {
        if (mConnectedDevice == null) {
            mConnectedDevice = findDeviceWith(readLastDevice());
        }
        return mConnectedDevice;
    }

    public IQMTCastScreenDataSource getDataSource() {
        return mDataSource;
    }

    private static final String DEVICE_NAME_KEY = "LAST_CASTSCREEN_DEVICE_NAME";
    /**
     * A linear search that returns the first scanned device whose name equals the saved one, so if
     * two devices share a name the earlier one wins; a null or empty name, or no scan list, gives
     * null.
     */
    private DeviceWrapper findDeviceWith(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (mScanPanelVm.scannedDevices.get() != null) {
            for (DeviceWrapper device : mScanPanelVm.scannedDevices.get()) {
                if (name.equals(device.getName())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The device given to the latest startCast. quit falls back to it when no connection has been
     * confirmed yet, and definitionChanged casts to it again.
     */
    private DeviceWrapper mCurrDevice; // 当前投屏的设备
    private boolean mIsCasting=false;
    private DlnaPlayerInfoDataSourceOperator mPlayerInfoDS;
    /**
     * Remote position in milliseconds, saved just before a definition switch; a non-zero value
     * tells the next PLAYING callback to seek there instead of updating player info.
     */
    private long mPreOffset;


    static {
        // 初始化投屏模块
        SdkInitialization.init();
    }

    /**
     * Runs when PlayStatus reports a new remote state and applies it to the local player info;
     * player info is null after detach, so each branch checks it.
     */
    private OnDataChangedObserver mPlayerStateObserver = new OnDataChangedObserver<ValueWrapper>() {
        @Override
        public void onDataChanged(ValueWrapper oldValue, ValueWrapper newValue) {
            VMTPlayerInfoImpl playerInfo = mPluginInfo.getPlayerInfoImpl();
            if (newValue.value == VMTPlayerState.PLAYING) {  // 播放状态
                mPlayVM.onDlnaStatusChange(2);
                // Example: mPreOffset = 95000 gives seekTo(95), since the device seeks in seconds.
                // The early return skips the display time and state update for this callback and
                // clears the offset so later PLAYING events take the normal path.
                if (mPreOffset > 0) {
                    // 如果之前播放进度大于0 说明是清晰度切换
                    DeviceController.seekTo((int) mPreOffset / 1000);
                    mPreOffset = 0;
                    return;
                }
                if (playerInfo != null) {
                    mPluginInfo.setIsPlaying(true);
                    // The display time comes from the remote position through the data source
                    // operator, so the local progress matches the device.
                    playerInfo.setDisplayTime(mPlayerInfoDS.getCurrentPosition());
                    playerInfo.setState(VMTPlayerState.PLAYING, System.currentTimeMillis());
                }
            } else if (newValue.value == VMTPlayerState.INIT) { // 投屏播放状态置为初始化状态的时候

            } else if (newValue.value == VMTPlayerState.PAUSED) { // 暂停
                if (playerInfo != null) {
                    mPluginInfo.setIsPlaying(false);
                    playerInfo.setState(VMTPlayerState.PAUSED, System.currentTimeMillis());
                }
            }
        }
    };

    @Override
    public void didAttachToPlayer() {
        // mPlayStatus must exist before mPlayerInfoDS, which wraps it. The observer added here is
        // removed in didDetachFromPlayer.
        mCapability = new DeviceCapability();
        mPlayStatus = new PlayStatus();
        mPlayStatus.curPlayState.addObserver(mPlayerStateObserver);
        mScanDeviceCB = new ScanDeviceCallBack(this);
        mPluginInfo = new QMTCastScreenPluginInfo();
        mPluginInfo.setPlayerInfoImpl((VMTPlayerInfoImpl) getPlayerInfo());
        mPlayerInfoDS = new DlnaPlayerInfoDataSourceOperator(mPluginInfo, mPlayStatus);
    }

    @Override
    public void didDetachFromPlayer() {
        // Clearing player info makes the observer's and quit's null checks skip any later state
        // writes.
        mPluginInfo.setPlayerInfoImpl(null);
        DeviceController.clearListener(mScanDeviceCB);
        // Only mConnectedDevice is disconnected here, not mCurrDevice.
        DeviceController.disconnect(mConnectedDevice);
        mPlayStatus.curPlayState.removeObserver(mPlayerStateObserver);

        mCapability = null;
        mPlayStatus = null;
        mScanDeviceCB = null;
        mConnectedDevice = null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTCastScreenPluginReceiver.class;
    }

    @Override
    public QMTCastScreenPluginReceiver getReceiver() {
        return (QMTCastScreenPluginReceiver) super.getReceiver();
    }

    @NonNull
    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.LOW;
    }

    public QMTScanDevicePanelViewModel getScanPanelVm() {
        return mScanPanelVm;
    }

    /**
     * 切换到设备列表
     */
    public void gotoDeviceList() {
        VMTPlayerLogger.i(TAG, "更换设备");
        // Swaps the play panel for the device list without disconnecting, so the current link
        // stays open until another device is chosen.
        mScanPanelVm.setVisibility(View.VISIBLE);
        mPlayVM.setVisibility(View.GONE);
    }

    /**
     * 是否启用内网投屏
     */
    public boolean isEnablePrivateDevice() {
        return true;
    }

    /**
     * 判断是否是加密视频
     */
    public boolean isEncryptedVideo() {
        return false;
    }

    /**
     * 点击投屏入口，显示设备扫描面板
     */
    @SuppressLint("UnknownNullness")
    public void onCastScreenEntryClicked() {
        // The event asks for other panels to be hidden before the scan panel opens.
        postEvent(new RequestSetPanelVisibilityEvent(false));
        mScanPanelVm.showPanel(null);
    }

    @Override
    public void onDataSourceChanged(@Nullable IQMTCastScreenDataSource oldDataSource) {
        super.onDataSourceChanged(oldDataSource);
        if(mDataSource!=null&&mDataSource.castScreenHintConfig()!=null){
            hintConfig=mDataSource.castScreenHintConfig();
        }
    }

    /**
     * PlayPanel 显示/隐藏时，入口也需要控制是否显示
     */
    public void onPlayPanelShown(boolean isShown) {
        // The visibility follows canShow on every call, but the enabled state is refreshed only
        // when the play panel is being shown and a data source exists.
        boolean canShow = isCanShowEntry();
        if (canShow && mCastScreenEntryVm == null) {
            mCastScreenEntryVm = new QMTCastScreenEntryVm(this, view -> handleCastScreenEntryClick(view));
        }
        if (isShown && mDataSource != null && mCastScreenEntryVm != null) {
            mCastScreenEntryVm.enable(!mDataSource.isForbiddenCastScreen());
        }
        if (mCastScreenEntryVm != null) {
            mCastScreenEntryVm.setVisibility(canShow ? View.VISIBLE : View.GONE);  //canshow就是view变成可见的意思
        }
    }

    /**
     * 结束本次投屏
     * @param isAutoPlay qq视频是否自动播放
     * @param isUserQuit 用户主动退出
     */
    public void quit(boolean isAutoPlay, boolean isUserQuit) {
        VMTPlayerLogger.i(TAG, "退出投射, isUserQuit = " + isUserQuit + "，isAutoPlay = " + isAutoPlay);
        // Prefers the confirmed connection; if the connect callback has not arrived yet, it
        // disconnects the device the cast was started on.
        DeviceWrapper currDevice = mConnectedDevice == null ? mCurrDevice : mConnectedDevice;
        DeviceController.disconnect(currDevice);
        mPluginInfo.showCastScreenPanel(false);
        mPlayVM.onDlnaStatusChange(0);
        mPlayVM.setVisibility(View.GONE);
        VMTPlayerInfoImpl playerInfo = mPluginInfo.getPlayerInfoImpl();
        if (playerInfo != null) {
            // Removing the remote operator stops player info from reading the device's position,
            // and INIT resets the local state before any reopen.
            playerInfo.setRealDataSourceOperator(null);
            playerInfo.setState(VMTPlayerState.INIT);
        }
        if(getVideoInfo()!=null){
            // A reopen is requested only when video info exists, so local playback can resume
            // where there is something to play.
            postEvent(new QMTRequestReopenEvent());
        }
        mIsCasting = false;
    }

    /**
     * 显示清晰度列表
     */
    public void showDefPanel() {
        mDefVM.setVisibility(View.VISIBLE);
    }

    public void handleCastScreenEntryClick(@SuppressLint("UnknownNullness") View view) {
        onCastScreenEntryClicked();
    }

    /**
     * The checks run in order and the first failing one is logged: VR mode, then a vid or file
     * path must exist, then the play state must not be STOPPED, ERROR or PERMISSION_TIME_OUT, then
     * neither the data source nor the receiver may hide the entry, then audio must not be playing.
     */
    private boolean isCanShowEntry() {
        if (getPlayerInfo().isVRMode().get()) {
            VMTPlayerLogger.i(TAG, "don't show cast screen entry, because in VR mode");
            return false;
        }
        VMTVideoInfo vi = getVideoInfo();
        if (vi != null && (!TextUtils.isEmpty(vi.getVid()) || !TextUtils.isEmpty(vi.getFilePath()))) {
            VMTPlayerState playState = getPlayerInfo().getState();
            if (playState.isOneOf(VMTPlayerState.STOPPED, VMTPlayerState.ERROR, VMTPlayerState.PERMISSION_TIME_OUT)) {
                VMTPlayerLogger.i(TAG, "don`t show cast screen entry, because PlayState is " + playState.name());
                return false;
            }
            if (mDataSource != null && mDataSource.isHideCastScreen()) {
                VMTPlayerLogger.i(TAG, "don`t show cast screen entry, because mDataSource forbid");
                return false;
            }
            QMTCastScreenPluginReceiver receiver = getReceiver();
            if (receiver != null && receiver.isHideCastScreenEntry()) {
                VMTPlayerLogger.i(TAG, "don`t show cast screen entry, because receiver forbid");
                return false;
            }
            if (getPlayerInfo().isAudioPlaying().get()) {
                VMTPlayerLogger.i(TAG, "don't show cast screen entry, because playing audio");
                return false;
            }
        } else {
            VMTPlayerLogger.i(TAG, "don`t show cast screen entry, because don't have file");
            return false;
        }
        return true;
    }

    @Override
    public QMTCastScreenPluginInfo getSharedInfo() {
        return mPluginInfo;
    }

    /**
     * 开始扫描正在进行的激活设备
     */
    public void startScan() {
        // The casting-panel flag is set only when the scan panel is already visible; the scan
        // itself always starts and reports through mScanDeviceCB.
        if (mScanPanelVm.getVisibility() == View.VISIBLE) {
            mPluginInfo.showCastScreenPanel(true);
        }
        DeviceController.scanDlnaDevices(mScanDeviceCB);
    }

    /**
     * 开始投射
     */
    public void startCast(DeviceWrapper device) {
        // It returns quietly, without changing any panel, when player info or video info is
        // missing. device must be non-null, since its name is logged.
        VMTPlayerInfoImpl playerInfo = mPluginInfo.getPlayerInfoImpl();
        if (playerInfo == null) return;
        VMTVideoInfo videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        VMTPlayerLogger.i(TAG, "开始投射，设备 = " + device.getName());
        mScanPanelVm.setVisibility(View.GONE);
        mPlayVM.setVisibility(View.VISIBLE);
        if (mConnectedDevice==null) {
            mPlayVM.onDlnaStatusChange(0);  //默认的投屏面板
        }
        // 如果同一台设备，且已经connect过，则复用已有链接，否则重新建立链接
        if (isSameDevice(device, mConnectedDevice) && DeviceController.getCurrentDevice() != null) {
            PlayListenerBridge.listener = mPlayStatus;
        } else {
            // The connect call reports its result asynchronously to ConnectListenerImpl.onConnect,
            // which updates mConnectedDevice and the status.
            DeviceController.connect(device, null, new ConnectListenerImpl(), mPlayStatus);  //连接设备
            //连接中...
            mPlayVM.onDlnaStatusChange(1);
        }
        /*
          暂停播放器
         */
        postEvent(new RequestStopEvent());
        // The local state is set to LOADING_VIDEO until the observer sees PLAYING from the device.
        playerInfo.onOpen();
        playerInfo.setState(VMTPlayerState.LOADING_VIDEO, System.currentTimeMillis());
        // 加载中...
        postEvent(new RequestQMTHideStateTipsEvent());

        mPluginInfo.showCastScreenPanel(true);
        // From here on, player info reads position data from the remote device through
        // mPlayerInfoDS.
        mPluginInfo.getPlayerInfoImpl().setRealDataSourceOperator(mPlayerInfoDS);
        // Search type 1 plays through the private channel and 2 through DLNA; for any other value
        // no play request is sent, though the casting flags below are still set.
        if (device.getSearchType() == 1) {
            DeviceController.playPrivateWithUrl("private", videoInfo.getVid());
        } else if (device.getSearchType() == 2) {
            DeviceController.playDlna("dlna", videoInfo.getVid());
        }
        mCurrDevice = device;
        mIsCasting = true;

    }

    /**
     * 更换清晰度
     */
    public void definitionChanged(int position) {
        // position indexes the current video's definitions list. A switch happens only when the
        // matched name differs: the remote position is saved, the definition's URL becomes the
        // vid, and the video is cast to mCurrDevice again, which usually reuses the link. The
        // observer then seeks to the saved offset once the device reports PLAYING.
        Log.d("testuser","切换清晰度时列表长度:"+getVideoInfo().getDefinitions().size());
        VMTDefinition vmtDefinition = getVideoInfo().getDefinitions().get(position);
        if (!TextUtils.equals(vmtDefinition.getMatchedName(), getVideoInfo().definition.getMatchedName())) {
            mPreOffset = mPlayerInfoDS.getCurrentPosition();  // 同一清晰度不用切源
            getVideoInfo().definition = vmtDefinition;
            getVideoInfo().vmtAsset.vid = vmtDefinition.getUrl();
            startCast(mCurrDevice);
            mPlayVM.dlnaUpdateDefinitionField.set(vmtDefinition);
        }
    }

    /** 判断是否是重复选择同一台设备 */
    private boolean isSameDevice(DeviceWrapper selected, DeviceWrapper connected) {
        // A null connected device never matches. Otherwise the same instance matches, or else two
        // devices with equal ids match; selected must be non-null.
        if (connected == null) {
            return false;
        }
        if (selected == connected) {
            return true;
        }
        return selected.getId().equals(connected.getId());
    }

    /**
     * Returns null when no device name has been saved yet, and findDeviceWith treats that as no
     * device.
     */
    private String readLastDevice() {
        return getContext().getAppContext()
                .getSharedPreferences("CastScreenPlugin", Context.MODE_PRIVATE)
                .getString(DEVICE_NAME_KEY, null);
    }

    /**
     * apply() writes the preference asynchronously; readLastDevice still sees the new value at
     * once through the shared in-memory preferences.
     */
    private void saveCurrentDevice(String deviceName) {
        getContext().getAppContext()
                .getSharedPreferences("CastScreenPlugin", Context.MODE_PRIVATE)
                .edit()
                .putString(DEVICE_NAME_KEY, deviceName)
                .apply();
    }

    public boolean getIsCasting() {
        return mIsCasting;
    }

    /**
     * Inner class, so its callbacks change this plugin's fields; each callback is posted to the
     * main thread before it touches view models.
     */
    public class ConnectListenerImpl implements ConnectListener {
        @Override
        public void onConnect(@Nullable DeviceWrapper device, @Nullable TransmissionException e) {
            VMTThreadSchedulers.runInMainThreadASync(() -> {
                // A null device or a non-null exception counts as failure (status 9). Only success
                // requests the play state, records and saves the device, and sets status 2.
                if (device == null) {
                    VMTPlayerLogger.e(TAG, "连接设备失败：device is null", e, getContext());
                    mPlayVM.onDlnaStatusChange(9);
                } else if (e == null) {
                    VMTPlayerLogger.i(TAG, "已连接设备：device.name=" + device.getName()
                            + ", device.linkType=" + device.getLinkType(), getContext());
                    mCapability.requestPlayState();
                    mConnectedDevice = device;
                    saveCurrentDevice(device.getName());
                    mPlayVM.onDlnaStatusChange(2);
                }  else {
                    mPlayVM.onDlnaStatusChange(9);
                    VMTPlayerLogger.e(TAG, "连接设备失败：device.name=" + device.getName()
                            + ", device.linkType=" + device.getLinkType(), e, getContext());
                }
            });

        }

        @Override
        public void onDisconnect(@Nullable DeviceWrapper device) {
            VMTThreadSchedulers.runInMainThreadASync(() -> handleDisconnect(device));
        }

        /**
         * Unlike onDisconnect, this runs handleDisconnect at once on the calling thread instead of
         * posting it to the main thread.
         */
        public static void runDisconnectCallback(ConnectListenerImpl listener, DeviceWrapper device) {
            listener.handleDisconnect(device);
        }

        /**
         * A null device is ignored. Otherwise only the capability helper is told; mConnectedDevice
         * and the panels are left unchanged here.
         */
        private void handleDisconnect(DeviceWrapper device) {
            if (device != null) {
                VMTPlayerLogger.i(TAG, "已断开连接：device.name=" + device.getName()
                        + ", device.linkType=" + device.getLinkType());
                mCapability.onDisconnect();
            }
        }
    }
}
