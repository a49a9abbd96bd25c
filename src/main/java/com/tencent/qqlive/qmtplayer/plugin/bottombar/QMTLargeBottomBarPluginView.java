/*
 * Large variant of the bottom bar view: it inflates the large layout, adds definition and speed
 * buttons to the hosted components, draws duration labels at 12 dp, and slides the bar from or to
 * the bottom edge instead of fading it. On bind it also observes the view model's padding field
 * and applies each value to the root view, which is how notch insets computed by the view model
 * reach the screen. Rotate button tracking and visibility reporting come from the small bar view.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.button.SpeedButtonComponentViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.button.QMTVRVisionButtonViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.common.animation.TransOrientation;
import com.tencent.qqlive.plugin.common.animation.VisibleAnimationUtils;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.DurationComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton.PlayButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ProcessBarComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.RotateButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.button.DefinitionButtonComponentViewModel;

import java.util.Arrays;
import java.util.List;

public class QMTLargeBottomBarPluginView extends QMTBottomBarPluginView {

    /**
     * Duration label size in dp for the large bar, used in place of the small bar's 9 dp.
     */
    private static final int DP_DURATION_TEXT_SIZE_LARGE = 12;

    /**
     * Applies padding from the view model to the root view; a new one is registered on each bind.
     */
    private OnDataChangedObserver<PaddingInfo> mPaddingValueObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return getView() != null ? getView() : inflater.inflate(R.layout.qmt_plugin_bottombar_large, parent, false);
    }

    @Override
    public void onBindViewModel(QMTBottomBarPluginViewModel bottomBarPluginViewModel) {
        // The base bind runs first to attach the screen-value observer.
        super.onBindViewModel(bottomBarPluginViewModel);
        mPaddingValueObserver = new OnDataChangedObserver<PaddingInfo>() {
            @Override
            public void onDataChanged(PaddingInfo oldValue, PaddingInfo newValue) {
                // All four sides come from the PaddingInfo, so each new value fully replaces the
                // earlier padding.
                getView().setPadding(newValue.getLeft(), newValue.getTop(), newValue.getRight(), newValue.getBottom());
            }
        };
        bottomBarPluginViewModel.mPaddingField.addObserver(mPaddingValueObserver);
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // The same components as the small bar plus the definition and speed buttons; each has an
        // install branch here or in installCommonUiComponent.
        return Arrays.asList(PlayButtonComponentViewModel.class, DurationComponentViewModel.class,
                ProcessBarComponentViewModel.class, RotateButtonComponentViewModel.class,
                DefinitionButtonComponentViewModel.class, SpeedButtonComponentViewModel.class,
                QMTVRVisionButtonViewModel.class);
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        View rootView = getView();
        if (rootView == null) {
            return false;
        }
        Class<? extends VMTBaseUIComponentViewModel> cls = uiComponentViewModel.getClass();
        View viewStubContent = uiComponentViewModel.getView();
        // Duration is handled before the shared code so the label gets the large size; the shared
        // branch would apply 9 dp instead.
        if (cls == DurationComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(
                    rootView.findViewById(getDurationTextViewId((DurationComponentViewModel) uiComponentViewModel)),
                    viewStubContent);
            setDurationTextSize(viewStubContent, DP_DURATION_TEXT_SIZE_LARGE);
            return true;
        }
        // Definition and speed buttons are tried next, and anything else falls back to the shared
        // installer.
        return installUiComponentView(uiComponentViewModel, rootView);
    }

    private boolean installUiComponentView(VMTBaseUIComponentViewModel uiComponentViewModel, View rootView) {
        Class<? extends VMTBaseUIComponentViewModel> cls = uiComponentViewModel.getClass();
        View viewStubContent = uiComponentViewModel.getView();
        if (cls == DefinitionButtonComponentViewModel.class) {
            ViewStubUtils
                    .replaceFromViewStub(rootView.findViewById(R.id.plugin_bottombar_definition), viewStubContent);
            return true;
        } else if (cls == SpeedButtonComponentViewModel.class) {
            ViewStubUtils
                    .replaceFromViewStub(rootView.findViewById(R.id.plugin_bottombar_speed), viewStubContent);
            return true;
        }
        // Only exact class matches are installed; unmatched classes end up returning false from
        // installCommonUiComponent.
        return installCommonUiComponent(uiComponentViewModel, rootView);
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Adds nothing: the base puts the component view back into its stub and clears the rotate
        // button reference.
        super.onUninstallUIComponent(uiComponentViewModel);
    }

    @Override
    public void setVisibilityWithAnimation(int visibility) {
        if (visibility == View.VISIBLE) {
            // Called from the inherited setVisibility, so the large bar slides in from below when
            // shown and out downward when hidden.
            VisibleAnimationUtils.showWithTransAnim(getView(), TransOrientation.FROM_DOWN);
        } else {
            VisibleAnimationUtils.hideWithTransAnim(getView(), TransOrientation.TO_DOWN);
        }
    }
}
