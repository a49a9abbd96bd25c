/*
 * Holds the back-button click listener given at construction and names BackButtonComponentView as
 * the view that shows it.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar.component.backbutton;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class BackButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * 返回按钮的点击事件监听
     */
    protected View.OnClickListener onClickListener;

    public BackButtonComponentViewModel(VMTBasePlugin<?, ?, ?> plugin,View.OnClickListener listener) {
        super(plugin);
        // The view reads this field only when it binds, so replacing it later takes effect only
        // after the next bind.
        onClickListener = listener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return BackButtonComponentView.class;
    }
}
