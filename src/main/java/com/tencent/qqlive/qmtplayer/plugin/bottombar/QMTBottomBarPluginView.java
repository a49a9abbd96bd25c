/*
 * Hosts the small bottom bar: it inflates the bar layout once, swaps each supported component's
 * view into its placeholder stub, and animates showing and hiding. Binding a view model attaches
 * an observer to its screen-value field. updateScreenValue keeps the latest value in mScreenValue
 * and forwards it to the rotate button view model, either at once or when that component is
 * installed later. Visibility changes are also reported to the view model so plugin info knows
 * whether the bar is showing. The large bar subclass reuses installCommonUiComponent and the
 * visibility logic while overriding the layout, the component list and the animation.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.button.QMTVRVisionButtonViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.common.animation.VisibleAnimationUtils;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.DurationComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton.PlayButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar.ProcessBarComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.RotateButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton.ScreenValue;

import java.util.Arrays;
import java.util.List;

public class QMTBottomBarPluginView extends VMTBaseContainerView<QMTBottomBarPluginViewModel> {
    /**
     * Text size, in dp, for duration labels on this small bar; the large bar uses its own size.
     */
    private static final int DP_DURATION_TEXT_SIZE_SMALL = 9;
    /**
     * Set only while a rotate button is installed, so that screen-mode changes can be pushed into
     * it.
     */
    private RotateButtonComponentViewModel mRotateButtonViewModel;
    private OnDataChangedObserver<ScreenValue>
            mScreenValueObserver;
    private QMTBottomBarPluginViewModel mQMTBottomBarPluginViewModel;
    /**
     * Latest screen mode, kept so a rotate button installed after the change still starts with it.
     */
    protected ScreenValue mScreenValue;

    public QMTBottomBarPluginView() {
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // Components this bar can host; each has a matching branch in installCommonUiComponent.
        return Arrays.asList(PlayButtonComponentViewModel.class, DurationComponentViewModel.class,
                ProcessBarComponentViewModel.class, RotateButtonComponentViewModel.class, QMTVRVisionButtonViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Reuses an existing root view, so a repeated call does not inflate a second layout.
        return getView() != null ? getView() : inflater.inflate(R.layout.qmt_plugin_bottombar, parent, false);
    }

    @Override
    public void onBindViewModel(QMTBottomBarPluginViewModel bottomBarPluginViewModel) {
        if (bottomBarPluginViewModel == null) {
            return;
        }
        // Created on each bind and kept so that onUnbindViewModel can remove this exact observer.
        mScreenValueObserver = new DataChangedDispatcher(this, 25);
        bottomBarPluginViewModel.mScreenValueField.addObserver(mScreenValueObserver);
        mQMTBottomBarPluginViewModel = bottomBarPluginViewModel;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Components can only be placed once the root view exists.
        if (getView() == null) {
            return false;
        }
        return installCommonUiComponent(uiComponentViewModel, getView());
    }

    /**
     * Matches on the exact runtime class, so a subclass of a listed view model falls through and
     * returns false. Each match replaces a stub in the given root with the component's own view.
     */
    public boolean installCommonUiComponent(VMTBaseUIComponentViewModel uiComponentViewModel, View view) {
        Class<? extends VMTBaseUIComponentViewModel> cls = uiComponentViewModel.getClass();
        View viewStubContent = uiComponentViewModel.getView();
        if (cls == PlayButtonComponentViewModel.class) {
            ViewStubUtils.replaceFromViewStub(view.findViewById(R.id.plugin_bottombar_play), viewStubContent);
            return true;
        } else if (cls == RotateButtonComponentViewModel.class) {
            mRotateButtonViewModel = (RotateButtonComponentViewModel) uiComponentViewModel;
            // The rotate button gets the current screen mode right away, because it may be
            // installed after the mode was last set.
            mRotateButtonViewModel.mScreenValueField.set(mScreenValue);
            ViewStubUtils
                    .replaceFromViewStub(view.findViewById(R.id.plugin_bottombar_rotate), viewStubContent);
            return true;
        } else if (cls == ProcessBarComponentViewModel.class) {
            ViewStubUtils
                    .replaceFromViewStub(view.findViewById(R.id.plugin_bottombar_processbar), viewStubContent);
            return true;
        } else if (cls == DurationComponentViewModel.class) {
            // The duration stub is picked per component by getDurationTextViewId rather than by a
            // fixed id.
            ViewStubUtils.replaceFromViewStub(
                    view.findViewById(getDurationTextViewId((DurationComponentViewModel) uiComponentViewModel)),
                         viewStubContent);
            // Resized after placement; content that isn't a TextView keeps its size.
            setDurationTextSize(viewStubContent, DP_DURATION_TEXT_SIZE_SMALL);
            return true;
        } else if (cls == QMTVRVisionButtonViewModel.class) {
            ViewStubUtils
                    .replaceFromViewStub(view.findViewById(R.id.plugin_bottombar_vr_vision), viewStubContent);
            return true;
        }
        return false;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
        // Cleared whichever component is removed, so updateScreenValue stops forwarding until a
        // rotate button is installed again.
        mRotateButtonViewModel = null;
    }

    @Override
    public void onUnbindViewModel() {
        if (mQMTBottomBarPluginViewModel != null) {
            // Removes the observer added in onBindViewModel so screen-value changes no longer
            // reach this view.
            mQMTBottomBarPluginViewModel.mScreenValueField.removeObserver(mScreenValueObserver);
        }
        mQMTBottomBarPluginViewModel = null;
    }

    @Override
    public void setVisibility(int visibility) {
        if (getView() == null) {
            return;
        }
        if (mQMTBottomBarPluginViewModel != null) {
            // Reports the intended state to plugin info before any animation starts.
            mQMTBottomBarPluginViewModel.updatePluginInfoViewVisible(visibility == View.VISIBLE);
        }
        // Animates when showing, or when hiding a bar that is currently visible. Hiding a bar that
        // is already not visible skips the animation and goes straight to the base setter. The
        // overridable setVisibilityWithAnimation lets subclasses change the effect.
        if (visibility == View.VISIBLE || getView().getVisibility() == View.VISIBLE) {
            setVisibilityWithAnimation(visibility);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void updateScreenValue(ScreenValue oldValue, ScreenValue newValue) {
        // Stored even when no rotate button exists, so installCommonUiComponent can apply it
        // later.
        mScreenValue = newValue;
        if (mRotateButtonViewModel != null) {
            mRotateButtonViewModel.mScreenValueField.set(newValue);
        }
    }

    /**
     * The size is in dp via TypedValue.COMPLEX_UNIT_DIP, so a value of 9 scales with screen
     * density.
     */
    public void setDurationTextSize(View durationView, int dpSize) {
        if (!(durationView instanceof TextView)) {
            return;
        }
        ((TextView) durationView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
    }

    /**
     * The small bar fades in or out with an alpha animation; the large bar overrides this with a
     * slide.
     */
    public void setVisibilityWithAnimation(int visibility) {
        if (visibility == View.VISIBLE) {
            VisibleAnimationUtils.showWithAlphaAnim(getView());
        } else {
            VisibleAnimationUtils.hideWithAlphaAnim(getView());
        }
    }

    /**
     * Type 1 maps to the total-time stub and every other value to the current-time stub.
     */
    public int getDurationTextViewId(DurationComponentViewModel viewModel) {
        return 1 == viewModel.getDurationType()
                ? R.id.plugin_bottombar_totaltime : R.id.plugin_bottombar_curtime;
    }
}
