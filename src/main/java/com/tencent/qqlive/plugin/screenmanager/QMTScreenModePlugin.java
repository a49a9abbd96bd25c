/*
 * Tracks whether the player is in small or full screen and turns requests to switch into either a
 * direct state change or a rotation request. Requests arrive through the receiver, which also
 * feeds orientation changes back. When rotation is requested, the state does not change at once.
 * It changes later in resetScreenModeWhenOrientationChange, once an OnQMTOrientationChangeEvent
 * reaches the receiver. State lives in a shared info object, which setScreenModeState updates
 * before posting OnQMTScreenModeChangedEvent. setScreenMode reads the orientation through the
 * bridge, so the bridge must be set before any state change; the receiver sets it on attach.
 */
package com.tencent.qqlive.plugin.screenmanager;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.plugin.common.ScreenMode;
import com.tencent.qqlive.plugin.common.ScreenOrientation;
import com.tencent.qqlive.plugin.screenmanager.datesource.IQMTScreenModePluginDataSource;
import com.tencent.qqlive.plugin.screenmanager.event.OnQMTScreenModeChangedEvent;
import com.tencent.qqlive.plugin.screenrotate.OrientationUtils;
import com.tencent.qqlive.plugin.screenrotate.event.RequestRotateScreenOrientationEvent;

public class QMTScreenModePlugin extends VMTBasePlugin<IQMTScreenModePluginDataSource, IQMTScreenModePluginInfo, VMTBasePluginViewConfig>{
    private static final String TAG = "QMTScreenModePlugin";
    /**
     * Source of the current orientation for setScreenMode. The receiver sets itself here on attach
     * and clears it on detach.
     */
    private IScreenModeBridge mScreenModeBridge;

    /**
     * Shared state returned by getSharedInfo; the screen-mode decisions here read and write it.
     */
    private final QMTScreenModePluginInfoImpl mScreenModePluginInfo = new QMTScreenModePluginInfoImpl();

    public QMTScreenModePlugin() {
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Only the ratio is copied here. The vertical-stream flag is set by onDataSourceChanged,
        // or by the receiver from net video info.
        if (null != mDataSource) {
            mScreenModePluginInfo.setStreamRatio(mDataSource.getVideoStreamRatio());
        }
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        // Puts the shared info back to small screen, not forced and not vertical, so a reused
        // plugin starts from small screen. The stream ratio is left as it is.
        mScreenModePluginInfo.reset();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTScreenModePluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public void onDataSourceChanged(IQMTScreenModePluginDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        if (null == dataSource) {
            return;
        }
        float streamRatio = dataSource.getVideoStreamRatio();
        // A ratio of 0 counts as not vertical. For example, 0.5625 is vertical and 1.78 is not.
        mScreenModePluginInfo.setIsVerticalStream(streamRatio != 0 && streamRatio < 1F);
        mScreenModePluginInfo.setStreamRatio(streamRatio);
    }

    /**
     * 设置强制全屏
     *
     * @param isForceFullScreen 是否强制设置全屏
     * @param curOrientation 当前屏幕的方向
     */
    public void requestForceFullScreen(boolean isForceFullScreen, @ScreenOrientation int curOrientation, @ScreenOrientation int sensorOrientation) {
        // A repeated request with the same flag is ignored. Turning force off only clears the flag
        // and does not return to small screen; it lets requestPlayerSmallScreen and
        // resetScreenModeWhenOrientationChange act normally again.
        if (isForceFullScreen == mScreenModePluginInfo.isForceFullScreen()) {
            return;
        }
        if (isForceFullScreen) {
            // This runs before the flag is set, so requestPlayerFullScreen still sees the old
            // state. Its result is ignored, so the flag is set even when the player is already
            // full.
            requestPlayerFullScreen(curOrientation, sensorOrientation);
        }
        mScreenModePluginInfo.setIsForceFullScreen(isForceFullScreen);
    }

    /**
     * 请求播放器全屏
     * 由于播放器的全屏状态是通过屏幕方向确定的，所以此方法通常是请求屏幕旋转
     */
    public boolean requestPlayerFullScreen(@ScreenOrientation int curOrientation, @ScreenOrientation int sensorOrientation) {
        // Returns false when the player is already full, which tells callers that nothing was
        // requested.
        if (!mScreenModePluginInfo.isSmallScreen()) {
            return false;
        }
        // For a vertical stream, a landscape pad, or multi-window mode, the full state is set at
        // once without rotating. Otherwise only a rotation is requested, and the state follows
        // when the orientation change comes back through the receiver.
        if (mScreenModePluginInfo.isVerticalStream() || (OrientationUtils.isOrientationLandScape(curOrientation) && isPadScreenLogic()) || isInMultiWindowMode()) {
            // 竖视频、pad 横屏或分屏时不旋转，直接切换为全屏状态
            setScreenModeState(false, false);
        } else {
            //请求屏幕旋转
            // 旋转消息由参数携带，在外部旋转插件接收到事件之前，依然保持着原始的值，所以需要通过当前手机方向区分
            // 手机横竖屏
            if (sensorOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                // Keeps the side the device is held on. Any other sensor value, including the
                // receiver's -3 fallback, picks normal landscape.
                postEvent(new RequestRotateScreenOrientationEvent(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE));
            } else {
                postEvent(new RequestRotateScreenOrientationEvent(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
            }
        }
        // true means a state change or a rotation was requested, not that full screen is already
        // in effect.
        return true;
    }

    /**
     * 请求播放器小屏
     */
    public boolean requestPlayerSmallScreen() {
        // In picture-in-picture mode the request goes through even when the state already says
        // small.
        boolean isPIP = QMTUtils.isPIP(getContext().getActivityContext());
        if (mScreenModePluginInfo.isSmallScreen() && !isPIP) {
            return false;
        }
        // A forced full screen cannot be left through this request, so the back interceptor lets
        // the back press continue.
        if (mScreenModePluginInfo.isForceFullScreen()) {
            return false;
        }
        // With pad logic, small screen is set directly. Elsewhere a portrait rotation is
        // requested, and the state follows on the orientation change.
        if(isPadScreenLogic()){
            setScreenModeState(true, false);
        }else {
            postEvent(new RequestRotateScreenOrientationEvent(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
        return true;
    }

    /**
     * 确定播放器大小屏状态
     *
     * @param screenOrientation 当前的屏幕方向
     * @param isInPortraitPad 是否在 pad 上
     */
    public void resetScreenModeWhenOrientationChange(@ScreenOrientation int screenOrientation, boolean isInPortraitPad) {
        // While forced, any orientation change keeps full screen.
        if (mScreenModePluginInfo.isForceFullScreen()) {
            setScreenModeState(false, false);
            return;
        }
        // Passes false for isForceChange, so an event is posted only when the state really
        // changes.
        resetScreenModeState(screenOrientation, isInPortraitPad, false);
    }

    private void resetScreenModeState(@ScreenOrientation int curOrientation, boolean isInPortraitPad, boolean isForceChange) {
        // Portrait means small and phone landscape means full. On pad logic in landscape,
        // isInPortraitPad true keeps the current state and false flips it: small with false gives
        // full (true == false is false), and full with false gives small (false == false is true).
        if (!OrientationUtils.isOrientationLandScape(curOrientation)) {
            // 竖屏
            setScreenModeState(true, isForceChange);
        } else if (null != mDataSource && mDataSource.isPadScreenLogic()) {
            // 横屏时是小屏 | pad && 竖屏
            setScreenModeState(mScreenModePluginInfo.isSmallScreen() == isInPortraitPad, isForceChange);
        } else {
            //横屏
            setScreenModeState(false, isForceChange);
        }
    }

    private boolean isPadScreenLogic() {
        return null != mDataSource && mDataSource.isPadScreenLogic();
    }

    private boolean isInMultiWindowMode() {
        if (null == mPlayerContext) {
            return false;
        }
        Activity activity = mPlayerContext.getActivityContext();
        return null != activity && activity.isInMultiWindowMode();
    }

    public void setScreenModeBridge(IScreenModeBridge screenModeBridge) {
        this.mScreenModeBridge = screenModeBridge;
    }

    /**
     * Writes the flag, then the mode, then posts the event, in that order so listeners read
     * updated shared info. isForceChange lets an unchanged state be applied and announced again.
     * The event carries hasChanged so the receiver requests play only on a real switch to full.
     */
    public void setScreenModeState(boolean isSmallScreen, boolean isForceChange) {
        boolean hasChanged = isSmallScreen != mScreenModePluginInfo.isSmallScreen();
        VMTPlayerLogger.i(TAG, "setScreenModeState, isSmallScreen:" + isSmallScreen + ", hasChanged:" + hasChanged + ", forceSet:" + isForceChange);
        if (!isForceChange && !hasChanged) {
            return;
        }
        mScreenModePluginInfo.setIsSmallScreen(isSmallScreen);
        setScreenMode(isSmallScreen);
        postEvent(new OnQMTScreenModeChangedEvent(isSmallScreen, hasChanged));
    }

    private void setScreenMode(boolean isSmallScreen) {
        // In full screen, landscape or reverse landscape gives the landscape full mode, and
        // portrait or reverse portrait gives the vertical full mode. Any other value, such as the
        // receiver's -3 fallback, falls back to small mode.
        int currentOrientation = mScreenModeBridge.getCurOrientation();
        int screenMode;
        if (isSmallScreen) {
            screenMode = ScreenMode.SCREEN_MODE_SMALL;
        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            screenMode = ScreenMode.SCREEN_MODE_FULLSCREEN_LANDSCAPE;
        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            screenMode = ScreenMode.SCREEN_MODE_FULLSCREEN_VERTICAL;
        } else {
            screenMode = ScreenMode.SCREEN_MODE_SMALL;
        }
        mScreenModePluginInfo.setScreenMode(screenMode);
    }

    public void setIsVerticalStream(boolean isVerticalStream) {
        // Called by the receiver from net video info. Only the vertical flag changes, not the
        // ratio.
        mScreenModePluginInfo.setIsVerticalStream(isVerticalStream);
    }

    @Override
    public IQMTScreenModePluginInfo getSharedInfo() {
        return mScreenModePluginInfo;
    }
}
