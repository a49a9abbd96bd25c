/*
 * Carries the click action for the "more" button. The listener given at construction is kept
 * unchanged and handed to MoreButtonComponentView, the default view type, when that view binds.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.component;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class MoreButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    private final View.OnClickListener mMoreClickListener;

    public MoreButtonComponentViewModel(@NonNull VMTBasePlugin<?, ?, ?> vmtBasePlugin, View.OnClickListener onClickListener) {
        super(vmtBasePlugin);
        mMoreClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return MoreButtonComponentView.class;
    }

    /**
     * Returns null if null was passed in, in which case the view installs no listener.
     */
    public View.OnClickListener getMoreClickListener() {
        return mMoreClickListener;
    }
}
