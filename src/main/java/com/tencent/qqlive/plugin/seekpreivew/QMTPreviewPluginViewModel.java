/*
 * Holds the seek-preview state as observable fields that the preview view watches. Callers update
 * the state through the show methods. showDuration stores the seek time, and showProgress turns a
 * position and duration into a progress fraction and a visibility. The view model puts its default
 * view on the floating layer, above the player content.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.ProcessInfo;
import com.tencent.qqlive.plugin.seekpreivew.view.PreviewInfo;

public class QMTPreviewPluginViewModel extends VMTBasePluginViewModel {

    final VMTObservableData<Integer> previewImageVisibilityField = new VMTObservableData<>();
    final VMTObservableData<Integer> processVisibilityField = new VMTObservableData<>();
    final VMTObservableData<Long> durationField = new VMTObservableData<>();
    final VMTObservableData<Long> totalField = new VMTObservableData<>();
    /**
     * Progress for the bar is stored as a ProcessInfo that pairs the current fraction with a
     * buffer fraction.
     */
    final VMTObservableData<ProcessInfo> processInfoField = new VMTObservableData<>();
    final VMTObservableData<Integer> progressField = new VMTObservableData<>();
    final VMTObservableData<PreviewInfo> previewImageField = new VMTObservableData<>();


    public QMTPreviewPluginViewModel(@NonNull QMTPreviewPlugin plugin) {
        super(plugin);
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        // The player framework builds this view type when no other view is set.
        return QMTPreviewPluginView.class;
    }

    @NonNull
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public void showDuration(long duration) {
        durationField.set(duration);
    }

    public void showPreviewImage(Bitmap previewBitmap, Rect cellRect, boolean shouldShow) {
        previewImageVisibilityField.set(View.GONE);
    }

    public void showProgress(long position, long duration, boolean show) {
        if (!show) {
            processVisibilityField.set(View.GONE);
        } else {
            // A zero duration yields 0 instead of dividing by zero. For example, position 30000
            // with duration 120000 gives 0.25.
            float curProgress = duration == 0? 0f: position * 1.0f / duration;
            float bufferProgress = 0f;
            // The info is stored before the bar is made visible, so a view reacting to the
            // visibility change finds the new fraction already set.
            processInfoField.set(new ProcessInfo(curProgress, bufferProgress));
            processVisibilityField.set(View.VISIBLE);
        }
    }
}
