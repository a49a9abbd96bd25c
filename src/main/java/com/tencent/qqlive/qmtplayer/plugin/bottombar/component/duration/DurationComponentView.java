/*
 * Shows a view model's duration in the inflated duration layout. Binding registers an observer on
 * the model's observable duration field and applies the model's gravity to the text view. Each
 * change of the field then calls updateDurationText, which pushes the new value into the
 * DurationTextView. Unbinding removes that observer through the stored model reference and clears
 * both fields, so bind and unbind are expected to alternate.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.durationview.DurationTextView;

public class DurationComponentView extends VMTBaseView<DurationComponentViewModel> {
    /**
     * Held so that the exact instance registered on bind can be passed to removeObserver on
     * unbind.
     */
    private OnDataChangedObserver<Long> observer;
    private DurationComponentViewModel mBoundViewModel;

    @Override
    public void onBindViewModel(@NonNull DurationComponentViewModel viewModel) {
        // A new observer is created on every bind. onUnbindViewModel removes it.
        this.observer = (oldOne, newOne) -> updateDurationText(oldOne, newOne);
        this.mBoundViewModel = viewModel;
        viewModel.mDurationField.addObserver(this.observer);
        // 设置左右对齐方式
        if (getView() instanceof TextView) {
            ((TextView) getView()).setGravity(viewModel.getGravity());
        }
    }

    @Override
    public void onUnbindViewModel() {
        if (mBoundViewModel != null && observer != null) {
            mBoundViewModel.mDurationField.removeObserver(observer);
        }
        mBoundViewModel = null;
        observer = null;
    }

    /**
     * @param oldOne 旧的时长
     * @param newOne 新的时长
     */
    public void updateDurationText(Long oldOne, Long newOne) {
        // A null value is shown as 0 ms.
        if (getView() instanceof TextView) {
            ((DurationTextView) getView()).setTime(newOne == null ? 0 : newOne);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Reuses a view that already exists instead of inflating a second one; a new layout is
        // inflated without attaching it to the parent.
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_component_bottombar_duration, parent, false);
    }
}
