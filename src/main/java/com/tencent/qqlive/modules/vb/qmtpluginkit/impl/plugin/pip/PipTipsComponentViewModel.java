/*
 * View model that holds the picture-in-picture tip text in an observable field, which PipTipsView
 * displays.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class PipTipsComponentViewModel extends VMTBaseUIComponentViewModel {
    /**
     * Package-private, so only classes in this package, such as PipTipsView, can read or observe
     * it; a null value makes the view hide itself.
     */
    final VMTObservableData<String> mTipsField = new VMTObservableData<>();

    public PipTipsComponentViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public String getDefaultViewIdentify() {
        return "PipTipsComponentViewModel";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return PipTipsView.class;
    }
}
