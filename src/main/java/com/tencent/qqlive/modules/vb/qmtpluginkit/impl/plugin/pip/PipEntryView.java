/*
 * View for the picture-in-picture entry. It inflates the layout returned by getLayout, which
 * subclasses override to swap the layout. While a model is bound, it forwards the model's click
 * listener to the root view.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class PipEntryView extends VMTBaseView<PipEntryComponentViewModel> {
    public int getLayout() {
        return R.layout.qmt_component_small_entry_pip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when to add the view to the parent.
        return inflater.inflate(getLayout(), parent, false);
    }

    @Override
    public void onBindViewModel(PipEntryComponentViewModel model) {
        if (getView() != null) {
            getView().setOnClickListener(model.mOnClickListener);
        }
    }

    @Override
    public void onUnbindViewModel() {
        if (getView() != null) {
            // Clearing the listener on unbind drops the view's reference to the old model's
            // listener.
            getView().setOnClickListener(null);
        }
    }
}
