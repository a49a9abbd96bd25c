/*
 * Turns vertical drag deltas into brightness changes and passes volume progress on to the overlay.
 * refreshCurrentBrightVolume must run when a drag starts, to capture the starting brightness and
 * the maximum. handleSeekBrightDiff then computes each new level relative to that start, applies
 * it to the activity window, refreshes the overlay and posts a brightness event. Screen-mode and
 * data-source changes rewrite the shared config read by the drag view. The view is created on
 * first use, dropped on page detach and rebuilt on the next call.
 */
package com.tencent.qqlive.plugin.brightvolume;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.brightvolume.event.OnQMTBrightnessChangeEvent;
import com.tencent.qqlive.plugin.common.ScreenMode;

public class QMTPlayerBrightVolumePlugin
        extends VMTBasePlugin<IBrightVolumePluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {
    /**
     * One config instance is shared with the drag view and updated in place, so the view sees
     * changes without being handed it again.
     */
    protected final PlayerBrightVolumeConfig mBrightVolumeConfig = new PlayerBrightVolumeConfig()
            .setIsShowFadeInAnimation(true)
            .setIsShowFadeOutAnimation(true)
            .setIsTransparentStatusBar(false)
            .setLayoutCenter(false);
    /**
     * Starts as small screen until the first screen-mode change arrives.
     */
    @ScreenMode
    int mScreenMode = ScreenMode.SCREEN_MODE_SMALL;
    private int mMaxBrightness;
    private int mLastDownBrightness;
    private PlayerDragBrightVolumeView mPlayerDragBrightVolumeView;

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return VideoBrightVolumeReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public void handleSeekBrightDiff(float delta, int height) {
        // Called for its side effect: it makes sure the view exists before setCurrentBrightness
        // uses the field directly.
        getDragBrightVolumeView();

        // Scales the finger travel by 1.1 × max / height. For example, delta 200, max 255, height
        // 1000 gives 200 × 1.1 × 255 / 1000 = 56.1, rounded to 56, so a start of 100 becomes 156.
        // If refreshCurrentBrightVolume has not run, max is 0 and the change is 0.
        int change = Math.round(delta * 1.1f * mMaxBrightness / height);
        int brightness = mLastDownBrightness + change;
        // Clamps to 0..max. The window write raises 0 to 1, but the overlay and the event receive
        // the unraised value.
        brightness = Math.max(0, Math.min(mMaxBrightness, brightness));
        BrightnessUtils.setActivityBrightness(getContext().getActivityContext(), brightness);
        setCurrentBrightness(brightness);
    }

    /**
     * Only posts the event; the window and the overlay are left untouched.
     */
    public void handleSeekLight(int brightness) {
        postEvent(new OnQMTBrightnessChangeEvent(brightness));
    }

    public void handleSeekVolume(float progress) {
        getDragBrightVolumeView().refreshVolume(progress);
    }

    public void handleUpOrCancel(String scrollState) {
        getDragBrightVolumeView().handleUpOrCancel(scrollState);
    }

    public void hideLayout() {
        getDragBrightVolumeView().hideLayout();
    }

    @Override
    public void onDataSourceChanged(IBrightVolumePluginDataSource oldDataSource) {
        super.onDataSourceChanged(oldDataSource);
        // Re-applies the current mode so the config picks up the new data source's centering and
        // status-bar flags.
        if (mDataSource != null) {
            onScreenModeChanged(mScreenMode);
        }
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        // Drops the view tied to the old activity; the next call builds one for the current
        // activity context.
        mPlayerDragBrightVolumeView = null;
    }

    public void onScreenModeChanged(@ScreenMode int screenMode) {
        mScreenMode = screenMode;

        mBrightVolumeConfig.setLayoutCenter(
                mScreenMode != ScreenMode.SCREEN_MODE_SMALL || (mDataSource != null && mDataSource.isShownCenterWhenSmallScreen())
        );
        mBrightVolumeConfig.setIsTransparentStatusBar(mDataSource != null && mDataSource.isStatusBarTransparent());
        // A view not yet created picks up this config in getDragBrightVolumeView instead.
        if (mPlayerDragBrightVolumeView != null) {
            mPlayerDragBrightVolumeView.setPlayerBrightVolumeConfig(mBrightVolumeConfig);
        }
    }

    public void refreshCurrentBrightVolume() {
        // Baseline for the drag: later deltas are added to this value, not to the last applied
        // one.
        mLastDownBrightness = BrightnessUtils.getActivityBrightness(getContext().getActivityContext());
        mMaxBrightness = BrightnessUtils.getMaxBrightness();
    }

    private PlayerDragBrightVolumeView getDragBrightVolumeView() {
        if (mPlayerDragBrightVolumeView == null) {
            mPlayerDragBrightVolumeView = new PlayerDragBrightVolumeView(getContext().getActivityContext());
            mPlayerDragBrightVolumeView.setPlayerBrightVolumeConfig(mBrightVolumeConfig);
        }
        return mPlayerDragBrightVolumeView;
    }

    private void setCurrentBrightness(int target) {
        mPlayerDragBrightVolumeView.refreshBrightness(target);
        postEvent(new OnQMTBrightnessChangeEvent(target));
    }
}
