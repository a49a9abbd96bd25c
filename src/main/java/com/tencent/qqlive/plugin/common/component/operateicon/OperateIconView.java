/*
 * Wires an operate icon to its view model: inflates the icon layout, takes the click listener from
 * the bound view model and redraws the icon whenever the model's observable IconStatus changes.
 * Binding installs the listener and an observer. Unbinding removes both. The inflated root must be
 * an OperateIconStatusView, because the observer casts the root view to that type to refresh it.
 */
package com.tencent.qqlive.plugin.common.component.operateicon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.R;
import com.tencent.qqlive.plugin.common.component.databinding.IconStatus;
import com.tencent.qqlive.plugin.common.component.databinding.OperateIconStatusView;

public class OperateIconView extends VMTBaseView<OperateIconViewModel> {


    /**
     * Kept from onBindViewModel so onUnbindViewModel can detach the observer from the same field.
     * Unbinding before binding would find it null.
     */
    private OperateIconViewModel operateIconViewModel;

    /**
     * The exact instance added in onBindViewModel, which removeObserver needs in order to detach
     * it.
     */
    private OnDataChangedObserver<IconStatus> observer;
    /**
     * Does nothing when the root view is not there yet, so binding before the view exists does not
     * throw.
     */
    private void setOnClickListener(View.OnClickListener listener) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.qmt_component_morepanel_operateicon, container, false);
    }

    @Override
    public void onBindViewModel(OperateIconViewModel viewModel) {

        OperateIconViewModel mViewModel = viewModel;
        setOnClickListener(mViewModel.onClickListener);
        // Redraws with only the new value. If the root is not an OperateIconStatusView, the cast
        // throws ClassCastException.
        observer = new OnDataChangedObserver<IconStatus>() {
            @Override
            public void onDataChanged(IconStatus oldValue, IconStatus newValue) {
                ((OperateIconStatusView)getView()).refreshView(newValue);
            }
        };

        mViewModel.iconStatusField.addObserver(observer);

        this.operateIconViewModel = mViewModel;
    }

    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
        // Needs the earlier bind to have stored operateIconViewModel and observer.
        operateIconViewModel.iconStatusField.removeObserver(observer);
    }
}
