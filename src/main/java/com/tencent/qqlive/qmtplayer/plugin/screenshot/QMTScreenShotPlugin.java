/*
 * Player plugin that shows a screenshot button and runs captures. Player-prepared events, data
 * source changes and the external visibility flag all lead to tryShowEntry, which works out an
 * entry status and hands it to a lazily created icon view model. A click checks the storage
 * permission, then takeScreenShot asks a lazily created QMTScreenShotManager to capture, with this
 * plugin registered as its listener. The start, success and failure callbacks become
 * OnStartScreenShotEvent and OnScreenShotEndEvent posts, and the onImageCapture methods forward
 * capture results to that same manager.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.entity.QMTScreenShotInfo;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.OnScreenShotEndEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.OnStartScreenShotEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.helper.QMTCaptureImageAbility;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.helper.QMTScreenShotManager;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.helper.QMTScreenShotStorageUtil;
import com.tencent.qqlive.utils.APN;

import util.VersionConfig;

import app.holder.ValueWrapper;

import util.CollectionUtils;

import netmonitor.NetworkState;

public class QMTScreenShotPlugin
        extends VMTBasePlugin<IQMTScreenShotPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
        implements IQMTScreenShotListener, QMTScreenShotIconComponentVM.OnScreenShotEntryClickListener {

    private static final String TAG = "QMTScreenShotPlugin";
    /**
     * 截图后打上播放进度提前点
     */
    private static final int VIDEO_MARK_TIME_POSITION_OFFSET = VersionConfig.dimenPx(R.dimen.d10);
    private QMTScreenShotIconComponentVM mComponentVM;
    /**
     * Time of the last accepted capture request; because it starts at 0, the first click always
     * gets through.
     */
    private long mScreenShotBtnClickTime = 0;
    private QMTScreenShotManager mScreenShotManager;
    /**
     * External visibility veto set by setExtraDecideVideoShotVisible; when it is false the entry
     * is hidden whatever the player state.
     */
    private boolean mExtraDecideVisible = true;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();

        //观察播放器状态
        observePlayerInfoData(playerInfo -> playerInfo.getObservableState(),
                (oldState, newState) -> onPlayerStateChanged(oldState, newState));
        // Set up at attach time, ahead of the preference reads and writes that clicks perform
        // through isFirstUseShot and setSavePhotoToAlbum.
        QMTScreenShotManager.initPreference(getContext().getAppContext());
    }

    /**
     * 播放器准备完成后刷新入口
     */
    public static void forwardPlayerState(QMTScreenShotPlugin plugin, ValueWrapper oldState, ValueWrapper newState) {
        // Lets outside code drive the private state handler, for example to refresh the entry once
        // the player is prepared.
        plugin.onPlayerStateChanged(oldState, newState);
    }

    private void onPlayerStateChanged(ValueWrapper oldState, ValueWrapper newState) {
        // Only a new state of VIDEO_PREPARED refreshes the entry; other states leave it as it is.
        if (newState != null && newState.value == VMTPlayerState.VIDEO_PREPARED) {
            tryShowEntry();
        }
    }

    @Override
    public void didDetachFromPlayer() {
        // After detaching, the external visibility flag goes back to true, so a later attach
        // starts with the entry allowed.
        super.didDetachFromPlayer();
        //清除标志位
        mExtraDecideVisible = true;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTScreenShotReceiver.class;
    }

    @Override
    public void onDataSourceChanged(IQMTScreenShotPluginDataSource oldDataSource) {
        super.onDataSourceChanged(oldDataSource);
        // A cleared data source leaves the entry as it was last computed.
        if (mDataSource == null) {
            return;
        }
        tryShowEntry();
    }

    @Override
    public void onEntryClick(View v, @QMTScreenShotIconComponentVM.EntryStatus int entryStatus) {
        // Without storage permission the click goes through the first-use check; with it, album
        // saving is switched on before capturing.
        if (getContext().getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            doFirstPermissionCheck();
        } else {
            QMTScreenShotManager.setSavePhotoToAlbum(true, getContext().getAppContext());
            takeScreenShot();
        }
    }

    /**
     * 第一次点击的弹框
     */
    private void doFirstPermissionCheck() {
        // A first use outside the discussion share style goes to checkSavePermission with no path;
        // any other case captures right away, even without the permission.
        if (QMTScreenShotManager.isFirstUseShot(getContext().getAppContext()) && !useDiscussShareStyle()) {
            checkSavePermission(null);
        } else {  //不用弹框了
            takeScreenShot();
        }
    }


    /**
     * 点击截图，尝试截屏,在有相关权限的基础上
     */
    public void takeScreenShot() {
        long currentTime = System.currentTimeMillis();
        // Requests within 500 ms of the last accepted one are dropped: clicks at 1000 and 1300 ms
        // capture once, and a third at 1600 ms captures again. Ignored clicks do not move the
        // window.
        if (currentTime - mScreenShotBtnClickTime <= 500) {
            return;
        }
        mScreenShotBtnClickTime = currentTime;
        // Created once and reused, so the manager's state carries across captures.
        if (mScreenShotManager == null) {
            mScreenShotManager = new QMTScreenShotManager(new QMTCaptureImageAbility(this, 0));
        }

        mScreenShotManager.setShotType(3);
        String picPath;
        // In discussion share style the file path is built up front from the storage util's save
        // directory; otherwise null is passed to the manager.
        if (useDiscussShareStyle()) {
            //分享界面
            picPath = QMTScreenShotStorageUtil.createShotPicPath(QMTScreenShotStorageUtil.getSaveShotPicPath(false));
            mScreenShotManager.shotScreen(getPlayerInfo(), this, true, picPath);
        } else {
            //展示界面
            mScreenShotManager.shotScreen(getPlayerInfo(), this, true, null);
        }
    }

    private String getVid() {
        return getPlayerInfo().getVid();
    }

    private Activity getAttachedActivity() {
        return getContext().getActivityContext();
    }

    private String getCircleShareKey() {
        if (mDataSource != null) {
            return mDataSource.getCircleShareKey();
        }
        return "";
    }

    public void checkSavePermission(String saveFailPath) {
        //检查权限，如果有权限的话直接截屏
        Activity activity = getAttachedActivity();
        // With no activity, or one that is finishing, nothing happens: no capture, no save and no
        // permission request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean hasPermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // A non-empty path with permission saves that file to the album instead of capturing
        // again.
        if (!TextUtils.isEmpty(saveFailPath) && hasPermission) {//检查权限再保存到相册
            goSaveFileToAlbum(saveFailPath, hasPermission);
            return;
        }
        //没有权限的话就弹框请求
        if (hasPermission) {
            // Reached with an empty path and permission granted: album saving is switched on and a
            // capture starts.
            QMTScreenShotManager.setSavePhotoToAlbum(true, getContext().getAppContext());
            takeScreenShot();
        } else {
            // Without permission only the system request is made here; no capture follows in this
            // call.
            showPermissionDialog(activity, saveFailPath);
        }
    }

    /**
     * 保存截图到相册
     * goSaveFileToAlbum
     *
     * @param saveFailPath 保存的失败地址
     */
    private void goSaveFileToAlbum(String saveFailPath, boolean hasPermission) {
        // An empty path ends with the error toast and a log line.
        if (TextUtils.isEmpty(saveFailPath)) {  //失败地址都没有
            Toast.makeText(getContext().getAppContext(), R.string.photo_preview_save_error, Toast.LENGTH_SHORT).show();
            VMTPlayerLogger.i(TAG, "[goSaveFileToAlbum]: saveFilePath=" + saveFailPath);
            return;
        }
        // A file already in public storage only needs notifyFileAdd and the success toast, and
        // this happens even without permission.
        if (QMTScreenShotStorageUtil.checkCutPicPathUseExternalStorage(saveFailPath)) {
            // 本身就在公共目录
            QMTScreenShotStorageUtil.notifyFileAdd(saveFailPath, getContext().getAppContext());
            Toast.makeText(getContext().getAppContext(), R.string.photo_preview_save_success, Toast.LENGTH_SHORT).show();
            VMTPlayerLogger.i(TAG, "[goSaveFileToAlbum]:check is in storage， saveFailPath=" + saveFailPath);
            return;
        }

        if (!hasPermission) {
            Toast.makeText(getContext().getAppContext(), R.string.photo_preview_save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Below Android 10 the file is copied into the album with the success and error strings;
        // on 10 and later it is announced in place through notifyFileAdd.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            QMTScreenShotStorageUtil.copyFileToAlbum(saveFailPath,
                    R.string.photo_preview_save_success,
                    R.string.photo_preview_save_error,
                    getContext().getAppContext());
        } else {
            // android 10及以上直接通知相册
            QMTScreenShotStorageUtil.notifyFileAdd(saveFailPath, CollectionUtils.getString(R.string.photo_preview_save_success), getContext().getAppContext());

        }
    }

    /**
     * show  request MediaStore permission
     */
    private void showPermissionDialog(Activity activity, String saveFailPath) {
        // Request code 1 identifies this request in the activity's permission result callback.
        activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
    }

    /**
     * 是否使用讨论区分享模式截图
     * useDiscussShareStyle
     */
    private boolean useDiscussShareStyle() {
        if (mDataSource != null) {
            // The current vid from the player info decides the style; with no data source the
            // default style is used.
            return mDataSource.useDiscussStyle(getVid());
        }
        return false;
    }

    /**
     * 是否是多窗口
     * isMultiWindow
     */
    private boolean isMultiWindow() {
        // With no attached activity the plugin assumes a single window.
        Activity activity = getAttachedActivity();
        if (activity != null) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * 是否是中部样式的页面
     * isMidDetailStyle
     */
    private boolean isMidDetailStyle() {

        if (mDataSource != null) {
            return mDataSource.isMidDetailStyle();
        }
        return false;
    }

    public void setExtraDecideVideoShotVisible(boolean extraDecideVisible) {
        //设置是否可见的标志位
        mExtraDecideVisible = extraDecideVisible;
        // Recomputes the entry at once, so a change of the flag takes effect without waiting for a
        // player event.
        tryShowEntry();
    }

    public void clearScreenShotInfo() {
    }

    private QMTScreenShotIconComponentVM getVM() {
        if (mComponentVM == null) {
            // The plugin serves as both the owner and the click listener of the view model.
            mComponentVM = new QMTScreenShotIconComponentVM(this, this);
        }
        return mComponentVM;
    }

    /**
     * 尝试展示入口
     * tryShowEntry
     */
    public void tryShowEntry() {
        getVM().updateEntryStatus(getScreenShotStatus());
    }

    @QMTScreenShotIconComponentVM.EntryStatus
    private int getScreenShotStatus() {
        //外部控制不可见直接return
        if (!mExtraDecideVisible) {
            // The external flag takes precedence over every other check.
            return QMTScreenShotIconComponentVM.EntryStatus.STATUS_GONE;
        }

        //检查是否支持截帧
        boolean canShot = checkCanScreenShot();
        //是否是竖屏
        boolean isVerticalStreaming = isVerticalStream();
        //是否中部详情视频
        boolean isVideoDetailStyle = isMidDetailStyle();
        //是否多窗口
        boolean isMultiWindow = isMultiWindow();
        //多窗口模式，不可见
        if (!canShot || isVerticalStreaming || isVideoDetailStyle || isMultiWindow) {
            // Any failed check hides the entry; for example, a vertical stream in a multi-window
            // activity gives STATUS_GONE before the disable check runs.
            return QMTScreenShotIconComponentVM.EntryStatus.STATUS_GONE;
        }

        //支持截帧能力的情况下，是否disable
        boolean canDisable = QMTScreenShotHelper.shouldDisableShot(getPlayerInfo());
        // Only reached when the entry may show; the helper's verdict picks STATUS_DISABLE or
        // STATUS_ENABLE.
        if (canDisable) {
            return QMTScreenShotIconComponentVM.EntryStatus.STATUS_DISABLE;
        } else {
            return QMTScreenShotIconComponentVM.EntryStatus.STATUS_ENABLE;
        }
    }

    /**
     * 检查能否截帧
     * checkCanScreenShot
     */
    private boolean checkCanScreenShot() {
        return true;
    }

    /**
     * 是否竖屏显示
     * isVerticalStream
     */
    private boolean isVerticalStream() {
        return QMTScreenShotHelper.isVerticalStream(getPlayerInfo());
    }

    /**
     * 实现截取播放器快照的action
     * onImageCaptureFailed
     */
    public void onImageCaptureFailed(int shotType, int errCode) {
        // Forwards with shot type 0, and does nothing before takeScreenShot has created the
        // manager.
        if (mScreenShotManager != null) {
            mScreenShotManager.onCaptureImageFailed(0, errCode);
        }
    }

    /**
     * 实现截取播放器快照的action
     */
    public void onImageCaptureSucceed(int shotType, int width, int height, Bitmap bitmap) {
        if (mScreenShotManager != null) {
            // Same forwarding for success, adding the application context for the manager.
            mScreenShotManager.onCaptureImageSucceed(0, width, height, bitmap, getContext().getAppContext());
        }
    }


    @Override
    public void onShotSuccess(long position, String shotFileName, Bitmap bitmap) {
        VMTPlayerLogger.i(TAG, "on shot success" + shotFileName + ",bitmap:" + bitmap + ",position:" + position);
        // 直播截帧位置默认填充为0
        if (QMTScreenShotHelper.isLive(getPlayerInfo())) {
            position = 0;
        }
        // The end event carries error code 0 and an empty message alongside the position, file
        // name and bitmap.
        QMTScreenShotInfo mQMTScreenShotInfo = new QMTScreenShotInfo(position, shotFileName, 0, "", bitmap);

        postEvent(new OnScreenShotEndEvent(mQMTScreenShotInfo));
    }

    @Override
    public void onShotStart() {
        postEvent(new OnStartScreenShotEvent());
    }

    @Override
    public void onShotFailed(int error, String errMessage) {
        VMTPlayerLogger.i(TAG, "on shot Failed" + error + ",errMessage:" + errMessage);

        if (error == QMTScreenShotManager.ERROR_CODE_VIDEO_UNLOADED) {
            // For the unloaded-video error, an undetected or absent network is refreshed first, so
            // the toast chosen below reads the current network state.
            if (NetworkState.getInstance().apn == APN.UN_DETECT
                    || NetworkState.getInstance().apn == APN.NO_NETWORK) {
                NetworkState.refresh();
            }
            // videoLoading picks between the still-loading toast and the no-network toast.
            if (NetworkState.videoLoading) {
                Toast.makeText(getContext().getAppContext(), R.string.video_is_loading, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext().getAppContext(),R.string.no_network_can_use, Toast.LENGTH_SHORT).show();
            }

        } else if (error == QMTScreenShotManager.ERROR_CODE_CAPTURING) {

            Toast.makeText(getContext().getAppContext(), R.string.screen_shoting_please_wait, Toast.LENGTH_SHORT).show();

        } else {
            // Without a message, a generic tip with the error code appended is shown; for example,
            // code 5 gives the tip text followed by 5.
            if (TextUtils.isEmpty(errMessage)) {
                errMessage = CollectionUtils.getString(R.string.screen_shot_error_tips) + error;
            }
            Toast.makeText(getContext().getAppContext(), errMessage, Toast.LENGTH_SHORT).show();
        }
        // Every failure branch ends in an OnScreenShotEndEvent with position 0, no file and no
        // bitmap, so subscribers see the run finish.
        QMTScreenShotInfo mQMTScreenShotInfo = new QMTScreenShotInfo(0, null, error, errMessage, null);
        postEvent(new OnScreenShotEndEvent(mQMTScreenShotInfo));
    }
}
