/*
 * View model for a UI component that is installed into a container view instead of directly into
 * the layout. A visibility set before the container installs it is held in mDelayedVisibility, and
 * the container replays it through consumeDelayedVisibility. Registration goes through the layout
 * manager's UI component calls, and bindContainerType can tie the component to one container
 * class.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

@Keep
public abstract class VMTBaseUIComponentViewModel extends VMTBaseViewModel {
    /**
     * Null lets any container host the component.
     */
    private Class<? extends VMTBaseContainerView> mBindContainerType;
    private Integer mDelayedVisibility;

    public VMTBaseUIComponentViewModel(VMTBasePlugin<?, ?, ?> baseVMTPlugin) {
        super(baseVMTPlugin);
    }

    public void bindContainerType(Class<? extends VMTBaseContainerView> containerType) {
        this.mBindContainerType = containerType;
    }

    public void consumeDelayedVisibility() {
        Integer delayedVisibility = this.mDelayedVisibility;
        if (delayedVisibility != null) {
            this.setVisibility(delayedVisibility);
        }
    }

    public Integer getDelayedVisibility() {
        return this.mDelayedVisibility;
    }

    @Override
    public final boolean onRegisterViewModel() {
        if (this.getLayoutManager() != null) {
            this.getLayoutManager().registerUIComponent(this.mPlugin, this);
            return true;
        }
        return false;
    }

    @Override
    public final void onUnregisterViewModel() {
        if (this.getLayoutManager() != null) {
            this.getLayoutManager().unregisterUIComponent(this.mPlugin, this);
        }
    }

    @Override
    public void onViewConfigChanged() {
        if (this.mIsRegistered && this.getViewType() != this.mCurrentViewType) {
            // An earlier pending value wins; the visibility is copied from the current view only
            // when nothing is pending.
            if (this.mDelayedVisibility == null && this.getVMView() != null) {
                this.mDelayedVisibility = this.getVMView().getVisibility();
            }
            // Unregistering clears the installed flag, which clearView needs before it drops the
            // old view; registering again then lets the new view type be installed.
            this.unregisterViewModel();
            this.clearView();
            this.registerViewModel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!this.isViewInstalled()) {
            // For example VISIBLE set before install is stored here, then applied and reset to
            // null when the container calls consumeDelayedVisibility.
            this.mDelayedVisibility = visibility;
            return;
        }
        if (this.getVMView() != null) {
            this.getVMView().setVisibility(visibility);
        }
        this.mDelayedVisibility = null;
    }

    public boolean supportContainerType(Class<? extends VMTBaseContainerView> containerType) {
        Class<? extends VMTBaseContainerView> bindContainerType = this.mBindContainerType;
        if (bindContainerType == null) {
            return true;
        }
        return bindContainerType == containerType;
    }
}
