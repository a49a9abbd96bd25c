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

    /**
     * Returns false when this container has no view yet or the component is bound to another
     * container type. A component with no view class counts as installed without any view being
     * added.
     */
    private boolean installUIComponent(VMTBaseUIComponentViewModel obj) {
        if (this.getView() == null) {
            return false;
        }
        if (!obj.supportContainerType(this.getClass())) {
            return false;
        }
        obj.createVMView();
        VMTBaseView vmView = obj.getVMView();
        if (vmView == null) {
            return true;
        }
        vmView.performCreateView(this.mInflater, (ViewGroup) this.getView());
        // Installed state, binding and any visibility set before install are applied only after
        // the subclass accepts the view.
        boolean installed = this.onInstallUIComponent(obj);
        if (installed) {
            obj.onViewInstalled();
            vmView.onBindViewModel((VMTBaseViewModel) obj);
            obj.consumeDelayedVisibility();
        }
        return installed;
    }

    @Override
    public final void onDestroyedUIComponent(VMTBaseUIComponentViewModel baseUIComponentViewModel) {
        VMTBaseView<? extends VMTBaseViewModel> vMTBaseView = baseUIComponentViewModel.getVMView();
        if (vMTBaseView != null) {
            this.getClass().toString();
            baseUIComponentViewModel.getClass().toString();
            // Uninstalls before unbinding so the subclass still sees a bound view while removing
            // it.
            this.onUninstallUIComponent(baseUIComponentViewModel);
            vMTBaseView.onUnbindViewModel();
        }
    }

    @Override
    public final boolean onReceivedUIComponent(VMTBaseUIComponentViewModel obj) {
        List<?> list = this.getSupportedUIComponentVMs();
        View view = this.getView();
        boolean received = false;
        if (view == null) {
            return false;
        }
        if (list == null) {
            return false;
        }
        // The component class must be listed exactly; subclasses of a listed class are not
        // matched.
        if (list.contains(obj.getClass()) && this.installUIComponent(obj)) {
            received = true;
        }
        if (received) {
            this.getClass().toString();
            obj.getClass().toString();
        }
        return received;
    }

    @Override
    public void performCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super.performCreateView(layoutInflater, viewGroup);
        // The inflater is kept so component views can later be created inside this container's
        // view.
        this.mInflater = layoutInflater;
    }
}
