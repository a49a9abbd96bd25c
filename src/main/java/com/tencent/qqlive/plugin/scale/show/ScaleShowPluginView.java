/*
 * Shows a scale text label for a player plugin. onCreateView inflates the layout and caches the
 * label. onBindViewModel registers an observer on the view model's scaleData that writes each new
 * value into the label and makes it visible. onUnbindViewModel removes that observer again. The
 * view must be created before the first value arrives, because the observer uses the cached label.
 */
package com.tencent.qqlive.plugin.scale.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.scale.R;

public class ScaleShowPluginView extends VMTBaseView<ScaleShowPluginViewModel> {

    private TextView tv_scale;
    private OnDataChangedObserver<String> showScaleObserver;
    private ScaleShowPluginViewModel mBoundViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView) {
        View view = inflater.inflate(R.layout.scale_layout, rootView, false);
        tv_scale = (TextView) view.findViewById(R.id.text_scale);
        return view;
    }

    @Override
    public void onBindViewModel(ScaleShowPluginViewModel viewModel) {
        // The old value is ignored, and the label stays visible once any value has been shown.
        showScaleObserver = (oldScale, newScale) -> {
            tv_scale.setText(newScale);
            tv_scale.setVisibility(View.VISIBLE);
        };
        viewModel.scaleData.addObserver(showScaleObserver);
        mBoundViewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {
        // The guard makes an unbind without an earlier bind do nothing.
        if (mBoundViewModel != null && showScaleObserver != null) {
            mBoundViewModel.scaleData.removeObserver(showScaleObserver);
        }
        mBoundViewModel = null;
        showScaleObserver = null;
    }

    /** The scale observer's work, for observers that hold the view. */
    public static void showScaleText(ScaleShowPluginView view, String oldScale, String newScale) {
        view.tv_scale.setText(newScale);
        view.tv_scale.setVisibility(View.VISIBLE);
    }
}
