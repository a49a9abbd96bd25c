/*
 * Keeps the title text in an observable field and pairs it with TitleComponentView, whose observer
 * on that field renders each value.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar.component.title;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class TitleComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * 组件所展示的标题
     */
    protected final VMTObservableData<CharSequence> mTitleField = new VMTObservableData<>();

    /**
     * 组件构造函数
     *
     * @param plugin 插件实例
     */
    public TitleComponentViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    /**
     * 获取组件所使用的 View
     *
     * @return View 类型
     */
    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return TitleComponentView.class;
    }

    /**
     * The value goes into mTitleField, which is where a bound TitleComponentView registers its
     * observer.
     */
    public void updateTitle(CharSequence title) {
        mTitleField.set(title);
    }
}
