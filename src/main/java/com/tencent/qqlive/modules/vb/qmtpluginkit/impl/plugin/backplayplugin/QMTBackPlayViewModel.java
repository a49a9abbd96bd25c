/*
 * Ties one back-play plugin to its view. It keeps the plugin and a refresh field that the receiver
 * and the view set to make the view redraw. It names QMTBackPlayView as its default view.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin.field.BackPlayRefreshField;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTBackPlayViewModel extends VMTBaseUIComponentViewModel {
    protected QMTBackPlayPlugin mQMTBackPlayPlugin;
    /**
     * Each view model has its own field, and the view redraws on any update to it whatever the
     * value.
     */
    protected BackPlayRefreshField mBackPlayRefreshField = new BackPlayRefreshField();

    public QMTBackPlayViewModel(QMTBackPlayPlugin plugin) {
        super(plugin);
        mQMTBackPlayPlugin = plugin;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTBackPlayViewModel";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTBackPlayView.class;
    }
}
