/*
 * Progress bar view for the picture-in-picture window. It observes the bound model's
 * processInfoField and converts each fractional value into a bar position. One observer instance
 * is created lazily and reused across binds. Binding a null model behaves like unbinding, and
 * unbinding detaches the observer and resets the bar to zero.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class PipProgressBarComponentView extends VMTBaseView<PipProgressBarComponentViewModel> {
    private ProgressBar mProcessBar;
    private PipProgressBarComponentViewModel mViewModel;

    /**
     * Created on first bind and kept for the view's lifetime, so the same instance is added to and
     * removed from each model.
     */
    private OnDataChangedObserver<Float> mProcessInfoObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Returns the view that already exists, so repeated create calls do not inflate a second
        // bar.
        if (getView() != null) {
            return getView();
        }
        mProcessBar = (ProgressBar) inflater.inflate(R.layout.qmt_component_pip_progress, parent, false);
        return mProcessBar;
    }

    @Override
    public void onBindViewModel(PipProgressBarComponentViewModel viewModel) {
        if (viewModel == null) {
            onUnbindViewModel();
            return;
        }
        if (mProcessInfoObserver == null) {
            mProcessInfoObserver = new OnDataChangedObserver<Float>() {
                @Override
                public void onDataChanged(Float oldValue, Float newValue) {
                    // A null value resets both primary and secondary progress to empty.
                    if (newValue == null) {
                        mProcessBar.setProgress(0);
                        mProcessBar.setSecondaryProgress(0);
                    } else {
                        // The value is treated as a fraction of the bar's max, then rounded and
                        // clamped. Example: with max 100, 0.456 becomes 46, 1.2 becomes 100, and
                        // -0.1 becomes 0.
                        int progress = Math.max(0, Math.min(mProcessBar.getMax(), Math.round(newValue *
                                mProcessBar.getMax())));
                        mProcessBar.setProgress(progress);
                    }
                }
            };
        }
        viewModel.processInfoField.addObserver(mProcessInfoObserver);
        // Remembers the model so that unbind knows which field to detach from.
        this.mViewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {
        if (mProcessInfoObserver != null && mViewModel != null) {
            mViewModel.processInfoField.removeObserver(mProcessInfoObserver);
        }
        mViewModel = null;

        // Resets the bar so that a later bind does not start by showing stale progress.
        mProcessBar.setProgress(0);
        mProcessBar.setSecondaryProgress(0);
    }
}
