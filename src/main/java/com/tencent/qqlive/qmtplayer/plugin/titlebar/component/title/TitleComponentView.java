/*
 * Shows a view model's title in a TextView. On bind it registers an observer on the model's title
 * field that writes each new value into the root view, and on unbind it removes that same
 * observer. The observer and the bound model are kept in fields so unbind knows what to remove, so
 * bind and unbind are meant to come in pairs.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar.component.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.R;

public class TitleComponentView extends VMTBaseView<TitleComponentViewModel> {

    /**
     * 标题的变更监听器
     */
    private OnDataChangedObserver<CharSequence> observer;

    /**
     * 当前绑定的 viewModel
     */
    private TitleComponentViewModel boundViewModel;

    /**
     * 界面创建函数
     *
     * @param inflater 插件的 View inflater
     * @param parent   View parent
     * @return 创建 View
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_component_titlebar_title, parent, false);
    }

    /**
     * 绑定 view 到 viewModel
     *
     * @param viewModel ViewModel 对象
     */
    @Override
    public void onBindViewModel(@NonNull TitleComponentViewModel viewModel) {
        observer = new OnDataChangedObserver<CharSequence>() {
            @Override
            public void onDataChanged(CharSequence oldData, CharSequence newData) {
                final View view = getView();
                // The root view is checked rather than assumed, so a layout whose root is not a
                // TextView ignores title changes.
                if (view instanceof TextView) {
                    ((TextView) view).setText(newData);
                }
            }};
        viewModel.mTitleField.addObserver(observer);
        boundViewModel = viewModel;
    }

    /**
     * 解绑 view 和 viewModel
     */
    @UiThread
    @Override
    public void onUnbindViewModel() {
        // Skipped when nothing is bound, so an unbind before any bind, or a second unbind, removes
        // nothing.
        if (boundViewModel != null && observer != null) {
            boundViewModel.mTitleField.removeObserver(observer);
        }
        boundViewModel = null;
        observer = null;
    }
}
