/*
 * Tip view for picture-in-picture. It inflates a layout once, reusing the existing view after
 * that. While a model is bound, it mirrors that model's mTipsField into the view's text.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class PipTipsView extends VMTBaseView<PipTipsComponentViewModel> {
    protected OnDataChangedObserver<String> observer;
    private PipTipsComponentViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_component_pip_tips, parent, false);
    }

    @Override
    public void onBindViewModel(PipTipsComponentViewModel vm) {
        // A new observer is created on every bind, and unbind removes it from the bound model.
        observer = new OnDataChangedObserver<String>() {
            @Override
            public void onDataChanged(String oldText, String newText) {
                // Skips the update when the view has not been created yet.
                if (getView() == null) {
                    return;
                }

                // A null text hides the view, but the text is still set below, which clears it.
                if (newText == null) {
                    getView().setVisibility(View.INVISIBLE);
                }

                // The text is applied only when the inflated root is a TextView; any other root
                // ignores the value.
                if (getView() instanceof TextView) {
                    ((TextView) getView()).setText(newText);
                }
            }
        };

        vm.mTipsField.addObserver(observer);
        mViewModel = vm;
    }

    @Override
    public void onUnbindViewModel() {
        // Guards against unbinding twice or unbinding before any bind.
        if (mViewModel != null) {
            mViewModel.mTipsField.removeObserver(observer);
            mViewModel = null;
        }
    }
}
