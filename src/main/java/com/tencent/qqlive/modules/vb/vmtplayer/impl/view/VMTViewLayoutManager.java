/*
 * Builds the player's view tree and manages plugin view models and UI components across their
 * lifetime. The constructor stacks a VMTPlayerLayout and a FrameLayout content layer inside a root
 * FrameLayout, and hands both to a SplitLayoutHelper. registerPluginViewModel records plugin view
 * models per plugin class. installPluginView installs them lazily, and setVisibility can also
 * trigger the install. removeViewFromLayout tears them down, and the MutexViewController applies
 * their visibility. Views that also act as UI component containers are added to and removed from
 * the UIComponentManager, which owns component placement. release clears view models, components
 * and views together.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.impl.MutexViewController;
import com.tencent.qqlive.modules.vb.vmtplayer.R;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.IVMTPluginUIContainer;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerTraceUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTViewUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout.SplitLayoutCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout.SplitLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 负责播放器View的管理。
 */
public class VMTViewLayoutManager implements IVMTLayoutManager {

    private static final String TAG = "VMTLayoutManager";

    private final UIComponentManager uiComponentManager;
    private VMTPlayerLayout layout;
    /**
     * Sibling of layout inside rootLayer, added after it; in split mode, views of view models that
     * opt into the split layer are placed here instead of in layout.
     */
    private FrameLayout contentLayer;
    private FrameLayout rootLayer;
    private final IVMTPlayerContext playerContext;
    private LayoutInflater layoutInflater;
    private SplitLayoutHelper splitLayoutManager;
    private final MutexViewController mutexGroupManager;
    /**
     * Keyed by plugin class, so view models registered by instances of the same class share one
     * list.
     */
    private final Map<Class<? extends VMTBasePlugin>, List<VMTBasePluginViewModel>>
            pluginViewModels; // Plugin与ViewModel的映射关系，用于播放结束后统一删除View。

    public VMTViewLayoutManager(IVMTPlayerContext playerContext, MutexViewController mutexViewController
            , SplitLayoutCallback splitLayoutProvider) {
        this.playerContext = playerContext;
        this.pluginViewModels = new ArrayMap<>();
        this.uiComponentManager = new UIComponentManager();
        this.mutexGroupManager = mutexViewController;
        initLayout(splitLayoutProvider);
    }

    private void initLayout(SplitLayoutCallback splitLayoutProvider) {
        layout = new VMTPlayerLayout(playerContext.getAppContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayer = new FrameLayout(playerContext.getAppContext()); // 主动归属 contentLayer 的外挂视图层
        rootLayer = new FrameLayout(playerContext.getAppContext());
        rootLayer.addView(layout);
        rootLayer.addView(contentLayer); // contentLayer 在前

        // SplitLayoutHelper receives both the content layer and the player layout;
        // installPluginView later asks it whether split mode is on.
        splitLayoutManager = new SplitLayoutHelper(splitLayoutProvider, contentLayer, layout);
    }

    public void installPluginView(VMTBasePluginViewModel viewModel) {
        playerContext.assertMainThread("VMTLayoutManaager.installPluginView must be called on the main thread ");
        // A view model that is already installed returns at once. onViewInstalled runs before
        // createVMView and is not undone when getVMView then returns null.
        if (viewModel.isViewInstalled()) {
            return;
        }
        viewModel.onViewInstalled();
        viewModel.createVMView();

        VMTBaseView vmView = viewModel.getVMView();
        if (vmView == null) {
            return;
        }

        // vmtView移动到对应的父容器上
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(playerContext.getAppContext());
        }
        vmView.performCreateView(layoutInflater, layout);
        View targetView = vmView.getView();
        if (targetView != null) {
            // The view goes to contentLayer only when split mode is on and the view model opts in;
            // otherwise the player layout places it by the view model's layer.
            if (splitLayoutManager.isInSplitMode() && viewModel.showInSplitLayer()) {
                contentLayer.addView(targetView); // 加入 contentLayer（已有条件判断无需调 addViewToSplitLayout）
            } else {
                layout.addView(viewModel);
            }
            targetView.setTag(R.id.vmt_view_identifier, viewModel.getDefaultViewIdentify());
            // The view is parented and tagged before onBindViewModel, and it is registered as a
            // container only after binding, so components attached by addContainer land in a bound
            // view.
            vmView.onBindViewModel(viewModel);


            // VMTView 同时作为 UI 组件容器时，注册到 uiComponentManager
            if (vmView instanceof IVMTPluginUIContainer) {
                uiComponentManager.addContainer((IVMTPluginUIContainer) vmView);
            }
        } else {
            // 只有ViewModel，没有View。
            vmView.onBindViewModel(viewModel);
        }

        String vmViewName = vmView.getClass().getSimpleName();
        VMTLayerEnum layer = viewModel.getLayer();
        new StringBuilder("installPluginView: view=").append(vmViewName).append(", layer=").append(layer);
    }

    @Override
    public void bringViewToEnd(VMTBasePluginViewModel viewModel) {
        playerContext.assertMainThread("VMTLayoutManager.bringViewToEnd must be called on the main thread ");
        VMTBaseView vmView = viewModel.getVMView();
        // A view model whose VMView or view was never created is ignored here, as it is in
        // bringViewToFront.
        if (vmView == null || vmView.getView() == null) {
            return;
        }
        layout.bringChildToEnd(vmView.getView(), viewModel.getLayer());
    }

    @Override
    public void bringViewToFront(VMTBasePluginViewModel viewModel) {
        playerContext.assertMainThread("VMTLayoutManager.bringViewToFront must be called on the main thread ");
        VMTBaseView vmView = viewModel.getVMView();
        if (vmView == null || vmView.getView() == null) {
            return;
        }

        layout.bringChildToFront(vmView.getView(), viewModel.getLayer());
    }

    /**
     * Order: plugin view models are cleared first, then UI components, then the views are removed
     * through the layout's LayerManager. The inner trace section covers only the view removal, and
     * each beginSection has a matching endSection.
     */
    public void release() {
        VMTPlayerLogger.i(TAG, "VMTLayoutManager.release invoked", playerContext);
        VMTPlayerTraceUtils.beginSection("vmtlayout_release");
        // 释放所有的viewModel
        for (List<VMTBasePluginViewModel> viewModels : pluginViewModels.values()) {
            for (VMTBasePluginViewModel viewModel : viewModels) {
                viewModel.clearViewModel();
            }
        }
        pluginViewModels.clear();

        uiComponentManager.clearAll();

        // 释放所有的view
        VMTPlayerTraceUtils.beginSection("vmtlayout_removeViews");
        layout.removeAllViews();
        VMTPlayerTraceUtils.endSection();
        VMTPlayerTraceUtils.endSection();
    }

    public void restoreViewFromTop(VMTBasePluginViewModel viewModel) {
        playerContext.assertMainThread("VMTLayoutManager.restoreViewFromTop must be called on the main thread ");
        // Resets the elevation set by bringViewToTop back to 0; z changes only the drawing order
        // among siblings, not the layer.
        setViewZ(viewModel, 0.f);
    }

    @Override
    public void registerPluginViewModel(VMTBasePlugin plugin, VMTBasePluginViewModel pluginViewModel) {
        // This only records the view model; the view is installed by installPluginView or by the
        // first setVisibility call that is not GONE. Registering again under the same plugin class
        // is ignored.
        List<VMTBasePluginViewModel> viewModels = pluginViewModels.get(plugin.getClass());
        if (viewModels == null) {
            viewModels = new ArrayList<>();
            pluginViewModels.put(plugin.getClass(), viewModels);
        }
        if (!viewModels.contains(pluginViewModel)) {
            viewModels.add(pluginViewModel);
            String pluginTag = plugin.getClass().getSimpleName();
            String viewModelTag = pluginViewModel.getClass().getSimpleName();
            VMTLayerEnum layer = pluginViewModel.getLayer();
            new StringBuilder("VMTLayoutManager.registerPluginView: plugin=").append(pluginTag)
                    .append(", viewModel=").append(viewModelTag).append(", layer=").append(layer);
        }
    }

    @Override
    public void registerUIComponent(@NonNull VMTBasePlugin plugin, @NonNull VMTBaseUIComponentViewModel uiViewModel) {
        // getClass() throws NullPointerException on a null argument, so nulls are rejected before
        // the manager is touched; the same pattern recurs below.
        plugin.getClass();
        uiViewModel.getClass();

        uiComponentManager.registerComponent(plugin, uiViewModel);
    }

    @Override
    public void setSplitAnimationProgress(VMTBaseSplitPluginViewModel splitPluginViewModel, float progress) {
        splitLayoutManager.setSplitAnimationProgress(splitPluginViewModel, progress);
    }

    @Override
    public void setVisibility(VMTBasePluginViewModel pluginViewModel, int visibility) {
        playerContext.assertMainThread("VMTLayoutManager.setVisibility must be called on the main thread ");
        // For split view models, setSplitMode is asked first, with setVisible true only for
        // VISIBLE; if it returns false nothing more happens. Outside split mode only GONE passes:
        // GONE goes on to hide the view, while INVISIBLE is logged and dropped.
        if (pluginViewModel instanceof VMTBaseSplitPluginViewModel) {
            boolean setVisible = visibility == View.VISIBLE;
            if (!splitLayoutManager.setSplitMode((VMTBaseSplitPluginViewModel) pluginViewModel, setVisible)) {
                return;
            }
            // 防止在分屏外显示分屏组件。
            if (!splitLayoutManager.isInSplitMode() && visibility != View.GONE) {
                VMTPlayerLogger.e(TAG, "VMTLayoutManager.setVisibility can not show SplitPluginViewModel", new Throwable());
                return;
            }

        }

        pluginViewModel.getClass();
        // The view is auto-installed only for values other than GONE, so hiding a view that was
        // never installed does not create it.
        if (!pluginViewModel.isViewInstalled() && visibility != View.GONE) { // 自动安装view，避免setVisibility时，view还没有安装导致的控制失败。
            installPluginView(pluginViewModel);
        }

        VMTBaseView vmView = pluginViewModel.getVMView();
        // The mutex controller, not this method, applies the visibility; a view model still
        // without a VMView after install is skipped.
        if (vmView != null) {
            mutexGroupManager.requestSetVisibility(pluginViewModel, visibility);
        }
    }

    @Override
    public void unregisterPluginViewModel(VMTBasePlugin plugin, VMTBasePluginViewModel pluginViewModel) {
        List<VMTBasePluginViewModel> viewModels = pluginViewModels.get(plugin.getClass());
        if (viewModels == null) {
            return;
        }
        // Only a view model actually in the plugin class's list is released, so repeated calls do
        // nothing.
        if (viewModels.remove(pluginViewModel)) {
            releaseViewModel(plugin, pluginViewModel);
            VMTViewUtils.checkActivityOnVmUnregisted(plugin, pluginViewModel);
        }
    }

    @Override
    public void unregisterUIComponent(VMTBasePlugin plugin, VMTBaseUIComponentViewModel componentViewModel) {
        plugin.getClass();
        componentViewModel.getClass();

        uiComponentManager.unregisterComponent(plugin, componentViewModel);
    }

    private void releaseViewModel(VMTBasePlugin plugin, VMTBasePluginViewModel viewModel) {
        plugin.getClass();
        viewModel.getClass();

        // View removal must come before clearViewModel, because removeViewFromLayout still reads
        // getVMView and getLayer from the view model.
        removeViewFromLayout(viewModel); // 删除对应的View
        viewModel.clearViewModel(); // 删除ViewModel与View的关联
    }

    public void bringViewToTop(VMTBasePluginViewModel viewModel) {
        playerContext.assertMainThread("VMTLayoutManager.bringViewToTop must be called on the main thread ");
        // Float.MAX_VALUE puts the view above any sibling with a finite z; restoreViewFromTop
        // undoes it by setting 0.
        setViewZ(viewModel, Float.MAX_VALUE);
    }

    public void setViewZ(VMTBasePluginViewModel viewModel, float z) {
        VMTBaseView vmView = viewModel.getVMView();
        View targetView = vmView != null ? vmView.getView() : null;
        // A view model with no VMView, or whose VMView has no view, is ignored.
        if (targetView != null) {
            targetView.setZ(z);
        }
    }

    public void notifyPluginChanged(VMTBasePlugin plugin) {
        plugin.getClass();

        uiComponentManager.onPluginChanged(plugin);
    }

    public View getRootView() {
        return rootLayer;
    }

    public void notifyPluginConfigChanged(VMTBasePlugin plugin) {
        List<VMTBasePluginViewModel> viewModels = pluginViewModels.get(plugin.getClass());

        // Plugin view models are notified before the plugin's UI components; a plugin class with
        // no view models still has its components notified.
        if (viewModels != null) {
            for (VMTBasePluginViewModel viewModel : viewModels) {
                viewModel.onViewConfigChanged();
            }
        }

        uiComponentManager.notifyConfigChanged(plugin);
    }

    public void removeViewFromLayout(VMTBasePluginViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        VMTBaseView vmView = viewModel.getVMView();

        if (vmView instanceof IVMTPluginUIContainer) {
            // Removing the view as a container first moves its UI components into the detached
            // list, where another container can take them.
            uiComponentManager.removeContainer((IVMTPluginUIContainer) vmView);
        }

        if (vmView != null) {
            View targetView = vmView.getView();
            if (targetView != null) {
                VMTLayerEnum layerEnum = viewModel.getLayer();
                if (layerEnum != null) {
                    layout.removeView(targetView, layerEnum);
                }
                // Removal is tried on contentLayer too, because in split mode the view may have
                // been placed there rather than in layout; ViewGroup.removeView does nothing for a
                // view that is not its child.
                contentLayer.removeView(targetView); // 保险从 contentLayer 移除
            }
            vmView.onUnbindViewModel();
        }
        // onViewUninstalled and the mutex notice run even when there is no VMView.
        viewModel.onViewUninstalled();

        mutexGroupManager.onViewDetached(viewModel);
    }

    public void unregisterPluginViewModels(VMTBasePlugin plugin) {
        plugin.getClass();
        // Components are unregistered before the view models are released, so their containers
        // still hold them when detachComponent calls onDestroyedUIComponent. In the reverse order,
        // removeContainer would move them to the detached list first, and their containers would
        // never be told.
        uiComponentManager.unregisterPlugin(plugin);

        List<VMTBasePluginViewModel> viewModels = pluginViewModels.remove(plugin.getClass());
        if (viewModels != null) {
            for (VMTBasePluginViewModel viewModel : viewModels) {
                releaseViewModel(plugin, viewModel);
                VMTViewUtils.checkActivityOnVmUnregisted(plugin, viewModel);
            }
        }
    }

    /**
     * Returns the layout's ViewCallbacks, so callers can add touch and configuration listeners on
     * the player root.
     */
    public ViewCallbacks observeRootView() {
        return layout.observeRootView();
    }

}
