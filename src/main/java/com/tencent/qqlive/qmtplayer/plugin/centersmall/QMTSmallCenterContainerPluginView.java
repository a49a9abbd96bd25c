/*
 * Inflates the small centre container layout, installs the picture-in-picture entry component into
 * a view stub inside it, and reports its visibility to the bound view model. The view model is
 * kept only while bound, so visibility changes made while unbound update nothing.
 */
package com.tencent.qqlive.qmtplayer.plugin.centersmall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip.PipEntryComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;

import java.util.Collections;
import java.util.List;

public class QMTSmallCenterContainerPluginView extends VMTBaseContainerView<QMTSmallCenterContainerPluginVM> {
    private QMTSmallCenterContainerPluginVM mViewModel;

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Collections.<Class<? extends VMTBaseUIComponentViewModel>>singletonList(
                PipEntryComponentViewModel.class);
    }

    @Override
    public void onBindViewModel(QMTSmallCenterContainerPluginVM vm) {
        mViewModel = vm;
    }

    @Override
    public void onUnbindViewModel() {
        mViewModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Reuses a view that already exists rather than inflating a second copy.
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_plugin_small_center_container, parent, false);
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        View rootView = getView();
        // No component can be placed before the root view exists, so the install reports failure.
        if (rootView == null) {
            return false;
        }
        boolean isInstallSuccess = false;
        // The class must match exactly, so a subclass of the entry component is not installed and
        // false is returned.
        if (uiComponentViewModel.getClass() == PipEntryComponentViewModel.class) {
            View v = rootView.findViewById(R.id.stub_small_entry_pip);
            ViewStubUtils.replaceFromViewStub(v, uiComponentViewModel.getView());
            isInstallSuccess = true;
        }
        return isInstallSuccess;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Puts the component's view back into a stub, undoing the replacement made on install.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mViewModel != null) {
            mViewModel.updatePluginInfoViewVisible(visibility == View.VISIBLE);
        }
    }
}
