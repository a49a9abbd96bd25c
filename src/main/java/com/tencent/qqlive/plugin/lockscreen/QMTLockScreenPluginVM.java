/*
 * View model for the full-screen lock overlay, drawn on the floating layer. It carries the root
 * tap and touch listeners handed in by the plugin, which the view attaches to its root. It also
 * holds an observable horizontal padding that the view applies to both sides of its root.
 */
package com.tencent.qqlive.plugin.lockscreen;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.lockscreen.mask.OnDispatchTouchEventListener;

public class QMTLockScreenPluginVM extends VMTBasePluginViewModel {
    /**
     * Written by supportNotchDisplay; observers receive the notch height as the new value.
     */
    protected final VMTObservableData<Integer> mPaddingHorizontalField = new VMTObservableData<>();

    @Nullable
    protected final View.OnClickListener mOnClickListener;
    @Nullable
    protected final OnDispatchTouchEventListener mOnDispatchTouchEventListener;


    /**
     * Either listener may be null, and the view passes it on to the root view unchanged.
     */
    public QMTLockScreenPluginVM(@NonNull VMTBasePlugin<?, ?, ?> plugin, @Nullable View.OnClickListener onClickListener, @Nullable OnDispatchTouchEventListener onDispatchTouchEventListener) {
        super(plugin);
        mOnClickListener = onClickListener;
        mOnDispatchTouchEventListener = onDispatchTouchEventListener;
    }

    @NonNull
    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTLockScreenPluginView.class;
    }

    @NonNull
    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public void supportNotchDisplay(int notchDisplayHeight) {
        mPaddingHorizontalField.set(notchDisplayHeight);
    }
}
