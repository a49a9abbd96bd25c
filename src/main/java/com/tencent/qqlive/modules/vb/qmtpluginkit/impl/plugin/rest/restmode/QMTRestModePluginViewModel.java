/*
 * Holds what the rest-mode panel reads: a change field the view observes, plus a state supplier
 * and a click listener given at construction. It also tells the player framework to build a
 * QMTRestModePluginView on the floating layer.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.OnRestViewClickListener;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.RestModeStateSupplier;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.field.RestModeChangeField;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTRestModePluginViewModel extends VMTBasePluginViewModel {
    /**
     * Public so the view can observe it in onBindViewModel. Each change it emits makes the view
     * call refreshSelection.
     */
    public RestModeChangeField restModeChangeField = new RestModeChangeField();
    private RestModeStateSupplier mStateSupplier;
    private OnRestViewClickListener mRestViewClickListener;

    public QMTRestModePluginViewModel(@NonNull VMTBasePlugin<?, ?, ?> basePlugin, RestModeStateSupplier stateSupplier, OnRestViewClickListener restViewClickListener) {
        super(basePlugin);
        // Either argument may be null, and the view checks both for null before using them.
        this.mStateSupplier = stateSupplier;
        this.mRestViewClickListener = restViewClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTRestModePluginView.class;
    }

    @Nullable
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public OnRestViewClickListener getRestViewClickListener() {
        return mRestViewClickListener;
    }

    public RestModeStateSupplier getStateSupplier() {
        return mStateSupplier;
    }
}
