/*
 * Runs Android picture-in-picture for a player: it decides whether the entry buttons show, enters
 * PiP with a clamped aspect ratio and keeps the PiP flag in the shared info. While in PiP it
 * registers a broadcast receiver that turns taps on the window's remote actions into play, pause
 * or seek events. onPipModeChange is the hinge between the two modes: on entry it shows the
 * overlay, progress bar and actions, and on exit it hides them, shows any stored error, restores
 * the status bar and unregisters the receiver. Player state, observed from didAttachToPlayer,
 * drives the tips shown inside the window. setPipBridge must be called before canShowEntry runs,
 * since the bridge is read without a null check.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.RequestSeekEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.common.BasePipShareInfo;
import com.tencent.qqlive.plugin.common.QMTUtils;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideStateTipsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import app.AppContextHolder;
import app.holder.ValueWrapper;
import util.CollectionUtils;

public class QMTPipPlugin extends VMTBasePlugin<IPipDataSource, BasePipShareInfo, VMTBasePluginViewConfig> {
    static final String TAG = "QMTPipPlugin";
    /**
     * Returned by getSharedInfo; its inPipField is the PiP flag that nearly every method here
     * checks before acting.
     */
    private final PipShareInfoImpl mShareInfo = new PipShareInfoImpl();
    /**
     * Guards the receiver so it is registered and unregistered at most once per cycle; the flag is
     * flipped before the system call.
     */
    private boolean mRegistered;
    private QMTPipPluginViewModel mPipPluginViewModel;
    /**
     * Bounds for the PiP width/height ratio: 0.5625 is exactly 9/16, and 1.77 is just under 16/9.
     */
    private static final float MAX_RATION = 1.77f;
    private static final float MIN_RATION = 0.5625f;
    private IQMTPipBridge mPipBridge;
    /**
     * Exists only on API 26 and above, otherwise null. A single builder is reused, so the aspect
     * ratio set on entry is carried into every later setActions build.
     */
    private final PictureInPictureParams.Builder mPipParamsBuilder =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new PictureInPictureParams.Builder() : null;
    /**
     * The same action string builds the PendingIntents and the receiver's IntentFilter, so action
     * taps come back to this plugin.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    /**
     * 控制类型
     */
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Sent as the intent extra; a missing extra reads as 0, which matches no case and is ignored.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_FORWARD = 3;
    private static final int CONTROL_TYPE_BACKWARD = 4;
    /**
     * Request codes for PendingIntent.getBroadcast. Intents that differ only in extras would
     * otherwise resolve to the same PendingIntent, so distinct codes keep rewind, toggle and
     * fast-forward apart.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_FORWARD = 3;
    private static final int REQUEST_BACKWARD = 4;

    private PipEntryComponentViewModel mEntryComponentViewModel = null;
    private PipMoreEntryComponentVm mPipMoreEntryComponentVm = null;
    private PipTipsComponentViewModel mPipTipsComponentViewModel = null;
    private PipProgressBarComponentViewModel mProgressBarComponentViewModel = null;
    /**
     * Set in the ERROR state while in PiP and cleared on every other state change, so leaving PiP
     * can replay the error full screen.
     */
    private ErrorInfo mErrorInfo;
    /**
     * Stream width/height from setStreamRatio, read only when entering PiP; zero or a negative
     * value blocks entry.
     */
    private float mStreamRatio;

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPipPluginReceiver.class;
    }

    public VMTPlayerInfo getVmtPlayerInfo() {
        return getContext().getPlayerInfo();
    }

    /**
     * Returns false at the first failing check, in order: API level, the system PiP feature,
     * activity, bridge veto, player info, audio playback.
     */
    private boolean canShowEntry() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Context appContext = AppContextHolder.appContext;
        if (appContext == null
                || !appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            VMTPlayerLogger.i(TAG, "showEntry: not support pip feature!");
            return false;
        }
        if (getActivity() == null) {
            VMTPlayerLogger.i(TAG, "showEntry: activity is null!");
            return false;
        }
        if (mPipBridge.cannotShowEntry()) {
            VMTPlayerLogger.i(TAG, "showEntry: extra can not show!");
            return false;
        }
        VMTPlayerInfo vmtPlayerInfo = getVmtPlayerInfo();
        if (vmtPlayerInfo == null) {
            VMTPlayerLogger.i(TAG, "showEntry: vmtPlayerInfo is null!");
            return false;
        }

        // 音频播放时 不显示画中画
        if(QMTUtils.isAudioPlaying(getContext())){
            VMTPlayerLogger.i(TAG, "showEntry: vmtPlayerInfo is null!");
            return  false;
        }

        VMTPlayerLogger.i(TAG, "showEntry: vmtPlayerState=" + vmtPlayerInfo.getState());
        return true;
    }

    /**
     * Creates both entry view models on the first call, with both clicks routed to onEntryClick;
     * visibility is worked out again on every call.
     */
    public void tryShowEntry() {
        if (mEntryComponentViewModel == null) {
            mEntryComponentViewModel = new PipEntryComponentViewModel(this, view -> onEntryClick());
            mPipMoreEntryComponentVm = new PipMoreEntryComponentVm(this, view -> onEntryClick());
        }
        mEntryComponentViewModel.setVisibility(canShowEntry() ? View.VISIBLE : View.GONE);
        mPipMoreEntryComponentVm.setVisibility(canShowEntry() ? View.VISIBLE : View.GONE);
    }

    /**
     * With no data source, the rewind and fast-forward actions are shown by default.
     */
    private boolean showSpeedForwardIcon() {
        if (mDataSource == null) {
            return true;
        }
        return mDataSource.showSpeedForwardIcon();
    }

    /**
     * Runs only in PiP once a progress bar exists. The fraction is displayTime/duration, e.g.
     * 30000 of 120000 gives 0.25; a zero duration leaves 0 rather than dividing by it.
     */
    public void updateDuration() {
        if (!mShareInfo.inPip()) {
            return;
        }
        if (mProgressBarComponentViewModel == null) {
            return;
        }
        long displayTime = getPlayerInfo().getDisplayTime();
        long duration = getPlayerInfo().getDuration();
        float process = 0;
        if (duration != 0) {
            process = 1.0f * displayTime / duration;
        }
        mProgressBarComponentViewModel.updateProcess(process);
    }

    /**
     * Same effect as the click lambdas given to the entry view models in tryShowEntry.
     */
    static void onMoreEntryViewClick(QMTPipPlugin plugin, View view) {
        plugin.onEntryClick();
    }

    static void onEntryViewClick(QMTPipPlugin plugin, View view) {
        plugin.onEntryClick();
    }

    /**
     * Needs an activity and a positive stream ratio. It hides the panel, asks the system to enter
     * PiP and sets the flag only on success; every failure path shows a toast.
     */
    private void onEntryClick() {
        if (getActivity() == null) {
            VMTPlayerLogger.i(TAG, "getActivity null!");
            return;
        }
        VMTPlayerLogger.i(TAG, "getAspectRatio, streamRation=" + mStreamRatio );
        if (mStreamRatio <= 0) {
            VMTPlayerLogger.i(TAG, "getRational null!");
            showPipToast(false);
            return;
        }
        // 创建画中画模式将显示的内容的宽高比：设置为数据源中的宽高比，不在[0.5625,1.77]范围内时取边界值
        int ratioNumerator = (int) (90 * Math.max(MIN_RATION, Math.min(mStreamRatio, MAX_RATION)));
        // The denominator is fixed at 90 and the numerator is truncated: ratio 2.0 clamps to 1.77
        // and gives 159/90, while 0.4 clamps to 0.5625 and gives 50/90.
        int ratioDenominator = 90;
        Rational pip_ration = new Rational(ratioNumerator, ratioDenominator);

        try {
            mPipParamsBuilder.setAspectRatio(pip_ration);
            VMTPlayerLogger.i(TAG, "pip_ration= " + pip_ration.toString());
            postEvent(new RequestSetPanelVisibilityEvent(false));
            // onPipModeChange also sets the flag when the system reports the mode; setting it here
            // makes it true at once after a successful request.
            boolean entered = getActivity().enterPictureInPictureMode(mPipParamsBuilder.build());
            if (entered) {
                mShareInfo.inPipField.set(true);
            }
            showPipToast(entered);
        } catch (Exception e) {
            // The stack trace goes both to standard error and, through the byte stream, to the
            // logger as one string.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                e.printStackTrace();
                e.printStackTrace(new PrintStream(os));
            } finally {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            VMTPlayerLogger.i(TAG, os.toString());
            showPipToast(false);
        }
    }

    /**
     * Posting defers the relayout until the decor view's queue next runs. The activity must be
     * non-null; the only caller checks this first.
     */
    private void requestLayout() {
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().post(() -> window.getDecorView().requestLayout());
    }

    /**
     * Success is silent; only a failed entry shows the toast.
     */
    private void showPipToast(boolean entered) {
        if (!entered) {
            Toast.makeText(getContext().getAppContext(), R.string.pip_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the media-control receiver from staying registered after the page stops.
     */
    public void onPageStop() {
        unregisterBroadcast();
    }

    /**
     * On entering PiP it registers the receiver, shows pause if playing and play otherwise, then
     * shows the overlay and progress bar. On leaving it undoes all of this and restores the
     * window.
     */
    public void onPipModeChange(boolean inPip) {
        if (getActivity() == null) {
            VMTPlayerLogger.i(TAG, "getActivity null!");
            return;
        }
        VMTPlayerLogger.i(TAG, "onPipModeChange, inPip="+inPip);
        mShareInfo.inPipField.set(inPip);
        requestLayout();
        if (inPip) {
            registerBroadcast();
            if (getVmtPlayerInfo().isPlaying()) {
                updatePictureInPictureActions(R.drawable.icon48_pip_pause_2x, CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            } else {
                updatePictureInPictureActions(R.drawable.icon48_pip_play_2x, CONTROL_TYPE_PLAY, REQUEST_PLAY);
            }
            showPluginVm();
            showProgressBar();
        } else {
            hidePluginVm();
            hideTips();
            hideProgressBar();
            // While in PiP an error showed only a small tip; on leaving, the saved ErrorInfo is
            // posted so the normal error display appears.
            if (getVmtPlayerInfo().getState() == VMTPlayerState.ERROR) {
                postEvent(new RequestQMTShowErrorEvent(mErrorInfo));
            }
            Activity activity = getActivity();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 黑色按 123 的透明度混合后作为不透明的状态栏颜色
            Window window = activity.getWindow();
            // alpha is 1 - 123/255, about 0.518, and channel is (int)(0 * alpha + 0.5) = 0, so the
            // colour is opaque black 0xff000000.
            float alpha = 1.0F - 123 / 255.0F;
            int channel = (int) (0 * alpha + 0.5);
            window.setStatusBarColor(0xff000000 | channel << 16 | channel << 8 | channel);
            unregisterBroadcast();
        }
    }

    private void hidePluginVm() {
        if (mPipPluginViewModel != null) {
            mPipPluginViewModel.setVisibility(View.GONE);
        }
    }

    private void showPluginVm() {
        if (mPipPluginViewModel == null) {
            mPipPluginViewModel = new QMTPipPluginViewModel(this);
        }
        mPipPluginViewModel.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        if (mProgressBarComponentViewModel == null) {
            mProgressBarComponentViewModel = new PipProgressBarComponentViewModel(this);
        }
        // Progress restarts at 0 on every show until updateDuration reports real values.
        mProgressBarComponentViewModel.updateProcess(0);
        mProgressBarComponentViewModel.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        if(mProgressBarComponentViewModel != null) {
            mProgressBarComponentViewModel.setVisibility(View.GONE);
            mProgressBarComponentViewModel.updateProcess(0);
        }
    }

    /**
     * Ignored outside PiP. mErrorInfo is cleared first, so only the ERROR case leaves it set.
     */
    public void onPlayerStateChanged(ValueWrapper oldValue, ValueWrapper newValue) {
        if(newValue == null || !mShareInfo.inPip()) {
            return;
        }
        mErrorInfo = null;
        VMTPlayerState state = (VMTPlayerState) newValue.value;
        switch (state){
            case LOADING_VIDEO:
                onLoadVideo();
                break;
            case VIDEO_PREPARED:
                // Once a video is prepared, entry visibility is worked out again.
                tryShowEntry();
                break;
            case PERMISSION_TIME_OUT:
                showPipTips(R.string.pip_tips_try_watch_end);
                break;
            case ERROR:
                handleErrorState((ErrorInfo) newValue.getValue(ErrorInfo.class));
                break;
            default:
                break;
        }
    }

    /**
     * Hides the ordinary state tips and shows the PiP error tip; showPipTips also clears the
     * window's actions.
     */
    private void handleErrorState(ErrorInfo errorInfo){
        mErrorInfo = errorInfo;
        postEvent(new RequestQMTHideStateTipsEvent());
        showPipTips(R.string.pip_tips_error);
    }

    public void onLoadVideo() {
        if(mShareInfo.inPip()){
            hideTips();
        }
    }

    /**
     * Closes the activity only while in PiP, unregistering the receiver first.
     */
    public void finish() {
        if (getActivity() != null && mShareInfo.inPip()) {
            unregisterBroadcast();
            getActivity().finish();
        }
    }

    /**
     * Programmatic entry runs the same checks as the entry button before entering.
     */
    public void enterPipMode(){
        if(!canShowEntry()){
            return;
        }
        onEntryClick();
    }

    public void setPipBridge(IQMTPipBridge bridge) {
        this.mPipBridge = bridge;
    }

    private void registerBroadcast() {
        if (!mRegistered && getActivity() != null) {
            mRegistered = true;
            getActivity().registerReceiver(mPlayerControllerBroadcastReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        }
    }

    private void unregisterBroadcast() {
        if (mRegistered && getActivity() != null) {
            mRegistered = false;
            getActivity().unregisterReceiver(mPlayerControllerBroadcastReceiver);
        }
    }

    /**
     * Maps each control type to a player event. Seeks are 10 s from the current display time, e.g.
     * 50000 ms forward seeks to 60000.
     */
    private final BroadcastReceiver mPlayerControllerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                switch (controlType) {
                    case CONTROL_TYPE_PLAY:
                        QMTPipPlugin.this.postEvent(new RequestPlayEvent(true));
                        break;
                    case CONTROL_TYPE_PAUSE:
                        QMTPipPlugin.this.postEvent(new RequestPauseEvent(TAG));
                        break;
                    case CONTROL_TYPE_FORWARD:
                        QMTPipPlugin.this.postEvent(new RequestSeekEvent((int) (getVmtPlayerInfo().getDisplayTime() + 10_000)));
                        break;
                    case CONTROL_TYPE_BACKWARD:
                        QMTPipPlugin.this.postEvent(new RequestSeekEvent((int) (getVmtPlayerInfo().getDisplayTime() - 10_000)));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Once playing, the toggle action becomes pause and any tip is hidden.
     */
    public void onPlayEvent() {
        if (getActivity() != null &&  mShareInfo.inPip()) {
            VMTPlayerLogger.i(TAG, "onPlayEvent, updatePictureInPictureActions");
            updatePictureInPictureActions(R.drawable.icon48_pip_pause_2x, CONTROL_TYPE_PAUSE, REQUEST_PAUSE);
            hideTips();
        }
    }

    /**
     * Once paused, the toggle action becomes play.
     */
    public void onPauseEvent() {
        if (getActivity() != null && mShareInfo.inPip()) {
            VMTPlayerLogger.i(TAG, "onPlayEvent, updatePictureInPictureActions");
            updatePictureInPictureActions(R.drawable.icon48_pip_play_2x, CONTROL_TYPE_PLAY, REQUEST_PLAY);
        }
    }

    /**
     * Builds the list as optional rewind, then the toggle, then optional fast-forward, each with
     * empty titles. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request
     * code.
     */
    private void updatePictureInPictureActions(int iconId, int controlType, int requestCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();
        if (showSpeedForwardIcon()) {
            PendingIntent intent = PendingIntent.getBroadcast(activity, REQUEST_BACKWARD,
                    new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_BACKWARD),
                    QMTUtils.getFlagWithInMutable(PendingIntent.FLAG_CANCEL_CURRENT));
            actions.add(new RemoteAction(Icon.createWithResource(activity, R.drawable.icon48_pip_rewind_2x), "", "", intent));
        }
        PendingIntent intent = PendingIntent.getBroadcast(activity, requestCode,
                new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                QMTUtils.getFlagWithInMutable(PendingIntent.FLAG_CANCEL_CURRENT));
        actions.add(new RemoteAction(Icon.createWithResource(activity, iconId), "", "", intent));
        if (showSpeedForwardIcon()) {
            intent = PendingIntent.getBroadcast(activity, REQUEST_FORWARD,
                    new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_FORWARD),
                    QMTUtils.getFlagWithInMutable(PendingIntent.FLAG_CANCEL_CURRENT));
            actions.add(new RemoteAction(Icon.createWithResource(activity, R.drawable.icon48_pip_fastforward_2x), "", "", intent));
        }

        setPipActions(activity, actions);
    }


    /**
     * Only in PiP. It shows the text and sets an empty action list, so the window has no controls
     * while the tip shows; onPlayEvent, onPauseEvent or re-entering PiP put actions back.
     */
    public void showPipTips(int stringResId) {
        if (!mShareInfo.inPip()) {
            return;
        }
        if (mPipTipsComponentViewModel == null) {
            mPipTipsComponentViewModel = new PipTipsComponentViewModel(this);
        }
        mPipTipsComponentViewModel.setVisibility(View.VISIBLE);
        mPipTipsComponentViewModel.mTipsField.set(CollectionUtils.getString(stringResId));
        if (getActivity() != null) {
            try {
                PictureInPictureParams.Builder b = mPipParamsBuilder.setActions(new ArrayList<>());
                getActivity().setPictureInPictureParams(b.build());
            } catch (Exception e) {
                VMTPlayerLogger.e(TAG, e.toString());
            }
        }
    }

    /**
     * Clears the text and hides the tip but leaves the window's actions as they are.
     */
    private void hideTips() {
        if(mPipTipsComponentViewModel == null){
            return;
        }
        mPipTipsComponentViewModel.mTipsField.set(null);
        mPipTipsComponentViewModel.setVisibility(View.GONE);
    }

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Subscribes to the player's state observable so every state change reaches
        // onPlayerStateChanged.
        observePlayerInfoData(vmtEntity -> vmtEntity.getObservableState(),
                (oldValue, newValue) -> onPlayerStateChanged(oldValue, newValue));
    }

    /**
     * Because the builder keeps the aspect ratio set on entry, each rebuilt params object carries
     * both that ratio and the new actions.
     */
    public void setPipActions(Activity activity, ArrayList<RemoteAction> action) {
        mPipParamsBuilder.setActions(action);
        activity.setPictureInPictureParams(mPipParamsBuilder.build());
    }

    public Activity getActivity() {
        return getContext().getActivityContext();
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.LOW;
    }

    /**
     * Read only by onEntryClick, so a change does not resize a PiP window that is already open.
     */
    public void setStreamRatio(float streamRatio) {
        mStreamRatio = streamRatio;
    }

    @Override
    public BasePipShareInfo getSharedInfo() {
        return mShareInfo;
    }
}
