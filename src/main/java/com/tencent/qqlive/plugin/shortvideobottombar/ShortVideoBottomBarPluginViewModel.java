/*
 * View model holding the bottom bar's remaining time as one observable value, which the bound
 * view's observer turns into text. It places its default view, ShortVideoBottomBarPluginView, on
 * the control-bar layer with the other player controls.
 */
package com.tencent.qqlive.plugin.shortvideobottombar;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class ShortVideoBottomBarPluginViewModel extends VMTBasePluginViewModel {
    /**
     * Protected so the view in this package can add and remove its observer.
     */
    protected final VMTObservableData<Long> mCurDurationField = new VMTObservableData<>();

    public ShortVideoBottomBarPluginViewModel(@NonNull VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return ShortVideoBottomBarPluginView.class;
    }

    @NonNull
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }

    public void updateRemainingTime(long remainTime) {
        // Each set supplies the value the bound view's observer writes into the text view.
        mCurDurationField.set(remainTime);
    }
}
