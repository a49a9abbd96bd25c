/*
 * Container view for the small title bar. It inflates qmt_plugin_titlebar only once and places the
 * cast screen entry into the plugin_titlebar_more stub. On uninstall it swaps component views back
 * into stubs. It keeps the bound view model so each visibility change is mirrored into the shared
 * view-showing flag. It then either sets visibility directly or animates it with an alpha fade.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.component.MoreButtonComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.castscreen.view.entry.QMTCastScreenEntryVm;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.common.animation.VisibleAnimationUtils;

import java.util.Arrays;
import java.util.List;

public class QMTTitleBarPluginView extends VMTBaseContainerView<QMTTitleBarPluginViewModel> {
    
    private QMTTitleBarPluginViewModel mViewModel;

    @LayoutRes
    public int getLayoutId() {
        return R.layout.qmt_plugin_titlebar;
    }

    @NonNull
    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Arrays.asList(
            // 添加更多
            MoreButtonComponentViewModel.class,
            // 添加投屏
            QMTCastScreenEntryVm.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Returns the already inflated root so repeated calls do not inflate the layout again.
        if (getView() != null) {
            return getView();
        }
        // attachToRoot is false, so adding the view to the container is left to the caller.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public boolean onInstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        View containerView = getView();
        if (containerView == null) {
            return false;
        }
        Class<? extends VMTBaseUIComponentViewModel> vmClazz = uiComponentViewModel.getClass();
        View uiComponentView = uiComponentViewModel.getView();
        // The cast entry takes the plugin_titlebar_more stub. Any other view model, matched by
        // exact class, returns false.
        if (vmClazz == QMTCastScreenEntryVm.class) {
            ViewStubUtils.replaceFromViewStub(containerView.findViewById(R.id.plugin_titlebar_more), uiComponentView);
            return true;
        }
        return false;
    }

    @Override
    public void onUninstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Puts a ViewStub back in place of the component's view, so the slot can be filled again.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }

    @Override
    public void onBindViewModel(@NonNull QMTTitleBarPluginViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {

    }

    @Override
    public void setVisibility(int visibility) {
        if (getView() == null) {
            return;
        }

        if (mViewModel != null) {
            // The shared flag records the requested state before any animation starts, so readers
            // see it immediately.
            mViewModel.updatePluginInfoViewVisible(View.VISIBLE == visibility);
        }
        // Hiding a bar that is not visible sets visibility directly. Every other case goes through
        // setVisibilityWithAnimation: for example, GONE while INVISIBLE is direct, and GONE while
        // VISIBLE fades out.
        if (visibility != View.VISIBLE && getView().getVisibility() != View.VISIBLE) {
            super.setVisibility(visibility);
        } else {
            setVisibilityWithAnimation(visibility);
        }
    }

    public void setVisibilityWithAnimation(int visibility) {
        if (visibility == View.VISIBLE) {
            VisibleAnimationUtils.showWithAlphaAnim(getView());
        } else {
            VisibleAnimationUtils.hideWithAlphaAnim(getView());
        }
    }
}
