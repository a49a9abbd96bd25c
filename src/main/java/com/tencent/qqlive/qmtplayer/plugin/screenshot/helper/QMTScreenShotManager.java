/*
 * Drives a screenshot from request to listener callback. shotScreen records the listener and the
 * UI flag, then on an executor thread refreshes real-time info, requests the capture, stores a
 * QMTShotPath under the returned id and posts START. Capture callbacks act only on ids found in
 * that map, and each success or failure becomes a SUCCESS or FAILED message. A main-looper Handler
 * turns these messages into listener calls. Static SharedPreferences hold two user flags, and
 * initPreference must run before they are used.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.IQMTCaptureImageListener;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.IQMTScreenShotListener;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.R;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.entity.QMTShotPath;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.ExecutorManager;
import util.CollectionUtils;

public class QMTScreenShotManager implements IQMTCaptureImageListener {

    private static final String TAG = "QMTScreenShotManager";

    private static final String IS_FIRST_USE_SHOT = "is_first_use_shot"; // 首次使用提示

    private static final String SHOT_PHOTO_SAVE_TO_ALBUM = "shot_photo_save_to_album";

    /**
     * 视频未加载，不能使用截图功能
     */
    public static final int ERROR_CODE_VIDEO_UNLOADED = -101;

    /**
     * 截图错误，传参非法问题
     */
    public static final int ERROR_CODE_ILLEGAL_ARGUMENT = -102;

    /**
     * 截图失败，该截图功能正在被调用
     */
    public static final int ERROR_CODE_CAPTURING = -103;

    /**
     * 无法保存图片到指定位置
     */
    public static final int ERROR_CODE_CAN_NOT_SAVE_FILE = -104;

    /**
     * These are private message codes for mHandler; they only need to differ from each other.
     */
    private static final int START = 203;

    private static final int SUCCESS = 204;

    private static final int FAILED = 202;

    /**
     * Name of the private SharedPreferences file that initPreference opens.
     */
    private static final String SVP_PREFERENCE = "SVPSCREENSHOT";

    //截图方式
    public static final int SCREENSHOT_METHOD_REMOTE = 1;

    //截图类型
    public static final int SHOT_TYPE_BITMAP_ONLY = 1;

    /**
     * This is the default shot type. Any value other than SHOT_TYPE_BITMAP_ONLY takes the same
     * file-saving path in onCaptureImageSucceed.
     */
    public static final int SHOT_TYPE_SAVE_NETWORK = 3;

    /**
     * Static and shared by every manager. It is null until initPreference runs, so the static flag
     * methods throw NullPointerException if they are called first.
     */
    private static SharedPreferences mSharedPreference;

    /**
     * Each shotScreen call overwrites this flag, and it is read when START is handled, so the
     * latest request's flag applies.
     */
    private boolean mNeedUiNotify = true;

    /**
     * 监听截图事件
     */
    private IQMTScreenShotListener mShotListener;

    /**
     * 截图type，默认保存到本地，上传服务器
     */
    private int mShotType = SHOT_TYPE_SAVE_NETWORK;

    private final IQMTCaptureImageAbility mPlayerCaptureAbility;

    /**
     * 异步截图用于查找path
     */
    private final Map<Integer, QMTShotPath> mRemoteShotPathMap = new ConcurrentHashMap<>();

    private final Handler mHandler;


    public QMTScreenShotManager(IQMTCaptureImageAbility captureImageAbility) {
        this.mPlayerCaptureAbility = captureImageAbility;
        this.mHandler = initHandler();
    }

    private QMTShotPath buildShotPath(VMTPlayerInfo playerInfo, String picPath) {
        // Integer division by 1000 truncates, so a position of 83500 gives 83.
        long position = playerInfo.getCurrentPosition() / 1000;
        // A null or empty picPath falls back to whatever
        // QMTScreenShotStorageUtil.createShotPicPath(null) returns. The bitmap stays null until
        // the capture succeeds.
        String path = TextUtils.isEmpty(picPath) ? QMTScreenShotStorageUtil.createShotPicPath(null) : picPath;
        return new QMTShotPath(position, path, null);
    }

    /**
     * The id returned by the ability becomes the key for mRemoteShotPathMap.
     */
    private int captureImage(VMTPlayerInfo playerInfo) {
        return mPlayerCaptureAbility.captureImageInPlayer();
    }

    private Handler initHandler() {
        // Bound to the main looper, so listener calls run on the main thread even when executor
        // threads send the messages. Unknown message codes are ignored.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == START) {
                    onScreenShotWhenStart();
                } else if (msg.what == FAILED) {
                    onScreenShotWhenFailed(msg);
                } else if (msg.what == SUCCESS) {
                    onScreenShotWhenSuccess(msg);
                }
            }
        };
    }

    public static void initPreference(Context context) {
        mSharedPreference = context.getSharedPreferences(SVP_PREFERENCE, Context.MODE_PRIVATE);
    }

    private boolean isCaptureIdMatched(int captureId) {
        return mRemoteShotPathMap.containsKey(captureId);
    }

    public static boolean isFirstUseShot(Context context) {
        return mSharedPreference.getBoolean(IS_FIRST_USE_SHOT, true);
    }

    public static boolean isSavePhotoToAlbum() {
        return mSharedPreference.getBoolean(SHOT_PHOTO_SAVE_TO_ALBUM, true);
    }

    /**
     * Returns false when playerInfo or its net video info is null, and true only when getMshot()
     * returns 1.
     */
    public static boolean notSupportPlayerCapture(VMTPlayerInfo playerInfo) {
        return playerInfo != null && playerInfo.getNetVideoInfo() != null
                && playerInfo.getNetVideoInfo().getMshot() == 1;
    }

    /**
     * The error code travels in arg1 and a fixed failure text in obj; onScreenShotWhenFailed
     * requires obj to be a String.
     */
    private void notifyError(int errCode) {
        VMTPlayerLogger.e(TAG, "error:" + errCode);
        Message msg = mHandler.obtainMessage(FAILED);
        msg.arg1 = errCode;
        msg.obj = CollectionUtils.getString(R.string.player_screen_shot_fail);
        msg.sendToTarget();
    }

    private void notifyStart() {
        mHandler.obtainMessage(START).sendToTarget();
    }

    /**
     * arg1 carries the capture id and obj the shot; the handler rejects any obj that is not a
     * QMTShotPath.
     */
    private void notifySuccess(int captureId, QMTShotPath shotPath) {
        VMTPlayerLogger.e(TAG, "saveFile success:" + shotPath);
        Message msg = mHandler.obtainMessage(SUCCESS);
        msg.arg1 = captureId;
        msg.obj = shotPath;
        msg.sendToTarget();
    }

    @Override
    public void onCaptureImageFailed(int captureId, int errCode) {
        // Ids not in the map are dropped silently. Because the entry is removed before reporting,
        // a repeated callback for the same id is ignored.
        if (!isCaptureIdMatched(captureId)) {
            return;
        }
        VMTPlayerLogger.e(TAG, "onCaptureImageFailed:" + errCode + " " + captureId);
        mRemoteShotPathMap.remove(captureId);
        notifyError(errCode);
    }

    @Override
    public void onCaptureImageSucceed(final int captureId, int errCode, int mRetCode, final Bitmap bitmap, final Context context) {
        if (!isCaptureIdMatched(captureId)) {
            return;
        }
        VMTPlayerLogger.i(TAG, "onCaptureImageSucceed: " + captureId);
        // Bitmap-only mode writes no file and discards the stored entry. The id fills both
        // position and path, so capture id 0 reports position 0 and path "0".
        if (mShotType == SHOT_TYPE_BITMAP_ONLY) {
            mRemoteShotPathMap.remove(captureId);
            QMTShotPath shotPath = new QMTShotPath(captureId, captureId + "", bitmap);
            notifySuccess(captureId, shotPath);
            return;
        }
        // remove returns the stored shot; a missing shot, or one with an empty path, is reported
        // as ERROR_CODE_ILLEGAL_ARGUMENT.
        final QMTShotPath shotPath = mRemoteShotPathMap.remove(captureId);
        if (shotPath == null || TextUtils.isEmpty(shotPath.getPath())) {
            VMTPlayerLogger.e(TAG, "error shotPath:" + shotPath);
            notifyError(ERROR_CODE_ILLEGAL_ARGUMENT);
            return;
        }
        shotPath.setBitmap(bitmap);
        VMTPlayerLogger.i(TAG, "shotPath:" + shotPath);
        // The file write runs on an executor, off the callback's thread. Its outcome reaches the
        // listener through SUCCESS or FAILED on the main looper.
        ExecutorManager.execute(new Runnable() {
            @Override
            public void run() {
                if (QMTScreenShotStorageUtil.saveBitmapFile(bitmap, shotPath.getPath(), 100 /* max quality */, context)) {
                    notifySuccess(captureId, shotPath);
                } else {
                    VMTPlayerLogger.e(TAG, "saveFile failed:" + shotPath);
                    notifyError(ERROR_CODE_CAN_NOT_SAVE_FILE);
                }
            }
        });
    }

    private void onScreenShotWhenFailed(Message msg) {
        if (mShotListener == null) {
            return;
        }
        int errCode = msg.arg1;
        String errMsg;
        if (msg.obj instanceof String) {
            errMsg = (String) msg.obj;
        } else {
            // A non-String obj becomes an ERROR_CODE_ILLEGAL_ARGUMENT report instead of a listener
            // call.
            notifyError(ERROR_CODE_ILLEGAL_ARGUMENT);
            return;
        }
        mShotListener.onShotFailed(errCode, errMsg);
    }

    private void onScreenShotWhenStart() {
        // The listener hears of the start first. The ability's start notification follows only
        // when the latest request asked for UI feedback.
        if (mShotListener != null) {
            mShotListener.onShotStart();
        }
        if (mNeedUiNotify && mPlayerCaptureAbility != null) {
            mPlayerCaptureAbility.notifyStartScreenShot();
        }
    }

    private void onScreenShotWhenSuccess(Message msg) {
        if (mShotListener == null) {
            return;
        }
        if (msg.obj instanceof QMTShotPath) {
            QMTShotPath shotPath = (QMTShotPath) msg.obj;
            VMTPlayerLogger.i(TAG, "on shot success:" + msg.obj);
            mShotListener.onShotSuccess(shotPath.getPosition(), shotPath.getPath(), shotPath.getBitmap());
        } else {
            VMTPlayerLogger.i(TAG, "save file success param error:" + msg.obj);
            notifyError(ERROR_CODE_ILLEGAL_ARGUMENT);
        }
    }

    public static void setHasUseShot(Context context) {
        mSharedPreference.edit().putBoolean(IS_FIRST_USE_SHOT, false).apply();

    }

    public static void setSavePhotoToAlbum(boolean isSave, Context context) {
        mSharedPreference.edit().putBoolean(SHOT_PHOTO_SAVE_TO_ALBUM, isSave).apply();
    }

    /**
     * Restores the file-saving mode. The shot type is instance-wide and stays as set until this
     * method or setShotType changes it.
     */
    public void resetShotType() {
        mShotType = SHOT_TYPE_SAVE_NETWORK;
    }

    public void setShotType(int shotType) {
        mShotType = shotType;
    }

    /**
     * 截图
     *
     * @param playerInfo       播放数据
     * @param listener              回调监听
     * @param needUiNotify          true:在UI上有所提示；false：仅截图处理，不处理UI
     */
    public void shotScreen(final VMTPlayerInfo playerInfo, IQMTScreenShotListener listener,
                           boolean needUiNotify, final String savePath) {
        // Returns without any listener call when playerInfo, listener or the ability is null.
        if (playerInfo == null || listener == null || mPlayerCaptureAbility == null) {
            return;
        }
        // Both fields are instance-wide, so a new call replaces the listener and the flag for
        // shots that are still pending.
        mNeedUiNotify = needUiNotify;
        mShotListener = listener;
        // The steps run on an executor thread, so shotScreen returns before any capture is
        // requested. The path entry must be stored before the player's callback arrives, because
        // callbacks with unknown ids are dropped; START is posted only after that.
        ExecutorManager.execute(new Runnable() {
            @Override
            public void run() {
                // 截图之前更新播放器数据
                mPlayerCaptureAbility.onRealTimeInfoChange();
                //调用播放器截图
                int requestId = captureImage(playerInfo);
                //记录请求id
                mRemoteShotPathMap.put(requestId, buildShotPath(playerInfo, savePath));
                notifyStart();
            }
        });
    }

}
