/*
 * Subclasses map each view model class to the view class that renders it, and may list which view
 * models allow customized views.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.export.view;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import java.util.List;

public abstract class VMTBasePluginViewConfig {


    /**
     * 获取允许客户自定义View的ViewModel
     */
    public List<Class<? extends VMTBaseViewModel>> getSupportedCustomizableViews() {
        // The base implementation returns null, not an empty list, so callers must check for null.
        return null;
    }

    /**
     * 获取ViewModel的对应的View的Type
     */
    public abstract Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getViewType(
            Class<? extends VMTBaseViewModel> viewModelClass);
}
