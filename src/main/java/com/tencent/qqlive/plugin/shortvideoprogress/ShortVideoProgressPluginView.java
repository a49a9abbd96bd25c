/*
 * Lays out the short-video progress plugin. It inflates a layout holding a placeholder for the
 * progress bar. When the progress-bar component is installed, its view is swapped into that
 * placeholder, and it is put back on uninstall. Only ProcessBarComponentViewModel is supported,
 * and binding needs no work.
 */
package com.tencent.qqlive.plugin.shortvideoprogress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ProcessBarComponentViewModel;

import java.util.Arrays;
import java.util.List;

public class ShortVideoProgressPluginView extends VMTBaseContainerView<ShortVideoProgressPluginViewModel> {

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Arrays.asList(
                ProcessBarComponentViewModel.class
        );
    }

    @Override
    public void onBindViewModel(ShortVideoProgressPluginViewModel viewModel) {
    }

    @Override
    public void onUnbindViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.short_video_progress, root, false);
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Installation needs the inflated layout, so before onCreateView has produced it, the
        // component is refused.
        if (getView() == null) {
            return false;
        }
        // This is an exact class match, so a subclass of ProcessBarComponentViewModel is refused.
        if (uiComponentViewModel.getClass() == ProcessBarComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(getView().findViewById(R.id.progress_bar),
                    uiComponentViewModel.getView());
            return true;
        }
        return false;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Returns the component's view to a stub, the reverse of the swap done on install.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }
}
