/*
 * Connects the next button's click handler to its view. On bind, the view model's listener is set
 * on the inflated view, and on unbind it is replaced by null. The layout is inflated only once;
 * later onCreateView calls return the existing view.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.nextbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

public class NextButtonComponentView extends VMTBaseView<NextButtonComponentViewModel> {

    private void setOnClickListener(final View.OnClickListener listener) {
        final View view = getView();
        // With no view yet there is nothing to attach to, so the listener is dropped rather than
        // stored for later.
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public void onBindViewModel(@NonNull NextButtonComponentViewModel viewModel) {
        setOnClickListener(viewModel.mOnClickListener);
    }

    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_component_bottombar_nextbutton, parent, false);
    }

}
