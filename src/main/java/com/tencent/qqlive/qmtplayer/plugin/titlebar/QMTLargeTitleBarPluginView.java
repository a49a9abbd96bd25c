/*
 * Container view for the large title bar. It inflates qmt_plugin_large_titlebar and lists four
 * component view models it can host. It swaps each component's view into its own ViewStub slot in
 * the layout. At bind time it registers an observer on the view model's padding field, so every
 * PaddingInfo set by supportNotchDisplay is applied to the root view. Showing and hiding slide the
 * bar vertically instead of the parent's alpha fade.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.component.MoreButtonComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.common.animation.TransOrientation;
import com.tencent.qqlive.plugin.common.animation.VisibleAnimationUtils;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.component.backbutton.BackButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.component.title.TitleComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton.VideoDefinitionTopButtonComponentViewModel;

import java.util.Arrays;
import java.util.List;

public class QMTLargeTitleBarPluginView extends QMTTitleBarPluginView {
    private boolean mIsVerticalStream;

    private OnDataChangedObserver<PaddingInfo> observer;

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.qmt_plugin_large_titlebar;
    }

    @NonNull
    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // Each class listed here has a matching branch in onInstallUIComponent. Adding a class
        // without a branch makes its install return false.
        return Arrays.asList(
                // 添加更多
                MoreButtonComponentViewModel.class,
                // 添加清晰度按钮
                VideoDefinitionTopButtonComponentViewModel.class,
                // 添加退出按钮
                BackButtonComponentViewModel.class,
                // 标题
                TitleComponentViewModel.class);
    }

    @Override
    public void onBindViewModel(@NonNull QMTTitleBarPluginViewModel viewModel) {
        observer = new OnDataChangedObserver<PaddingInfo>() {
            @Override
            public void onDataChanged(@Nullable final PaddingInfo oldData, @Nullable PaddingInfo newData) {
                // Only the new value is used and the old one is ignored. For example, landscape
                // with notch 40 pads the root view (40, 0, 40, 0).
                getView().setPadding(newData.getLeft(), newData.getTop(), newData.getRight(), newData.getBottom());
            }
        };
        viewModel.mPaddingField.addObserver(observer);

        // Copied once at bind time; later setIsVerticalStream calls on the view model do not
        // update this copy.
        mIsVerticalStream = viewModel.getIsVerticalStream();
    }

    @Override
    public boolean onInstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        View containerView = getView();
        // Without an inflated root there are no stubs to replace, so install reports failure.
        if (containerView == null) {
            return false;
        }
        Class<? extends VMTBaseUIComponentViewModel> vmClazz = uiComponentViewModel.getClass();
        View uiComponentView = uiComponentViewModel.getView();
        // Matching is by exact class, so a subclass of a listed view model falls through to false.
        if (vmClazz == BackButtonComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(containerView.findViewById(R.id.plugin_titlebar_back), uiComponentView);
            return true;
        } else if (vmClazz == TitleComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(containerView.findViewById(R.id.plugin_titlebar_title), uiComponentView);
            return true;
        } else if (vmClazz == VideoDefinitionTopButtonComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(containerView.findViewById(R.id.plugin_titlebar_definition_btn),
                    uiComponentView);
            return true;
        } else if (vmClazz == MoreButtonComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(containerView.findViewById(R.id.plugin_titlebar_more), uiComponentView);
            return true;
        }
        return false;
    }

    @Override
    public void onUninstallUIComponent(@NonNull VMTBaseUIComponentViewModel uiComponentViewModel) {
        // The parent swaps the component's view back into a ViewStub.
        super.onUninstallUIComponent(uiComponentViewModel);
    }

    @Override
    public void setVisibilityWithAnimation(int visibility) {
        // Reached from the parent's setVisibility. Showing slides the bar in from above, and any
        // other value slides it out upwards.
        if (visibility == View.VISIBLE) {
            VisibleAnimationUtils.showWithTransAnim(getView(), TransOrientation.FROM_UP);
        } else {
            VisibleAnimationUtils.hideWithTransAnim(getView(), TransOrientation.TO_UP);
        }
    }
}
