/*
 * Carries the click listener that a plugin supplies for the next button, and names
 * NextButtonComponentView as its default view, which installs that listener when bound.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.nextbutton;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class NextButtonComponentViewModel extends VMTBaseUIComponentViewModel {
    /**
     * Read directly by NextButtonComponentView on bind; passing null leaves the button without a
     * click handler.
     */
    protected View.OnClickListener mOnClickListener;

    public NextButtonComponentViewModel(final VMTBasePlugin<?, ?, ?> plugin, final View.OnClickListener onClickListener) {
        super(plugin);
        mOnClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return NextButtonComponentView.class;
    }
}
