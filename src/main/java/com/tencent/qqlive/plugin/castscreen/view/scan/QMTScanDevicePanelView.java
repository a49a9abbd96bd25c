/*
 * Builds the cast-screen device panel as a full-size DlnaPlayHelperView and keeps it in step with
 * three observable fields of the view model. onCreateView creates the helper view, so it must run
 * before onBindViewModel. Binding hands the helper the view model's click listener and registers
 * observers for scan status, hint config and the scanned device list. Status changes show a tip
 * view, config changes set the player type, and device list changes refresh the list together with
 * the connected device. onUnbindViewModel removes those same observers, and setVisibility
 * re-applies the current state whenever the panel is shown or hidden.
 */
package com.tencent.qqlive.plugin.castscreen.view.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import java.util.List;

public class QMTScanDevicePanelView extends VMTBaseView<QMTScanDevicePanelViewModel> {

    /**
     * Captured at bind time; the device observer and setVisibility read it, and unbind uses it to
     * detach the observers.
     */
    private QMTScanDevicePanelViewModel mViewModel;
    /**
     * Created in onCreateView and returned as this panel's root, so every later call on it depends
     * on onCreateView having run.
     */
    private DlnaPlayHelperView mPlayHelperView;



    /**
     * Observers are kept in fields so onUnbindViewModel can remove the exact instances that were
     * added.
     */
    private OnDataChangedObserver<BaseShotHintConfig> mHintConfigObserver;
    private OnDataChangedObserver<Integer> mStatusObserver;
    private OnDataChangedObserver<List<DeviceWrapper>> mDeviceObserver;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup rootView) {
        mPlayHelperView = new DlnaPlayHelperView(rootView.getContext());
        // MATCH_PARENT in both directions makes the helper fill whatever container the returned
        // view is placed in.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayHelperView.setLayoutParams(params);
        return mPlayHelperView;
    }

    /**
     * Null configs are ignored, so the player type from the last non-null config stays in effect.
     */
    public void onShotHintConfigChanged(BaseShotHintConfig oldConfig, BaseShotHintConfig newConfig) {
        if (newConfig!= null) {
            mPlayHelperView.initPlayerType(newConfig);
        }
    }

    @Override
    public void onBindViewModel(QMTScanDevicePanelViewModel viewModel) {
        mViewModel = viewModel;
        // Clicks inside the helper view go to this listener, which the view model's constructor
        // points at the view model itself.
        mPlayHelperView.setDlnaPlayerHelperListener(mViewModel.helperListener);
        mStatusObserver = new OnDataChangedObserver<Integer>() {
            @Override
            public boolean isSticky() {
                return false;
            }

            @Override
            public void onDataChanged(Integer oldStatus, Integer newStatus) {
                if (newStatus != null) {
                    mPlayHelperView.showTipView(newStatus);
                }
            }
        };
        mViewModel.statusField.addObserver(mStatusObserver);

        // The hint config observer is a method reference to onShotHintConfigChanged rather than an
        // anonymous class.
        mHintConfigObserver = this::onShotHintConfigChanged;
        mViewModel.shotHintConfigField.addObserver(mHintConfigObserver);

        // 设备更新
        mDeviceObserver = new OnDataChangedObserver<List<DeviceWrapper>>() {
            @Override
            public boolean isSticky() {
                return false;
            }

            @Override
            public void onDataChanged(List<DeviceWrapper> oldDevices, List<DeviceWrapper> newDevices) {
                // Null lists are skipped; the connected device is read fresh on each update and
                // passed along with the list.
                if (newDevices != null && mViewModel != null) {
                    mPlayHelperView.setDevices(newDevices, mViewModel.getCurDevice());
                }
            }
        };
        mViewModel.scannedDevices.addObserver(mDeviceObserver);
    }

    @Override
    public void onUnbindViewModel() {
        // The null check skips removal when no view model was bound; the observer fields are
        // cleared in either case.
        if (mViewModel != null) {
            mViewModel.statusField.removeObserver(mStatusObserver);
            mViewModel.shotHintConfigField.removeObserver(mHintConfigObserver);
            mViewModel.scannedDevices.removeObserver(mDeviceObserver);
        }
        mHintConfigObserver = null;
        mStatusObserver = null;
        mDeviceObserver = null;
        // Clearing the listener stops helper clicks from reaching the view model after unbind.
        mPlayHelperView.setDlnaPlayerHelperListener(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // On every visibility change a non-empty device list takes priority; only when there are
        // no devices is the status tip shown, using the current status value.
        final boolean hasDevice = mViewModel.isHasDevice();

        if (hasDevice) {
            mPlayHelperView.setDevices(mViewModel.scannedDevices.get(), mViewModel.getCurDevice());
        }else {
            mPlayHelperView.showTipView(mViewModel.statusField.get());
        }

    }

}
