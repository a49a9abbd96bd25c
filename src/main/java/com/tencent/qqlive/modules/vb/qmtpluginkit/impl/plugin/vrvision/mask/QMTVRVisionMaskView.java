/*
 * Creates the dual vision mask view by inflating its layout; the view keeps no binding state, so
 * binding and unbinding a view model change nothing, and each create call inflates a fresh view.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.mask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTVRVisionMaskView extends VMTBaseView<QMTVRVisionMaskViewModel> {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View maskView = layoutInflater.inflate(R.layout.qmt_vr_dual_vision_mask, viewGroup, false);
        return maskView;
    }

    @Override
    public void onBindViewModel(QMTVRVisionMaskViewModel viewModel) {

    }

    @Override
    public void onUnbindViewModel() {

    }
}
