/*
 * Definition (clarity) plugin for the player. A selected definition is compared with the current
 * one and, if it differs, posted as a RequestChangeDefinitionEvent. The receiver's interceptor
 * then records the current and wanted definitions here. If the switch turns out to be seamless, a
 * "switching" top toast is shown. On success it is followed by a short "done" toast. On failure it
 * is hidden. Both toasts share a cached visibility and clear their own fields when they become
 * GONE, which is how isShowingToast tracks them.
 */
package com.tencent.qqlive.plugin.definition;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.definition.event.OnQMTShowDefinitionToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTHideToastsEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.QMTPlayerTopToast;

import util.CollectionUtils;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class QMTDefinitionPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {
    private static final String TAG = "QMTDefinitionPlugin";
    private static final int DEFAULT_WEAK_PAUSE_NETWORK_CANCEL_TOAST_INTERVAL = 5000;
    public static final String VIDEO_SEAMLESS_SWITCH_DEFN_TIME_CONSUMING = "video_seamless_switch_defn_time_consuming";
    public static final String VIDEO_SEAMLESS_SWITCH_DEFN_START = "video_seamless_switch_defn_start";
    public static final String VIDEO_SEAMLESS_SWITCH_DEFN_FAIL = "video_seamless_switch_defn_fail";
    public static final String VIDEO_SEAMLESS_SWITCH_DEFN_OVERTIME = "video_seamless_switch_defn_overtime";
    /**
     * Set by the receiver during attach. This class does not read it.
     */
    IDefinitionPluginController mController;
    /**
     * Captured from player info when a change request passes the interceptor.
     */
    private VMTDefinition mCurrentDefinition;
    /**
     * The short "done" toast. It is set on success and cleared by its own listener when it becomes
     * GONE.
     */
    private QMTPlayerTopToast mDefinitionChangedTip;
    /**
     * The long "switching" toast. It is non-null only from a seamless switch start until it
     * becomes GONE. The success path checks it.
     */
    private QMTPlayerTopToast mDefinitionChangingTip;
    /**
     * Target of the last change request. It drives the toast texts and whether a switching toast
     * can be shown.
     */
    private VMTDefinition mWantedDefinition;
    /**
     * Set each time a seamless switching toast starts. Nothing in this class reads it.
     */
    private long mSeamlessSwitchDefnStartTime = 0;
    /**
     * Last visibility from refreshDefinitionTips, applied to each toast when it is created.
     */
    private int mTipsVisibilityCached = 0;
    private boolean mIsUserClickAction = false;

    /**
     * Shows the "done" toast only when a switching toast is still tracked. With no switching
     * toast, success shows nothing.
     */
    private void cancelSeamlessSwitchDefToastByDone() {
        if (mDefinitionChangingTip != null) {
            // Uses the default text when the wanted definition is null or has an empty name.
            // Otherwise its name is formatted into the text, which is then parsed as HTML.
            String toastTitleFormat = mWantedDefinition == null || TextUtils.isEmpty(mWantedDefinition.getsName())
                    ? CollectionUtils.getString(R.string.qmt_seamless_switch_defn_done_default)
                    : String.format(CollectionUtils.getString(R.string.qmt_seamless_switch_defn_done), getTipsString());
            // Shown for 1000, against 15000 for the switching toast, in the TOAST_REPLACE mutex
            // group.
            mDefinitionChangedTip = new QMTPlayerTopToast(Html.fromHtml(toastTitleFormat))
                    .setDuration(1000)
                    .setMutexGroup(QMTTipsMutexGroup.TOAST_REPLACE)
                    .setVisibilityChangedListener(new OnQMTTipVisibilityChangedListener() {
                        @Override
                        public void onTipVisibilityChanged(Object caller, int tipVisibility) {
                            // Clears the field only when the toast that became GONE is still the
                            // current one, so an older toast hiding cannot drop a newer one.
                            if (tipVisibility == View.GONE && mDefinitionChangedTip == caller) {
                                mDefinitionChangedTip = null;
                            }
                        }
                    });
            // Applies the cached visibility before posting, so the new toast starts in step with
            // the others.
            mDefinitionChangedTip.refreshView(mTipsVisibilityCached);
            postEvent(new RequestQMTShowToastEvent((mDefinitionChangedTip)));
            postEvent(new OnQMTShowDefinitionToastEvent());
        }
    }

    private String getTipsString() {
        // Dereferences mWantedDefinition without a check. Both callers only reach it after ruling
        // out null.
        return mWantedDefinition.getsName();
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public boolean isShowingToast() {
        // True while either toast is still tracked. A field clears only when its toast reports
        // GONE.
        return mDefinitionChangingTip != null || mDefinitionChangedTip != null;
    }

    public void onRequestSwitchDefinition(VMTDefinition definition) {
        // Called from the receiver's interceptor before the change continues. The current
        // definition read here may be null if player info has none.
        mCurrentDefinition = mPlayerContext.getPlayerInfo().getDefinition().get();
        mWantedDefinition = definition;
    }

    public void onSeamlessSwitchDefinitionFail() {
        VMTPlayerLogger.i(TAG, "Switch Definition Fail", mPlayerContext);
        if (mDefinitionChangingTip != null) {
            // Only asks for the switching toast to be hidden. The field is cleared later by the
            // toast's listener, and no "done" toast follows a failure.
            postEvent(new RequestQMTHideToastsEvent(mDefinitionChangingTip));
        }
    }

    public void onSeamlessSwitchDefinitionSuccess() {
        VMTPlayerLogger.i(TAG, "Switch Definition Success", mPlayerContext);
        cancelSeamlessSwitchDefToastByDone();
    }

    public void onSelectedDefinition(VMTDefinition selectedDefn) {
        // This guard is needed because switchDefinitionIfNeeded dereferences the definition
        // without checking it.
        if (selectedDefn == null) {
            return;
        }
        switchDefinitionIfNeeded(selectedDefn);
    }

    public void onSwitchingDefinitionSeamlessly(boolean isServerSeamlessSwitchDefn) {
        // Needs both a recorded target and seamless support. Otherwise no switching toast appears,
        // and a later success also shows nothing.
        if (mWantedDefinition != null && isServerSeamlessSwitchDefn) {
            long toastCurrentTime = System.currentTimeMillis();
            mSeamlessSwitchDefnStartTime = toastCurrentTime;
            showSeamlessSwitchDefToast();
        }
    }

    public void refreshDefinitionTips(int tipsVisibility) {
        // Cached first so that toasts created later pick up the same visibility.
        mTipsVisibilityCached = tipsVisibility;
        if (mDefinitionChangingTip != null) {
            mDefinitionChangingTip.refreshView(tipsVisibility);
        }
        if (mDefinitionChangedTip != null) {
            mDefinitionChangedTip.refreshView(tipsVisibility);
        }
    }

    public void setController(IDefinitionPluginController controller) {
        mController = controller;
    }

    private void showSeamlessSwitchDefToast() {
        String toastTitleFormat = mWantedDefinition == null || TextUtils.isEmpty(mWantedDefinition.getsName())
                ? CollectionUtils.getString(R.string.qmt_seamless_switching_defn_default)
                : String.format(CollectionUtils.getString(R.string.qmt_seamless_switching_defn), getTipsString());
        mDefinitionChangingTip = new QMTPlayerTopToast(Html.fromHtml(toastTitleFormat))
                .setDuration(15000)
                .setMutexGroup(QMTTipsMutexGroup.TOAST_REPLACE)
                .setVisibilityChangedListener(new OnQMTTipVisibilityChangedListener() {
                    @Override
                    public void onTipVisibilityChanged(Object caller, int tipVisibility) {
                        if (tipVisibility == View.GONE && mDefinitionChangingTip == caller) {
                            mDefinitionChangingTip = null;
                        }
                    }
                });
        mDefinitionChangingTip.refreshView(mTipsVisibilityCached);
        postEvent(new RequestQMTShowToastEvent((mDefinitionChangingTip)));
        postEvent(new OnQMTShowDefinitionToastEvent());

    }

    /**
     * The change event is posted only when VMTVideoInfoUtils.switchDefinition reports success. It
     * carries the video info's definition as read after that call. A null definition is ignored.
     */
    private void switchDefinition(VMTDefinition newDefinition) {
        if (newDefinition != null) {
            VMTVideoInfo videoInfo = getPlayerInfo().getCurrentVideoInfo();
            if (VMTVideoInfoUtils.switchDefinition(videoInfo, newDefinition)) {
                postEvent(new RequestChangeDefinitionEvent(videoInfo.definition));
            }
        }
    }

    public void switchDefinitionIfNeeded(final VMTDefinition newDefinition) {
        // Does nothing before the plugin is initialised.
        if (isInited()) {
            VMTDefinition nowDefinition = getPlayerInfo().getDefinition().get();
            // Compares by value(). For example, a current value of 3 and a new value of 3 mean no
            // switch. A missing current definition also skips the switch.
            if (nowDefinition != null && newDefinition.value() != nowDefinition.value()) {
                switchDefinition(newDefinition);
            }
        }
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        // Declares a LOW reuse level to the player framework.
        return VMTPluginReuseLevel.LOW;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        // Ties this plugin to QMTDefinitionPluginReceiver, which attaches the interceptor and
        // controller.
        return QMTDefinitionPluginReceiver.class;
    }
}
