/*
 * Routes player lifecycle callbacks and EventBus events about screenshots to the attached
 * screenshot plugin, keeping no state of its own beyond the inherited mAttachedPlugin reference.
 * Capture results are forwarded with their id, and save requests must pass an empty-path check
 * before reaching the plugin's permission check. Page attach and seamless definition switches both
 * lead to tryShowEntry.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnCaptureImageFailedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.state.OnCaptureImageSucceedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionSuccessEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.RequestSaveFileToAlbumEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.RequestScreenShotClearEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * Description: 截屏插件消息订阅者
 */
public class QMTScreenShotReceiver extends VMTBasePluginReceiver<QMTScreenShotPlugin>  {

    private static final String TAG = "QMTScreenShotReceiver";

    /* ---------------------------------- 播放器生命周期 ---------------------------------- */

    @Override
    public void onAttachedToPlayer() {
        // Only delegates to the base class; unlike onAttachedToPage, no plugin call is made here.
        super.onAttachedToPlayer();
    }

    @Override
    public void onAttachedToPage() {
        mAttachedPlugin.tryShowEntry();
    }
    /* ---------------------------------- 播放器生命周期 ---------------------------------- */


    /* ---------------------------------- 插件事件 ---------------------------------- */

    // 截图失败回调
    @Subscribe
    public void onCaptureImageFailedEvent(OnCaptureImageFailedEvent event) {
        // Passes the capture id and error code through unchanged; no filtering by id happens in
        // this receiver.
        mAttachedPlugin.onImageCaptureFailed(event.id, event.errCode);
    }

    // 截图成功回调
    @Subscribe
    public void onCaptureImageSucceedEvent(OnCaptureImageSucceedEvent event) {
        mAttachedPlugin.onImageCaptureSucceed(event.id, event.width, event.height, event.bitmap);
    }

    // 保存文件到相册
    @Subscribe
    public void onRequestSaveFileToAlbumEvent(RequestSaveFileToAlbumEvent event) {
        // A null or empty path stops here, so checkSavePermission only ever receives a non-empty
        // path; the log text says null but covers empty too.
        if (TextUtils.isEmpty(event.filePath)) {
            VMTPlayerLogger.i(TAG, "[onRequestSaveFileToAlbumEvent]: event , path is null");
            return;
        }
        mAttachedPlugin.checkSavePermission(event.filePath);
        // Logged after the permission call, so it appears only if checkSavePermission returns
        // without throwing.
        VMTPlayerLogger.i(TAG, "[onRequestSaveFileToAlbumEvent]: event = " + event.toString());
    }

    // 清理截图信息
    @Subscribe
    public void onRequestScreenShotClearEvent(RequestScreenShotClearEvent event) {
        mAttachedPlugin.clearScreenShotInfo();
    }

    /**
     * Repeats the entry check done on page attach, after a seamless definition switch succeeds.
     */
    @Subscribe
    public void onSeamlessSwitchDefinitionSuccessEvent(OnSeamlessSwitchDefinitionSuccessEvent event) {
        mAttachedPlugin.tryShowEntry();
    }

    /* ---------------------------------- 插件事件 ---------------------------------- */
}
