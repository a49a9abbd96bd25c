/*
 * Hosts a PlayerDlnaView that fills its parent and keeps it in step with a QMTCastPlayViewModel.
 * Binding makes the view model the listener of PlayerDlnaView and adds seven observers, one per
 * observable field; unbinding removes the same seven and clears the listener. The static forward
 * methods let outside code reach the private apply methods. Each apply method ignores null and
 * passes a non-null value to the matching PlayerDlnaView call. onCreateView must run before
 * binding, because binding uses mPlayerDlnaView.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.castscreen.core.DlnaConst;

/**
 * 投屏播放View
 */
public class QMTCastPlayView extends VMTBaseView<QMTCastPlayViewModel> {

    protected PlayerDlnaView mPlayerDlnaView;
    protected QMTCastPlayViewModel mViewModel;
    /**
     * Each observer is a QMTCastDataObserver built from this view and a distinct integer from 0 to
     * 6. They are created once per view, so the instances removed at unbind are the same ones
     * added at bind.
     */
    protected OnDataChangedObserver<Integer> dlnaStatusObserver = new QMTCastDataObserver(this, 0);
    protected OnDataChangedObserver<DlnaCastUiStatus> dlnaCastUiStatusObserver = new QMTCastDataObserver(this, 1);
    protected OnDataChangedObserver<VMTDefinition> updateDefinitionObserver = new QMTCastDataObserver(this, 2);
    protected OnDataChangedObserver<Boolean> dlnaOrientationChangeObserver = new QMTCastDataObserver(this, 3);
    protected OnDataChangedObserver<Float> dlnaSpeedObserver = new QMTCastDataObserver(this, 4);
    protected OnDataChangedObserver<Boolean> danmakuCheckObserver = new QMTCastDataObserver(this, 5);
    protected OnDataChangedObserver<DlnaConst.DlnaTVSpeed> dlnaTvSpeedObserver = new QMTCastDataObserver(this, 6);


    /**
     * Static, so code outside the class can route a field change, with its previous and new value,
     * to the matching private apply method.
     */
    public static void forwardDefinitionChange(QMTCastPlayView playView, VMTDefinition lastValue, VMTDefinition value) {
        playView.applyDefinition(lastValue, value);
    }

    public static void forwardDlnaStatusChange(QMTCastPlayView playView,Integer lastValue, Integer value) {
        playView.applyDlnaStatus(lastValue, value);
    }

    public static void forwardTvSpeedChange(QMTCastPlayView playView,DlnaConst.DlnaTVSpeed lastValue, DlnaConst.DlnaTVSpeed value) {
        playView.applyTvSpeed(lastValue, value);
    }


    public static void forwardSpeedChange(QMTCastPlayView playView,Float lastValue, Float value) {
        playView.applySpeed(lastValue, value);
    }


    public static void forwardOrientationChange(QMTCastPlayView playView, Boolean lastVersion, Boolean value) {
        playView.applyOrientation(lastVersion, value);
    }

    public static void forwardDanmuChange(QMTCastPlayView playView, Boolean lastVersion, Boolean value) {
        playView.applyDanmu(lastVersion, value);
    }

    public static void forwardUiStatusChange(QMTCastPlayView playView,DlnaCastUiStatus lastValue, DlnaCastUiStatus value) {
        playView.applyUiStatus(lastValue, value);
    }

    /**
     * The previous value is unused, and a null value is skipped, so PlayerDlnaView keeps showing
     * its last state; every apply method below follows the same rule.
     */
    private void applyDlnaStatus(Integer lastValue, Integer value) {
        if (value != null) {
            mPlayerDlnaView.handleDlnaStatusChange(value);
        }
    }

    private void applyUiStatus(DlnaCastUiStatus lastValue, DlnaCastUiStatus value) {
        if (value != null) {
            // Unpacks the pair, so device type and status always reach PlayerDlnaView in a single
            // call.
            mPlayerDlnaView.setDlnaCastUiStatus(value.deviceType, value.status);
        }
    }

    private void applyDefinition(VMTDefinition lastValue, VMTDefinition value) {
        if (value != null) {
            mPlayerDlnaView.setCurrentDefinition(value);
        }
    }

    private void applyOrientation(Boolean lastValue, Boolean value) {
        if (value != null) {
            mPlayerDlnaView.setOrientationChange(value);
        }
    }

    private void applySpeed(Float lastValue, Float value) {
        if (value != null) {
            mPlayerDlnaView.setCurrentSpeed(value);
        }
    }

    private void applyDanmu(Boolean lastValue, Boolean value) {
        if (value != null) {
            mPlayerDlnaView.setCheckDanMu(value);
        }
    }

    private void applyTvSpeed(DlnaConst.DlnaTVSpeed lastValue, DlnaConst.DlnaTVSpeed value) {
        if (value != null) {
            mPlayerDlnaView.getSpeedAndUpdateVisibility(value);
        }
    }


    @Override
    public void onBindViewModel(QMTCastPlayViewModel viewModel) {
        this.mViewModel = viewModel;
        // Makes the view model the listener of PlayerDlnaView until unbind clears it.
        mPlayerDlnaView.setPlayerDlnaListener(this.mViewModel);
        mViewModel.dlnaStatusField.addObserver(dlnaStatusObserver);
        mViewModel.dlnaCastUiStatusField.addObserver(dlnaCastUiStatusObserver);
        mViewModel.dlnaUpdateDefinitionField.addObserver(updateDefinitionObserver);
        mViewModel.dlnaOrientationChangeField.addObserver(dlnaOrientationChangeObserver);
        mViewModel.dlnaSpeedField.addObserver(dlnaSpeedObserver);
        mViewModel.danmuCheckField.addObserver(danmakuCheckObserver);
        mViewModel.dlnaTvSpeedField.addObserver(dlnaTvSpeedObserver);


    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Built in code rather than inflated, with the parent's context, and kept in a field for
        // bind and for the apply methods.
        mPlayerDlnaView = new PlayerDlnaView(viewGroup.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayerDlnaView.setLayoutParams(layoutParams);
        return mPlayerDlnaView;
    }

    /**
     * Assumes a prior bind, because it dereferences mViewModel. The removals mirror the seven
     * additions in onBindViewModel and must stay in step with them.
     */
    @Override
    public void onUnbindViewModel() {
        // Cleared first, so PlayerDlnaView stops calling into the view model being released.
        mPlayerDlnaView.setPlayerDlnaListener(null);
        mViewModel.dlnaStatusField.removeObserver(dlnaStatusObserver);
        mViewModel.dlnaCastUiStatusField.removeObserver(dlnaCastUiStatusObserver);
        mViewModel.dlnaUpdateDefinitionField.removeObserver(updateDefinitionObserver);
        mViewModel.dlnaOrientationChangeField.removeObserver(dlnaOrientationChangeObserver);
        mViewModel.dlnaSpeedField.removeObserver(dlnaSpeedObserver);
        mViewModel.danmuCheckField.removeObserver(danmakuCheckObserver);
        mViewModel.dlnaTvSpeedField.removeObserver(dlnaTvSpeedObserver);

    }
}
