/*
 * Drives a PlayProcessBar from a ProcessBarComponentViewModel. onCreateView inflates the layout
 * and keeps the bar. onBindViewModel then hands the model's seek listener to the bar and
 * subscribes six observers that push progress, thumb, enabled state, progress drawable, height and
 * padding into it. onUnbindViewModel removes those observers and the listener. The bar must exist
 * before binding, since the seek listener is only attached when it does, and every observer does
 * nothing while it is null.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

import util.VersionConfig;

import util.CollectionUtils;

public class ProcessBarComponentView extends VMTBaseView<ProcessBarComponentViewModel> {

    private ProcessBarComponentViewModel mProcessBarComponentViewModel;
    private PlayProcessBar mPlayProcessBar;
    /**
     * Default thumb, loaded on first need and reused for every later ThumbInfo without a drawable.
     */
    private Drawable mNormalThumbDrawable;

    /**
     * Kept as fields so onUnbindViewModel can remove the exact instances added during binding.
     */
    private OnDataChangedObserver<ProcessInfo> mProcessInfoChangeObserver;
    private OnDataChangedObserver<ThumbInfo> mThumbInfoChangeObserver;
    private OnDataChangedObserver<Boolean> mProcessBarEnableObserver;
    private OnDataChangedObserver<PaddingInfo> mProgressBarPaddingObserver;
    private OnDataChangedObserver<Drawable> mProgressBarStyleObserver;
    private OnDataChangedObserver<Float> mProgressBarHeightObserver;

    public int getLayoutResId() {
        return R.layout.qmt_component_bottombar_processbar;
    }

    /**
     * Maps a 0-to-1 fraction onto the bar's integer range and clamps it. With max 1000, 0.4567
     * rounds to 457, 1.2 clamps to 1000 and -0.1 clamps to 0.
     */
    private int getProgress(SeekBar seekBar, float process) {
        int progress = Math.round(process * seekBar.getMax());
        return Math.max(0, Math.min(seekBar.getMax(), progress));
    }

    @Override
    public void onBindViewModel(ProcessBarComponentViewModel viewModel) {
        setOnSeekListener(viewModel.mOnSeekBarChangeListener);
        mProcessInfoChangeObserver = new OnDataChangedObserver<ProcessInfo>() {
            @Override
            public void onDataChanged(ProcessInfo oldData, ProcessInfo newData) {
                if (mPlayProcessBar == null) {
                    return;
                }
                // A null ProcessInfo clears both played and buffered progress.
                if (newData == null) {
                    mPlayProcessBar.setProgress(0);
                    mPlayProcessBar.setSecondaryProgress(0);
                    return;
                }
                mPlayProcessBar.setProgress(getProgress(mPlayProcessBar, newData.mPlayProcess));
                // The buffer fraction goes to the secondary progress.
                mPlayProcessBar.setSecondaryProgress(getProgress(mPlayProcessBar, newData.mBufferProcess));
            }
        };
        viewModel.mProcessInfoField.addObserver(mProcessInfoChangeObserver);

        mThumbInfoChangeObserver = new OnDataChangedObserver<ThumbInfo>() {
            @Override
            public void onDataChanged(ThumbInfo oldData, ThumbInfo newData) {
                // A null ThumbInfo leaves the current thumb as it is.
                if (mPlayProcessBar == null || newData == null) {
                    return;
                }
                Drawable drawable = newData.mDrawable;
                // A ThumbInfo without a drawable falls back to the default thumb resource.
                if (drawable == null) {
                    if (mNormalThumbDrawable == null) {
                        mNormalThumbDrawable = CollectionUtils.getResources().getDrawable(R.drawable.anim_process_thumb, null);
                    }
                    drawable = mNormalThumbDrawable;
                }
                mPlayProcessBar.setThumb(drawable);
                if (mPlayProcessBar != null) {
                    // The level is applied after setThumb so it lands on the new drawable and can
                    // start its animation.
                    mPlayProcessBar.changeThumbLevel(newData.mDrawableLevel);
                }
            }
        };
        viewModel.mThumbInfoField.addObserver(mThumbInfoChangeObserver);

        mProcessBarEnableObserver = new OnDataChangedObserver<Boolean>() {
            @Override
            public void onDataChanged(Boolean oldData, Boolean newData) {
                if (mPlayProcessBar != null) {
                    // The Boolean is unboxed here, so this field must not be set to null.
                    mPlayProcessBar.setEnabled(newData);
                }
            }
        };
        viewModel.mProcessBarEnableField.addObserver(mProcessBarEnableObserver);

        mProgressBarStyleObserver = new OnDataChangedObserver<Drawable>() {
            @Override
            public void onDataChanged(Drawable oldData, Drawable newData) {
                if (mPlayProcessBar != null) {
                    // Replaces the bar's progress drawable, passing a null value straight through.
                    mPlayProcessBar.setProgressDrawable(newData);
                }
            }
        };
        viewModel.mProgressStyleField.addObserver(mProgressBarStyleObserver);

        mProgressBarHeightObserver = new OnDataChangedObserver<Float>() {
            @Override
            public void onDataChanged(Float oldHeight, Float newHeight) {
                if (mPlayProcessBar != null) {
                    // The height in dp is converted to pixels and used as both maximum and minimum
                    // height, pinning the bar to that size.
                    mPlayProcessBar.setMaxHeight(VersionConfig.dpToPx(newHeight));
                    mPlayProcessBar.setMinimumHeight(VersionConfig.dpToPx(newHeight));
                }
            }
        };
        viewModel.mProgressHeightField.addObserver(mProgressBarHeightObserver);

        mProgressBarPaddingObserver = new OnDataChangedObserver<PaddingInfo>() {
            @Override
            public void onDataChanged(PaddingInfo oldData, PaddingInfo newData) {
                if (mPlayProcessBar != null) {
                    // newData is read without a null check, so a null padding must not be set.
                    mPlayProcessBar.setPadding(newData.getLeft(), newData.getTop(), newData.getRight(), newData.getBottom());
                }
            }
        };
        viewModel.mProgressPaddingField.addObserver(mProgressBarPaddingObserver);

        mProcessBarComponentViewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Reuses an existing view so a repeated call does not replace the bar that the observers
        // write to.
        if (getView() != null) {
            return getView();
        }
        View v = inflater.inflate(getLayoutResId(), parent, false);
        mPlayProcessBar = (PlayProcessBar) v.findViewById(R.id.player_fullscreen_seekbar);
        return v;
    }

    @Override
    public void onUnbindViewModel() {
        // Detaches the seek listener first, then removes each of the six observers from the model
        // saved at bind time.
        setOnSeekListener(null);
        if (mProcessBarComponentViewModel != null) {
            mProcessBarComponentViewModel.mProcessBarEnableField.removeObserver(mProcessBarEnableObserver);
            mProcessBarComponentViewModel.mProgressPaddingField.removeObserver(mProgressBarPaddingObserver);
            mProcessBarComponentViewModel.mProcessInfoField.removeObserver(mProcessInfoChangeObserver);
            mProcessBarComponentViewModel.mThumbInfoField.removeObserver(mThumbInfoChangeObserver);
            mProcessBarComponentViewModel.mProgressStyleField.removeObserver(mProgressBarStyleObserver);
            mProcessBarComponentViewModel.mProgressHeightField.removeObserver(mProgressBarHeightObserver);
        }
    }

    /**
     * Does nothing until onCreateView has found the bar.
     */
    private void setOnSeekListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        if (mPlayProcessBar != null) {
            mPlayProcessBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        }
    }
}
