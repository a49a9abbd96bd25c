/*
 * Container view for the PiP plugin that inflates the qmt_plugin_pip layout and mounts two UI
 * components, tips and a progress bar, into view stubs in that layout. Installing a component puts
 * its view in place of the matching stub. Uninstalling puts a stub back, so the layout keeps its
 * slots for the next install. Binding and unbinding the view model do nothing here.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;

import java.util.Arrays;
import java.util.List;

public class QMTPipPluginView extends VMTBaseContainerView<QMTPipPluginViewModel> {
    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Arrays.asList(
                PipTipsComponentViewModel.class,
                PipProgressBarComponentViewModel.class
        );
    }

    /**
     * attachToRoot is false, so the returned view is not attached to container here.
     */
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container) {
        return inflate.inflate(R.layout.qmt_plugin_pip, container, false);
    }

    @Override
    public boolean onInstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Installing returns false until the layout from onCreateView exists, because the stubs
        // live in that layout.
        final View view = getView();
        if (view == null) {
            return false;
        }
        // Classes are compared for exact equality, so a subclass of either component view model is
        // not installed and the method returns false.
        final Class<? extends VMTBaseUIComponentViewModel> cls = uiComponentViewModel.getClass();
        final View componentView = uiComponentViewModel.getView();
        if (PipTipsComponentViewModel.class == cls) {
            ViewStubUtils.replaceFromViewStub(view.findViewById(R.id.plugin_tips), componentView);
            return true;
        } else if (PipProgressBarComponentViewModel.class == cls) {
            ViewStubUtils.replaceFromViewStub(view.findViewById(R.id.plugin_pip_seekbar), componentView);
            return true;
        }
        return false;
    }

    @Override
    public void onUninstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        // No class check is done here: any component's view is swapped back for a stub.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }

    @Override
    public void onUnbindViewModel() {

    }

    @Override
    public void onBindViewModel(QMTPipPluginViewModel viewModel) {

    }
}
