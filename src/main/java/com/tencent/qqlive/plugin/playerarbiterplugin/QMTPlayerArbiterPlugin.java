/*
 * Decides whether the player keeps playing as its page moves through start, resume, pause and
 * stop, and manages the keep-playing-in-background switch. Receiver callbacks send pageStart and
 * pageResume into onPageReUp, and send pagePause, pageStop and videoPrepared into onPageFallback.
 * mHandlePageResume and mHandlePageStop let each direction run once until the other one runs.
 * Results are stored in the shared QMTPlayerArbiterInfo and announced with
 * OnPlayerArbiterStateChangedEvent. Pause and play requests and the TVK back-play setting go out
 * as events.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestChangeTVKPlayerRealTimeInfoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.OnPlayerArbiterStateChangedEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.OnQMTKeepPlayBackgroundChangeEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.event.OnRequestPauseDueToPagePause;

import java.lang.reflect.Method;
import java.util.List;

import utils.HandlerUtils;

public class QMTPlayerArbiterPlugin extends VMTBasePlugin<IVMTPluginDataSource, QMTPlayerArbiterInfo, VMTBasePluginViewConfig> {
    /**
     * Delay, in milliseconds, before pagePause re-checks a page that was left while background
     * play was on.
     */
    public static final int DELAY_MILLIS = 500;
    private static final String TAG = "QMTPlayerArbiterPlugin";
    /**
     * Cached result of the reflective display probe, shared across instances. A null value means
     * the probe has not run yet.
     */
    private static volatile Boolean sValidHuaWeiExtDisplay;
    private final QMTPlayerArbiterInfo mPlayerArbiterInfo = new QMTPlayerArbiterInfo();
    /**
     * True from onPageReUp until the next onPageFallback, so a repeated resume is ignored.
     */
    private boolean mHandlePageResume;
    /**
     * True after a non-PIP onPageFallback until the next onPageReUp or videoPrepared. While it is
     * set, further fallbacks do nothing.
     */
    private boolean mHandlePageStop;
    private IPlayerArbiterAspect mPlayerArbiterAspect;
    private PowerManager mPowerManager;
    /**
     * Remembers whether the last value sent to TVK was true, so setTvkBackPlay can skip a false
     * that was never needed.
     */
    private boolean mHasSetBackPlayType = false;

    /**
     * Playback may continue while audio is playing or while background play is switched on. Only
     * onPageFallback consults this, and only when checkResume is true.
     */
    private boolean canKeepPlay() {
        //后台播放音频
        if (VMTPlayerInfoUtils.isAudioPlaying(getPlayerInfo())) {
            return true;
        }

        // 开启后台播放
        if (mPlayerArbiterInfo.isKeepPlayBackground()) {
            return true;
        }

        return false;
    }

    /**
     * Resumes only when a video is loaded and one of three things holds: it was playing before the
     * pause, it is in an ad state, or play was user-triggered. Example: loaded, not playing
     * before, no ad, user-triggered leads to a play request. The playing-before-pause flag is then
     * set to the ad state, and RequestPlayEvent goes only to video players.
     */
    private void doPageReUp() {
        boolean isVideoLoaded = VMTPlayerInfoUtils.isVideoLoaded(getPlayerInfo()); // 视频是否加载
        boolean isADState = VMTPlayerInfoUtils.isADState(getPlayerInfo()); // 是否处于广告状态
        VMTPlayerLogger.i(TAG, "doPageReUp isPlayingBeforePause=" + mPlayerArbiterInfo.isPlayingBeforePause()
                + ", isVideoLoaded=" + isVideoLoaded
                + ", isADState=" + isADState
                + ", isUserTrigger=" + mPlayerArbiterInfo.isUserTrigger());


        if (QMTUtils.isAllSatisfy(
                QMTUtils.isOneSatisfy(
                        mPlayerArbiterInfo.isPlayingBeforePause(),
                        QMTUtils.isAllSatisfy(isVideoLoaded, isADState),
                        mPlayerArbiterInfo.isUserTrigger()
                ),
                isVideoLoaded
        )) {
            mPlayerArbiterInfo.setPlayingBeforePause(isADState);
            postEvent(new OnPlayerArbiterStateChangedEvent());
            if (VMTPlayerInfoUtils.isVideoPlayer(getPlayerInfo())) {
                postEvent(new RequestPlayEvent());
            }
        }
    }

    /**
     * Runs DELAY_MILLIS after a pause while background play was on. If no resume has happened
     * since and the plugin is still installed, it falls back with checkResume false. needPause is
     * then true, so a playing player is paused unless the page is in picture-in-picture.
     */
    public void handlePagePauseCheck() {
        if (!mHandlePageResume && this.isInstalled()) {
            onPageFallback(false, getPlayerInfo().isPlaying());
        }
    }

    /**
     * The PowerManager is fetched once and reused. A non-interactive device is treated as having
     * its screen off.
     */
    private boolean isScreenOff() {
        if (mPowerManager == null) {
            mPowerManager = (PowerManager) getContext().getAppContext().getSystemService(Context.POWER_SERVICE);
        }
        return !mPowerManager.isInteractive();
    }

    /**
     * Calls HwPCUtils.isValidExtDisplayId through reflection. Any exception, such as the class
     * being absent, leaves the result false. The outcome is stored in the static field, so later
     * calls reuse it.
     */
    private boolean isValidHuaWeiExtDisplay() {
        if (sValidHuaWeiExtDisplay == null) {
            Context application = getContext().getAppContext();
            boolean isValidHuaWeiExtDisplay = false;
            try {
                Class<?> clazz = Class.forName("android.util.HwPCUtils");
                Method method = clazz.getMethod("isValidExtDisplayId", Context.class);
                isValidHuaWeiExtDisplay = (boolean) method.invoke(null, application);
                Log.i("isValidExtDisplayId", "isValidExtDisplayId = " + isValidHuaWeiExtDisplay);
            } catch (Exception e) {
                Log.e("isValidExtDisplayId", "isValidExtDisplayId = no use");
            }
            sValidHuaWeiExtDisplay = isValidHuaWeiExtDisplay;
        }
        return sValidHuaWeiExtDisplay;
    }

    /**
     * Returns true only when background play is on and the page is not visible. That means the
     * screen is off, or the top task belongs to another package, or the task lookup failed.
     * Example: background play on, screen on, another app's task on top gives true.
     */
    private boolean isVideoBackGround() {
        boolean needreplay = mPlayerArbiterInfo.isKeepPlayBackground(); //是否支持后台播放
        if (!needreplay) {
            return false;
        }

        boolean isTopActivity = !isScreenOff();
        if (isTopActivity) {
            Context context = getContext().getAppContext();
            // 最上层任务是否属于本应用
            boolean isTopPkg = false;
            if (context != null) {
                try {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        String packageName = context.getPackageName();
                        // Asks for up to 10 tasks but checks only the first, which is the most
                        // recent.
                        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
                        if (runningTasks != null && runningTasks.size() > 0) {
                            isTopPkg = runningTasks.get(0).topActivity.getPackageName().startsWith(packageName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!isTopPkg) {
                isTopActivity = false;
            }
        }

        return !isTopActivity;

    }

    /**
     * Records whether the player was playing. It then pauses when the player was playing, a pause
     * is needed and the page is not in picture-in-picture; otherwise it tells TVK to allow back
     * play. With checkResume false a pause is always needed. With checkResume true (pageStop),
     * audio playback or background play avoids the pause. In picture-in-picture the flags stay
     * unchanged, so later fallbacks run again.
     */
    private void onPageFallback(boolean checkResume, boolean playing) {
        if (mHandlePageStop) {
            return;
        }
        updatePlayingBeforePause(playing);
        boolean isPIP = QMTUtils.isPIP(getContext().getActivityContext());
        boolean needPause = !checkResume || !canKeepPlay();

        if (mPlayerArbiterInfo.isPlayingBeforePause() && needPause && !isPIP) {
            postEvent(new OnRequestPauseDueToPagePause());
            postEvent(new RequestPauseEvent(false));
        } else {
            setTvkBackPlay(true);
        }

        if (!isPIP) {
            mHandlePageStop = true;
            mHandlePageResume = false;
        }
    }

    /**
     * Acts only when the page is on top or checkStop is true, and only if no resume has been
     * handled yet. The TVK back-play setting is cleared before doPageReUp decides whether to
     * request play.
     */
    private void onPageReUp(boolean checkStop, boolean isTop) {
        if (QMTUtils.isAllSatisfy(QMTUtils.isOneSatisfy(isTop, checkStop), !mHandlePageResume)) {
            setTvkBackPlay(false);
            doPageReUp();
            mHandlePageResume = true;
            mHandlePageStop = false;
        }
    }

    private void realSetTvkBackPlay(boolean backPlayType) {
        postEvent(new RequestChangeTVKPlayerRealTimeInfoEvent(10, backPlayType));
        mHasSetBackPlayType = backPlayType;
    }

    /**
     * true is always sent. false is sent only when true was the last value sent, so resumes after
     * attach or repeated resumes send nothing.
     */
    private void setTvkBackPlay(boolean backPlayType) {
        if (!backPlayType) {
            if (mHasSetBackPlayType) {
                realSetTvkBackPlay(false);
            }
        } else {
            realSetTvkBackPlay(true);

        }
    }

    /**
     * The change is broadcast every time so listeners reading the shared info see the new value.
     */
    private void updatePlayingBeforePause(boolean value) {
        mPlayerArbiterInfo.setPlayingBeforePause(value);
        postEvent(new OnPlayerArbiterStateChangedEvent());
    }

    public void changeKeepBackground(boolean value) {
        setKeepPlayVideoBackGround(value, "");
    }

    /**
     * Background play defaults to off before reset runs. reset therefore finds isVideoBackGround
     * false and also clears the user-trigger and stop flags.
     */
    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();

        // 默认不可以后台播放
        changeKeepBackground(false);
        this.reset();
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        // Detach clears all shared flags directly and posts no state event.
        mPlayerArbiterInfo.reset();
    }

    public void flipKeepBackground(String sourcePageId) {
        boolean dstKeep = !mPlayerArbiterInfo.isKeepPlayBackground();
        setKeepPlayVideoBackGround(dstKeep, sourcePageId);
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPlayerArbiterReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public QMTPlayerArbiterInfo getSharedInfo() {
        return mPlayerArbiterInfo;
    }

    public boolean isActivityOnTop() {
        return QMTUtils.isActivityOnTop(getContext().getActivityContext());
    }

    /**
     * Acts only if the player was in the foreground. With background play off, a video player, no
     * multi-window and no external display, the page is treated as left at once. With background
     * play on, the check waits DELAY_MILLIS. Other cases, such as multi-window with background
     * play off, leave playback alone. The foreground flag is cleared in every case.
     */
    public void pagePause() {
        //支持泛平台多窗口
        boolean isInMultiWindow = false;
        Activity activity = getContext().getActivityContext();
        if (activity != null) {
            isInMultiWindow = activity.isInMultiWindowMode();
        }

        VMTPlayerLogger.i(TAG, "pagePause foreground=" + mPlayerArbiterInfo.isPlayerInForeground() +
                ", isKeepPlayBackground=" + mPlayerArbiterInfo.isKeepPlayBackground() +
                ", isInMultiWindow=" + isInMultiWindow +
                ", sValidHuaWeiExtDisplay=" + sValidHuaWeiExtDisplay +
                ", mHandlePageResume=" + mHandlePageResume, this.getContext()
        );


        // 前台模式，onPagePause的情况
        if (mPlayerArbiterInfo.isPlayerInForeground()) {
            // Java evaluates all four arguments before the call, so the display probe runs on
            // every foreground pause, not only when the other three conditions hold.
            if (QMTUtils.isAllSatisfy(
                    // 后台模式关闭
                    !mPlayerArbiterInfo.isKeepPlayBackground(),
                    // 视频播放器模式
                    VMTPlayerInfoUtils.isVideoPlayer(getPlayerInfo()),
                    // 非多窗口、非华为扩展屏
                    !isInMultiWindow, !isValidHuaWeiExtDisplay())
            ) {
                onPageFallback(false, getPlayerInfo().isPlaying());
            } else if (mPlayerArbiterInfo.isKeepPlayBackground()) {
                // 后台播放情况，延迟 500 毫秒后再检测
                postDelayed(this::handlePagePauseCheck, DELAY_MILLIS);
            }
        }
        mPlayerArbiterInfo.setPlayerInForeground(false);
    }

    public void pageResume() {
        mPlayerArbiterInfo.setPlayerInForeground(true);
        onPageReUp(true, true);
    }

    /**
     * Marks the player as foreground only when the activity is on top. Because checkStop is false
     * here, onPageReUp resumes only in that same case. The stop flag is cleared whether or not the
     * activity is on top.
     */
    public void pageStart() {
        boolean isOnTopActivity = isActivityOnTop();
        if (isOnTopActivity) {
            mPlayerArbiterInfo.setPlayerInForeground(true);
        }
        onPageReUp(false, isOnTopActivity);
        mPlayerArbiterInfo.setStop(false);
        postEvent(new OnPlayerArbiterStateChangedEvent());
    }

    /**
     * Passing checkResume true lets audio playback or background play keep the player running. The
     * stop flag set afterwards makes canPlay rely on playing-before-pause for video players
     * without background play.
     */
    public void pageStop() {
        onPageFallback(true, getPlayerInfo().isPlaying());
        mPlayerArbiterInfo.setStop(true);
    }

    /**
     * Every play event marks the session as user-triggered.
     */
    public void play() {
        setUserTrigger(true);
    }

    @SuppressWarnings("SameParameterValue")
    public void postDelayed(Runnable task, long delayMillis) {
        HandlerUtils.postDelayed(task, delayMillis);
    }

    /**
     * While the video plays in the background, the user-trigger and stop flags are kept. The
     * playing-before-pause flag is cleared in every case and the change is broadcast.
     */
    public void reset() {
        if (!isVideoBackGround()) {
            mPlayerArbiterInfo.setUserTrigger(false);
            mPlayerArbiterInfo.setStop(false);
        }
        mPlayerArbiterInfo.setPlayingBeforePause(false);
        postEvent(new OnPlayerArbiterStateChangedEvent());
    }

    /**
     * Does nothing when the value is unchanged, so the change event fires only on real
     * transitions.
     */
    public void setKeepPlayVideoBackGround(boolean originValue, String sourcePageId) {
        if (mPlayerArbiterInfo.isKeepPlayBackground() == originValue) {
            return;
        }
        mPlayerArbiterInfo.setKeepPlayBackground(originValue);
        postEvent(new OnQMTKeepPlayBackgroundChangeEvent(originValue, sourcePageId));
    }

    public void setPlayerArbiterAspect(IPlayerArbiterAspect playerArbiterAspect) {
        this.mPlayerArbiterAspect = playerArbiterAspect;
    }

    public void setUserTrigger(boolean originValue) {
        mPlayerArbiterInfo.setUserTrigger(originValue);
        postEvent(new OnPlayerArbiterStateChangedEvent());
    }

    // 不在前台时视频准备完成，按页面回退重新处理
    public void videoPrepared() {
        // Does nothing while in the foreground. Clearing mHandlePageStop forces onPageFallback to
        // run even after an earlier stop. Passing playing true with checkResume false pauses the
        // just-prepared video unless the page is in picture-in-picture.
        if (mPlayerArbiterInfo.isPlayerInForeground()) {
            return;
        }
        mHandlePageStop = false;
        onPageFallback(false, true);
    }

    public interface IPlayerArbiterAspect {
        boolean isNeedReloadVideo(VMTPlayerInfo playerInfo);
    }
}
