/*
 * Renders the seek preview as a time label, a thumbnail and a mini progress bar, each updated by
 * an observer on a matching view model field. onCreateView inflates the layout and finds the three
 * child views. onBindViewModel attaches five observers and remembers the model, and
 * onUnbindViewModel removes those same observer instances. The update methods use the child views
 * without null checks, so the views must be created before any bound field changes.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.ProcessInfo;
import com.tencent.qqlive.plugin.seekpreivew.view.MiniProcessBar;
import com.tencent.qqlive.plugin.seekpreivew.view.PreviewInfo;
import com.tencent.qqlive.plugin.seekpreivew.view.PreviewView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.durationview.DurationTextView;

public class QMTPreviewPluginView extends VMTBaseView<QMTPreviewPluginViewModel> {

    /**
     * Kept as fields because removeObserver needs the exact instances passed to addObserver, and a
     * method reference evaluated again is not guaranteed to be the same object.
     */
    private OnDataChangedObserver<Long> mDurationObserver;
    private OnDataChangedObserver<Integer> mPreviewImageVisibilityObserver;
    private OnDataChangedObserver<PreviewInfo> mPreviewInfoObserver;
    private OnDataChangedObserver<Integer> mProgressBarVisibilityObserver;
    private OnDataChangedObserver<ProcessInfo> mProcessInfoObserver;
    /**
     * Remembered so that unbind removes the observers from the model they were added to.
     */
    private QMTPreviewPluginViewModel mBoundViewModel;

    private DurationTextView mPreviewDuration;
    private PreviewView mPreviewImage;
    private MiniProcessBar mPreviewProgress;

    @Override
    public void onBindViewModel(QMTPreviewPluginViewModel viewModel) {
        mDurationObserver = this::updateDuration;
        viewModel.durationField.addObserver(mDurationObserver);
        mPreviewImageVisibilityObserver = this::updatePreviewImageVisibility;
        viewModel.previewImageVisibilityField.addObserver(mPreviewImageVisibilityObserver);
        mPreviewInfoObserver = this::updatePreviewInfo;
        viewModel.previewImageField.addObserver(mPreviewInfoObserver);
        mProgressBarVisibilityObserver = this::updateProgressBarVisibility;
        viewModel.processVisibilityField.addObserver(mProgressBarVisibilityObserver);
        mProcessInfoObserver = new OnDataChangedObserver<ProcessInfo>() {

            @Override
            public void onDataChanged(ProcessInfo oldValue, ProcessInfo newValue) {
                // A null value resets both played and buffered progress to zero.
                if (newValue == null) {
                    mPreviewProgress.setProgress(0);
                    mPreviewProgress.setSecondaryProgress(0);
                } else {
                    mPreviewProgress.setProgress(getProgress(mPreviewProgress, newValue.mPlayProcess));
                    mPreviewProgress.setSecondaryProgress(getProgress(mPreviewProgress, newValue.mBufferProcess));
                }
            }

            // Scales a fraction by the bar's max and clamps the result into [0, max]. With max
            // 1000, 0.4567 rounds to 457; 1.2 gives 1200, which clamps to 1000; and -0.1 gives
            // -100, which clamps to 0.
            private int getProgress(SeekBar progressBar, float progress) {
                return Math.max(0, Math.min(progressBar.getMax(), Math.round(progress * progressBar.getMax())));
            }
        };
        viewModel.processInfoField.addObserver(mProcessInfoObserver);
        mBoundViewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the root is returned without being added to the container.
        View rootView = inflater.inflate(R.layout.qmt_plugin_preview, container, false);
        mPreviewImage = rootView.findViewById(R.id.plugin_preview_image);
        mPreviewDuration = rootView.findViewById(R.id.plugin_preview_time);
        mPreviewProgress = rootView.findViewById(R.id.plugin_preview_progress);
        return rootView;
    }

    @Override
    public void onUnbindViewModel() {
        // If nothing is bound, only the observer references are cleared.
        if (mBoundViewModel != null) {
            mBoundViewModel.durationField.removeObserver(mDurationObserver);
            mBoundViewModel.previewImageVisibilityField.removeObserver(mPreviewImageVisibilityObserver);
            mBoundViewModel.previewImageField.removeObserver(mPreviewInfoObserver);
            mBoundViewModel.processVisibilityField.removeObserver(mProgressBarVisibilityObserver);
            mBoundViewModel.processInfoField.removeObserver(mProcessInfoObserver);
            mBoundViewModel = null;
        }
        mDurationObserver = null;
        mPreviewImageVisibilityObserver = null;
        mPreviewInfoObserver = null;
        mProgressBarVisibilityObserver = null;
        mProcessInfoObserver = null;
    }

    /**
     * Static forwarders to the private updaters that take the view explicitly; there is no
     * forwarder for the process info observer.
     */
    static void onDurationChanged(QMTPreviewPluginView view, Long oldValue, Long newValue) {
        view.updateDuration(oldValue, newValue);
    }

    static void onPreviewImageVisibilityChanged(QMTPreviewPluginView view, Integer oldValue, Integer newValue) {
        view.updatePreviewImageVisibility(oldValue, newValue);
    }

    static void onPreviewInfoChanged(QMTPreviewPluginView view, PreviewInfo oldValue, PreviewInfo newValue) {
        view.updatePreviewInfo(oldValue, newValue);
    }

    static void onProgressBarVisibilityChanged(QMTPreviewPluginView view, Integer oldValue, Integer newValue) {
        view.updateProgressBarVisibility(oldValue, newValue);
    }

    private void updateDuration(Long oldValue, Long newValue) {
        // A null duration shows as zero.
        mPreviewDuration.setTime(newValue == null ? 0 : newValue);
    }

    private void updatePreviewImageVisibility(Integer oldValue, Integer newValue) {
        // Null visibility values are ignored, leaving the thumbnail as it was.
        if (newValue != null) {
            mPreviewImage.setVisibility(newValue);
        }
    }

    private void updatePreviewInfo(PreviewInfo oldValue, PreviewInfo newValue) {
        if (newValue == null) {
            // A null preview clears the thumbnail by showing no bitmap and no cell rectangle.
            mPreviewImage.show(null, null);
        } else {
            mPreviewImage.show(newValue.bitmap, newValue.cellRect);
        }
    }

    private void updateProgressBarVisibility(Integer oldValue, Integer newValue) {
        // Null is ignored, so the bar keeps its current visibility.
        if (newValue != null) {
            mPreviewProgress.setVisibility(newValue);
        }
    }
}
