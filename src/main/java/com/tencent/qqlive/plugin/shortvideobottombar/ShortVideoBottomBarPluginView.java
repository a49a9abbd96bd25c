/*
 * Shows the remaining time in a DurationTextView inflated from short_video_time_view. Inflation
 * reuses an existing view if one is present. Binding creates a single observer that writes each
 * new value into the text view and registers it on the view model's remaining-time field.
 * Unbinding removes that same observer from the view model it was bound to. The view installs no
 * UI components.
 */
package com.tencent.qqlive.plugin.shortvideobottombar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.shortvideobottmbar.R;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.durationview.DurationTextView;

import java.util.List;

public class ShortVideoBottomBarPluginView extends VMTBaseContainerView<ShortVideoBottomBarPluginViewModel> {
    private OnDataChangedObserver<Long> observer;
    private ShortVideoBottomBarPluginViewModel mBoundViewModel;

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // No UI component view models are supported, so none are installed or uninstalled.
        return null;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel vm) {
        return false;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel vm) {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns the already created view so repeated calls do not inflate a second layout.
        if (getView() != null) {
            return getView();
        }
        return layoutInflater.inflate(R.layout.short_video_time_view, viewGroup, false);
    }

    @Override
    public void onBindViewModel(@NonNull ShortVideoBottomBarPluginViewModel vm) {
        // With no view yet, binding does nothing, and mBoundViewModel stays as it was.
        if (getView() == null) {
            return;
        }
        DurationTextView time = getView().findViewById(R.id.remaining_time);
        // Created once and reused, so unbind can remove the same instance. It keeps the text view
        // found on the first bind.
        if (observer == null) {
            observer = (previousState, currentState) -> {
                time.setTime(currentState);
            };
        }

        // Each bind adds the observer and unbind removes it.
        vm.mCurDurationField.addObserver(observer);
        mBoundViewModel = vm;
    }

    @Override
    public void onUnbindViewModel() {
        // Nothing is removed if binding returned early or the observer was never created.
        if (mBoundViewModel != null && observer != null) {
            mBoundViewModel.mCurDurationField.removeObserver(observer);
        }
        mBoundViewModel = null;
    }
}
