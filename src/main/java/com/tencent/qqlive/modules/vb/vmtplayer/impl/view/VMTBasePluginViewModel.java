/*
 * Base view model for a plugin view placed in a layer of the player layout, with every layout
 * operation delegated to the layout manager. Each method fetches the manager through
 * getLayoutManager and does nothing when it is null, which happens while the plugin is not
 * initialized. Registering and unregistering pass this view model together with its plugin, and a
 * visibility change reaches the manager only after registration has succeeded.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

@Keep
public abstract class VMTBasePluginViewModel extends VMTBaseViewModel {
    public VMTBasePluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    public final void bringToEnd() {
        VMTViewLayoutManager manager = this.getLayoutManager();
        if (manager != null) {
            manager.bringViewToEnd(this);
        }
    }

    public final void bringToFront() {
        VMTViewLayoutManager manager = this.getLayoutManager();
        if (manager != null) {
            manager.bringViewToFront(this);
        }
    }

    @Deprecated
    public void bringToTop() {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.bringViewToTop(this);
        }
    }

    public abstract VMTLayerEnum getLayer();

    /**
     * VMTBaseSplitPluginViewModel overrides this with a final true.
     */
    public boolean showInSplitLayer() {
        return false;
    }

    @Override
    public final boolean onRegisterViewModel() {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.registerPluginViewModel(this.mPlugin, this);
            // registerViewModel stores this result in mIsRegistered.
            return true;
        }
        return false;
    }

    @Override
    public final void onUnregisterViewModel() {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.unregisterPluginViewModel(this.mPlugin, this);
        }
    }

    @Override
    public void onViewConfigChanged() {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (this.mIsViewCreated && layoutManager != null) {
            // 动态切换View
            if (this.getViewType() != this.mCurrentViewType) {
                // 当前的View是否显示着
                int visibility = this.getVMView().getVisibility();
                // The visibility above is read before removal and clearing, while the old view
                // still exists, so the same value can be passed back to the manager afterwards.
                layoutManager.removeViewFromLayout(this);
                this.clearView();
                layoutManager.setVisibility(this, visibility);
            }
        }
    }

    @Deprecated
    public void restoreFromTop() {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.restoreViewFromTop(this);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Calling super first lets the base register this view model, so the check below sees the
        // new state; for example GONE on an unregistered model leaves it unregistered and never
        // reaches the manager.
        super.setVisibility(visibility);
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (this.mIsRegistered && layoutManager != null) {
            layoutManager.setVisibility(this, visibility);
        }
    }

    @Deprecated
    public void setZOrder(float z) {
        VMTViewLayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setViewZ(this, z);
        }
    }
}
