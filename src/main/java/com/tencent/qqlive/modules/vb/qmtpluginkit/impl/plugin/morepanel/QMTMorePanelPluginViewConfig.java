/*
 * Declares the more-panel view model as customizable and maps it to the full-screen variant view,
 * in place of the default QMTMorePanelPluginView the view model names itself. Any other view model
 * type gets null.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import java.util.Arrays;
import java.util.List;

/**
 * “更多”面板插件视图配置
 *
 */
public class QMTMorePanelPluginViewConfig extends VMTBasePluginViewConfig {
    @Override
    public List<Class<? extends VMTBaseViewModel>> getSupportedCustomizableViews() {
        return Arrays.asList(QMTMorePanelPluginViewModel.class);
    }

    @Nullable
    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getViewType(Class<? extends VMTBaseViewModel> viewModelType) {
        // This is an exact class comparison, so subclasses of the view model also get null.
        if (viewModelType == QMTMorePanelPluginViewModel.class) {
            return QMTMorePanelPluginPortraitFullScreenView.class;
        }
        return null;
    }
}
