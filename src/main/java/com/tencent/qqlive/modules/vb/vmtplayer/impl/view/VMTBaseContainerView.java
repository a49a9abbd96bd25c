/*
 * Base for container views that host UI component view models inside their own ViewGroup.
 * onReceivedUIComponent accepts a component only when its exact class appears in
 * getSupportedUIComponentVMs and installUIComponent succeeds. Installing creates the component's
 * view and builds it under this container with the inflater kept from performCreateView. It then
 * lets the subclass attach the view, marks the component installed, binds it and applies any
 * visibility requested earlier. onDestroyedUIComponent undoes this by detaching before unbinding,
 * and a container whose own view does not exist yet rejects every component.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.IVMTPluginUIContainer;

import java.util.List;

@Keep
public abstract class VMTBaseContainerView<Model extends VMTBasePluginViewModel> extends VMTBaseView<Model> implements IVMTPluginUIContainer {
    private LayoutInflater mInflater;

    private boolean installUIComponent(VMTBaseUIComponentViewModel componentViewModel) {
        if (this.getView() == null) {
            return false;
        }
        // A component bound to a container type matches only that exact class, not a subclass of
        // it.
        if (!componentViewModel.supportContainerType(this.getClass())) {
            return false;
        }
        componentViewModel.createVMView();
        VMTBaseView vmView = componentViewModel.getVMView();
        if (vmView == null) {
            // A component without a view type has nothing to attach, so it is reported as received
            // without being marked installed or bound.
            return true;
        }
        vmView.performCreateView(this.mInflater, (ViewGroup) this.getView());
        boolean installed = this.onInstallUIComponent(componentViewModel);
        if (installed) {
            componentViewModel.onViewInstalled();
            vmView.onBindViewModel((VMTBaseViewModel) componentViewModel);
            // Visibility is applied last because the component only forwards it to its view once
            // it is marked installed.
            componentViewModel.consumeDelayedVisibility();
        }
        return installed;
    }

    @Override
    public final void onDestroyedUIComponent(VMTBaseUIComponentViewModel componentViewModel) {
        VMTBaseView<? extends VMTBaseViewModel> vmView = componentViewModel.getVMView();
        if (vmView != null) {
            this.getClass().toString();
            componentViewModel.getClass().toString();
            this.onUninstallUIComponent(componentViewModel);
            vmView.onUnbindViewModel();
        }
    }

    @Override
    public final boolean onReceivedUIComponent(VMTBaseUIComponentViewModel componentViewModel) {
        List<?> supportedViewModels = this.getSupportedUIComponentVMs();
        View view = this.getView();
        boolean received = false;
        if (view == null) {
            return false;
        }
        if (supportedViewModels == null) {
            return false;
        }
        if (supportedViewModels.contains(componentViewModel.getClass()) && this.installUIComponent(componentViewModel)) {
            received = true;
        }
        if (received) {
            this.getClass().toString();
            componentViewModel.getClass().toString();
        }
        return received;
    }

    @Override
    public void performCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super.performCreateView(layoutInflater, viewGroup);
        this.mInflater = layoutInflater;
    }
}
