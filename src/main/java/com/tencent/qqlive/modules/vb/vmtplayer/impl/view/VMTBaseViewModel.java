/*
 * Base of the player's view models: it keeps the created, installed and registered flags and
 * builds the view by reflection from a view type that the plugin's view config may override. It
 * looks up the layout manager from the plugin's player context. The constructor records each
 * class's mutex group names in VMTMutexGroupIndex once per class. setVisibility may call
 * registerViewModel, whose outcome comes from the subclass's onRegisterViewModel.
 * unregisterViewModel resets the registered and installed flags, and clearView only discards the
 * view while it is not installed.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.view.View;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.MutexGroupViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.mutexgroup.VMTMutexGroupIndex;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.util.List;

import mutex.MutexGroup;

@Keep
public abstract class VMTBaseViewModel extends MutexGroupViewModel {
    final VMTBasePlugin<?, ?, ?> mPlugin;
    VMTViewLayoutManager mLayoutManager;
    Class<? extends VMTBaseView<?>> mCurrentViewType;
    protected boolean mIsViewCreated;
    protected boolean mIsViewInstalled;
    /**
     * Holds the result of onRegisterViewModel; while it is false, getLayoutManager drops its
     * cached manager.
     */
    boolean mIsRegistered;

    public VMTBaseViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        this.mIsViewCreated = false;
        this.mIsViewInstalled = false;
        this.mIsRegistered = false;
        Class<?> clazz = this.getClass();
        // A class without @MutexGroup is stored with a null group so the annotation is not read
        // again for that class.
        if (!VMTMutexGroupIndex.contains(clazz)) {
            MutexGroup annotation = clazz.getAnnotation(MutexGroup.class);
            if (annotation != null) {
                for (String groupName : annotation.groupName()) {
                    VMTMutexGroupIndex.put(clazz, groupName);
                }
            } else {
                VMTMutexGroupIndex.put(clazz, null);
            }
        }
        this.mPlugin = plugin;
    }

    public final void assertMainThread() {
        if (this.mPlugin.isInited()) {
            IVMTPlayerContext context = this.mPlugin.getContext();
            if (context != null) {
                context.assertMainThread(null);
            }
        }
    }

    public final void clearView() {
        // An installed view is kept, so callers unregister or uninstall before clearing.
        if (!this.mIsViewInstalled) {
            this.mIsViewCreated = false;
            this.mBindingView = null;
            this.mCurrentViewType = null;
        }
    }

    /**
     * Resets the flags and the cached manager without calling onUnregisterViewModel, so the
     * manager is not told.
     */
    public final void clearViewModel() {
        this.mIsViewInstalled = false;
        this.mIsRegistered = false;
        this.mLayoutManager = null;
    }

    public void createVMView() {
        // Further calls do nothing until clearView resets the flag.
        if (this.mIsViewCreated) {
            return;
        }
        this.mCurrentViewType = this.getViewType();
        if (this.mCurrentViewType != null) {
            try {
                this.mBindingView = this.mCurrentViewType.newInstance();
                // The Activity is looked up through the plugin's context each time it is asked
                // for.
                this.mBindingView.setActivityCallback(() -> mPlugin.getContext().getActivityContext());
                this.mIsViewCreated = true;
            } catch (IllegalAccessException | InstantiationException exception) {
                // mIsViewCreated stays false here, so the next createVMView tries again.
                VMTPlayerLogger.e("VMTBaseUIComponentViewModel", "Failed to create the UIComponent object using reflection！",
                        exception, this.mPlugin.getContext());
            }
        } else {
            // A null view type counts as created with no view, so getVMView returns null.
            this.mIsViewCreated = true;
        }
    }

    public abstract Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType();

    public final VMTViewLayoutManager getLayoutManager() {
        if (this.mPlugin == null || !this.mPlugin.isInited()) {
            return null;
        }
        // Until registration succeeds, every call looks the manager up again.
        if (!this.mIsRegistered) {
            this.mLayoutManager = null;
        }
        if (this.mLayoutManager == null) {
            this.mLayoutManager = (VMTViewLayoutManager) this.mPlugin.getContext().getPlayerService("LayoutManager");
        }
        return this.mLayoutManager;
    }

    public final VMTBaseView<? extends VMTBaseViewModel> getVMView() {
        return this.mBindingView;
    }

    public final View getView() {
        if (this.mBindingView == null) {
            return null;
        }
        return this.mBindingView.getView();
    }

    public Class<? extends VMTBaseView<?>> getViewType() {
        Class defaultViewType = this.getDefaultViewType();
        VMTBasePluginViewConfig config = this.mPlugin.getViewConfig();
        if (config != null) {
            List<?> supportedViews = config.getSupportedCustomizableViews();
            // A null list lets every view model class be customized; otherwise this class must be
            // listed, and a non-null configured type replaces the default.
            if (supportedViews == null || supportedViews.contains(getClass())) {
                Class customizeView = config.getViewType(getClass());
                if (customizeView != null) {
                    defaultViewType = customizeView;
                }
            }
        }
        return defaultViewType;
    }

    public final int getVisibility() {
        // Reports GONE until installed, even if the view exists.
        if (this.mBindingView != null && this.mIsViewInstalled) {
            return this.mBindingView.getVisibility();
        }
        return View.GONE;
    }

    public final boolean isViewInstalled() {
        return this.mIsViewInstalled;
    }

    public final boolean isViewModelRegistered() {
        return this.mIsRegistered;
    }

    public abstract boolean onRegisterViewModel();

    public abstract void onUnregisterViewModel();

    public abstract void onViewConfigChanged();

    /**
     * View安装后回调
     */
    public void onViewInstalled() {
        this.mIsViewInstalled = true;
    }

    public void onViewUninstalled() {
        this.mIsViewInstalled = false;
    }

    public boolean registerViewModel() {
        if (!this.mIsRegistered) {
            this.mIsRegistered = this.onRegisterViewModel();
            // A failed registration also drops the cached manager.
            if (!this.mIsRegistered) {
                this.mLayoutManager = null;
            }
            // Runs on every attempt from the unregistered state, whether it succeeds or not, and
            // resets the view to INVISIBLE.
            if (this.mBindingView != null) {
                this.mBindingView.setVisibility(View.INVISIBLE);
            }
        }
        return this.mIsRegistered;
    }

    public void setVisibility(int visibility) {
        // Nothing happens before the plugin is initialized; the base only ensures registration and
        // leaves applying the visibility to subclasses.
        if (!this.mPlugin.isInited()) return;
        this.assertMainThread();
        // Hiding a model that is not registered is a no-op rather than a reason to register it.
        if (visibility == View.GONE && !this.mIsRegistered) {
            return;
        }
        // 检查一下当前的View是不是当前配置的View类型，如果不是，要清空老View，重新创建
        if (!this.mIsViewInstalled && this.mIsViewCreated
                && (this.mBindingView == null ? null : this.mBindingView.getClass()) != this.getViewType()) {
            this.clearView();
        }
        this.registerViewModel();
    }

    public void unregisterViewModel() {
        // Also clears the installed flag, which lets clearView drop the view afterwards.
        if (this.mIsRegistered) {
            this.onUnregisterViewModel();
            this.mIsRegistered = false;
            this.mIsViewInstalled = false;
        }
    }
}
