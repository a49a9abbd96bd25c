/*
 * View model for the gesture layer; its observable chain field is the channel through which the
 * plugin hands GestureChain heads to QMTPlayerGestureView.
 */
package com.tencent.qqlive.plugin.gesture;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTPlayerGestureViewModel extends VMTBasePluginViewModel {
    /**
     * Package-private so the plugin and view in this package can set and observe it directly;
     * starts as null.
     */
    final VMTObservableData<GestureChain> mCheckGestureChain = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);

    public QMTPlayerGestureViewModel(@NonNull VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTPlayerGestureView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        // Places the gesture view beneath the control bar layer.
        return VMTLayerEnum.BELOW_CONTROL_BAR_LAYER;
    }
}
