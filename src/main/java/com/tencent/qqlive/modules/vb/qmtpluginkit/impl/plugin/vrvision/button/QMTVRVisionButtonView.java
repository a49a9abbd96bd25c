/*
 * Supplies the view for the VR vision button: it inflates the small VR vision layout and, while a
 * view model is bound, routes taps on that view to the model's click listener, removing the
 * listener again on unbind.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTVRVisionButtonView extends VMTBaseView<QMTVRVisionButtonViewModel> {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Reuses an already created view instead of inflating a second one.
        if (getView() != null) {
            return getView();
        }
        View view = layoutInflater.inflate(R.layout.qmt_component_small_vr_vision, viewGroup, false);
        return view;
    }

    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
    }

    @Override
    public void onBindViewModel(QMTVRVisionButtonViewModel viewModel) {
        setOnClickListener(viewModel.mClickListener);
    }

    private void setOnClickListener(View.OnClickListener listener) {
        View view = getView();
        // Does nothing before the view exists, so binding or unbinding early has no effect.
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }
}
