/*
 * Holds the state of the rotate button: an observable screen value that the view watches, and a
 * click listener that the view puts on its root view. getDefaultViewType pairs this model with
 * RotateButtonComponentView.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

/**
 * 旋转视图虚拟模型
 */
public class RotateButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * Final so the view adds and later removes its observer on the same field object.
     */
    public final VMTObservableData<ScreenValue> mScreenValueField = new VMTObservableData<>();
    protected View.OnClickListener onClickListener;

    public RotateButtonComponentViewModel(VMTBasePlugin<?, ?, ?> plugin,View.OnClickListener onClickListener) {
        super(plugin);
        this.onClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return RotateButtonComponentView.class;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
