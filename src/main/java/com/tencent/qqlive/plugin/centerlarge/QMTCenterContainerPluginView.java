/*
 * Container view for the center bar. It inflates a layout holding a right slide area and stub
 * slots, and swaps the lock icon and screenshot icon components into those slots. It also applies
 * the view model's padding and right-slide visibility fields. Binding registers two observers,
 * which unbind removes. setVisibility reports whether the view is visible back to the view model
 * so the shared info stays current.
 */
package com.tencent.qqlive.plugin.centerlarge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.lockscreen.component.lock.QMTLockIconComponentVM;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.QMTScreenShotIconComponentVM;

import java.util.Arrays;
import java.util.List;

public class QMTCenterContainerPluginView extends VMTBaseContainerView<QMTCenterContainerPluginVM> {

    private OnDataChangedObserver<PaddingInfo> mPaddingValueObserver;
    private OnDataChangedObserver<Integer> mRightSlideVisibilityObserver;
    private View mRightSlideArea;
    private QMTCenterContainerPluginVM mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView) {
        // Returns the existing view on repeated creation, so installed components and the right
        // slide reference are kept.
        if (getView() != null) {
            return getView();
        }

        View rootLayout = inflater.inflate(R.layout.qmt_plugin_center_container, rootView, false);
        mRightSlideArea = rootLayout.findViewById(R.id.plugin_center_right_slide);
        return rootLayout;
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // Only these two component types are offered, and onInstallUIComponent handles exactly
        // these two.
        return Arrays.asList(QMTLockIconComponentVM.class, QMTScreenShotIconComponentVM.class);
    }


    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {

        View rootLayout = getView();
        // Without an inflated layout there are no stubs to replace, so installation reports
        // failure.
        if (rootLayout == null) {
            return false;
        }

        // An exact class match is required, so a subclass of either component view model falls
        // through and returns false.
        if (uiComponentViewModel.getClass() == QMTLockIconComponentVM.class) {
            View stubIconLockLayout = rootLayout.findViewById(R.id.plugin_lock_icon);
            ViewStubUtils.replaceFromViewStub(stubIconLockLayout, uiComponentViewModel.getView());
            return true;
        }

        if (uiComponentViewModel.getClass() == QMTScreenShotIconComponentVM.class) {
            View stubIconScreenShotLayout = rootLayout.findViewById(R.id.plugin_screen_shot_icon);
            ViewStubUtils.replaceFromViewStub(stubIconScreenShotLayout, uiComponentViewModel.getView());
            return true;
        }

        return false;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Every component's view is passed to replaceToViewStub here, whatever its type.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }

    @Override
    public void onBindViewModel(QMTCenterContainerPluginVM viewModel) {
        mViewModel = viewModel;

        mPaddingValueObserver = new OnDataChangedObserver<PaddingInfo>() {
            @Override
            public void onDataChanged(PaddingInfo oldValue, PaddingInfo newValue) {
                // Padding goes on the root layout; supportNotchDisplay, the only setter of this
                // field shown, always passes a non-null PaddingInfo.
                getView().setPadding(newValue.getLeft(), newValue.getTop(), newValue.getRight(), newValue.getBottom());
            }
        };
        viewModel.mPaddingField.addObserver(mPaddingValueObserver);

        mRightSlideVisibilityObserver = new OnDataChangedObserver<Integer>() {
            @Override
            public void onDataChanged(Integer oldValue, Integer newValue) {
                // A null visibility leaves the right slide area as it is.
                if (newValue != null) {
                    mRightSlideArea.setVisibility(newValue);
                }
            }
        };
        viewModel.mRightSlideVisibilityField.addObserver(mRightSlideVisibilityObserver);
    }

    @Override
    public void onUnbindViewModel() {
        // Removal needs both a bound view model and an observer, so unbinding before any bind
        // skips it.
        if (mViewModel != null && mPaddingValueObserver != null) {
            mViewModel.mPaddingField.removeObserver(mPaddingValueObserver);
        }
        if (mViewModel != null && mRightSlideVisibilityObserver != null) {
            mViewModel.mRightSlideVisibilityField.removeObserver(mRightSlideVisibilityObserver);
        }
        mPaddingValueObserver = null;
        mRightSlideVisibilityObserver = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mViewModel != null) {
            // Only VISIBLE counts as showing; INVISIBLE and GONE both report not showing.
            mViewModel.updatePluginInfoViewVisible(visibility == View.VISIBLE);
        }
    }
}
