/*
 * Renders the lock overlay. It inflates the container layout once, swaps the unlock icon and
 * progress bar component views into their ViewStub slots, and applies the view model's notch
 * padding to the root. Binding registers the padding observer and attaches the click and touch
 * listeners to the root; unbinding removes the observer and clears both listeners.
 */
package com.tencent.qqlive.plugin.lockscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.plugin.lockscreen.component.process.QMTLockProcessBarComponentVM;
import com.tencent.qqlive.plugin.lockscreen.component.unlock.QMTUnLockIconComponentVM;
import com.tencent.qqlive.plugin.lockscreen.mask.OnDispatchTouchEventListener;
import com.tencent.qqlive.plugin.lockscreen.mask.QMTPlayerLockScreenRootView;

import java.util.Arrays;
import java.util.List;

public class QMTLockScreenPluginView extends VMTBaseContainerView<QMTLockScreenPluginVM> {

    /**
     * Kept in a field so the same observer instance can be removed in onUnbindViewModel.
     */
    private final OnDataChangedObserver<Integer> mPaddingHorizonObserver = this::supportNotchDisplay;

    /**
     * Remembered at bind time because onUnbindViewModel receives no view model.
     */
    private QMTLockScreenPluginVM mLockScreenPluginVM;

    /**
     * Listeners are set only when the root is a QMTPlayerLockScreenRootView; any other root gets
     * none, with no error.
     */
    private void setRootViewListener(@Nullable View.OnClickListener onClickListener, @Nullable OnDispatchTouchEventListener onDispatchTouchEventListener) {
        View rootView = getView();
        if (!(rootView instanceof QMTPlayerLockScreenRootView)) {
            return;
        }
        QMTPlayerLockScreenRootView playerLockScreenRootView = (QMTPlayerLockScreenRootView) rootView;
        playerLockScreenRootView.setOnClickListener(onClickListener);
        playerLockScreenRootView.setDispatchTouchEventListener(onDispatchTouchEventListener);
    }

    /**
     * A null height counts as 0, which clears the side padding. Top and bottom padding are kept,
     * and setPadding is skipped when both sides already match: left 40 and right 40 with a new
     * value of 40 changes nothing.
     */
    public void supportNotchDisplay(@Nullable Integer oldValue, @Nullable Integer newValue) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        if (newValue == null) {
            newValue = 0;
        }
        int paddingLeft = rootView.getPaddingLeft();
        int paddingRight = rootView.getPaddingRight();
        if (paddingLeft != newValue || paddingRight != newValue) {
            rootView.setPadding(newValue, rootView.getPaddingTop(), newValue, rootView.getPaddingBottom());
        }
    }

    @NonNull
    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // 列出支持的组件列表
        return Arrays.asList(QMTUnLockIconComponentVM.class, QMTLockProcessBarComponentVM.class);
    }

    @Override
    public void onBindViewModel(@Nullable QMTLockScreenPluginVM viewModel) {
        if (viewModel == null) {
            return;
        }
        mLockScreenPluginVM = viewModel;
        /* 在这里添加对 ViewModel 的观察者 */
        viewModel.mPaddingHorizontalField.addObserver(mPaddingHorizonObserver);
        setRootViewListener(viewModel.mOnClickListener, viewModel.mOnDispatchTouchEventListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Returns the existing root instead of inflating a second copy.
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_player_lock_screen_layout_container, container, false);
    }

    @Override
    public boolean onInstallUIComponent(@NonNull VMTBaseUIComponentViewModel component) {
        View view = getView();
        if (view == null) {
            return false;
        }
        // ViewStub 反注入
        if (component.getClass() == QMTUnLockIconComponentVM.class) {
            View viewStub = view.findViewById(R.id.player_screen_lock_icon);
            ViewStubUtils.replaceFromViewStub(viewStub, component.getView());
            return true;
        } else if (component.getClass() == QMTLockProcessBarComponentVM.class) {
            View viewStub = view.findViewById(R.id.player_screen_lock_bottom);
            ViewStubUtils.replaceFromViewStub(viewStub, component.getView());
            return true;
        }
        return false;
    }

    @Override
    public void onUnbindViewModel() {
        QMTLockScreenPluginVM vm = mLockScreenPluginVM;
        if (vm != null) {
            /* 在这里取消对 ViewModel 的观察者 */
            vm.mPaddingHorizontalField.removeObserver(mPaddingHorizonObserver);
        }

        setRootViewListener(null, null);
    }

    @Override
    public void onUninstallUIComponent(@NonNull VMTBaseUIComponentViewModel component) {
        // Component View 反注入
        ViewStubUtils.replaceToViewStub(component.getView());
    }
}
