/*
 * Supplies the title bar's back-button view. It inflates its layout once, installs the view
 * model's click listener on the root view when bound, and clears that listener when unbound.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar.component.backbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.R;

public class BackButtonComponentView extends VMTBaseView<BackButtonComponentViewModel> {
    /**
     * Does nothing while no view exists, so a listener passed before the view is created is not
     * attached.
     */
    private void setOnClickListener(View.OnClickListener onClickListener) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    /**
     * 绑定 viewModel 字段
     */
    @Override
    public void onBindViewModel(@NonNull BackButtonComponentViewModel viewModel) {
        setOnClickListener(viewModel.onClickListener);
    }

    /**
     * 解除 viewModel 字段
     */
    @Override
    public void onUnbindViewModel() {
        // Passing null drops the root view's reference to the view model's listener.
        setOnClickListener(null);
    }

    /**
     * 创建组件 view
     *
     * @param inflater 插件的 View inflater
     * @param parent   View parent
     * @return 返回 View
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (getView() != null) {
            return getView();
        }
        // attachToRoot is false, so the inflated view is not added to parent here; parent only
        // supplies layout parameters.
        return inflater.inflate(R.layout.qmt_component_titlebar_backbutton, parent, false);
    }
}
