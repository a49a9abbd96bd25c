/*
 * Abstract base model for a toggle-style operate icon. onViewInstalled builds a fresh IconStatus
 * from the subclass and publishes it through iconStatusField, which OperateIconView observes. Each
 * click flips the selected flag on that same IconStatus object and publishes it again. The model
 * acts as its own click listener, so OperateIconView installs this object on the view.
 */
package com.tencent.qqlive.plugin.common.component.operateicon;

import android.view.View;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.component.databinding.IconStatus;

@QAPMInstrumented
public abstract class OperateIconViewModel extends VMTBaseUIComponentViewModel implements View.OnClickListener {

    protected IconStatus iconStatus;
    /**
     * Starts as null, so observers see no status until onViewInstalled sets one.
     */
    protected VMTObservableData<IconStatus> iconStatusField = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);
    protected final VMTBasePlugin<?, ?, ?> basePlugin;
    protected View.OnClickListener onClickListener;


    public OperateIconViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
        basePlugin = plugin;
        // The view reads this field at bind time, so the model itself handles clicks unless a
        // subclass replaces it.
        onClickListener = this;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return OperateIconView.class;
    }


    @Override
    public void onClick(View v) {
        // Every return path after this enter call must call onClickEventExit, including the early
        // return below.
        QAPMActionInstrumentation.onClickEventEnter(v, this);

        if (iconStatus == null) {
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }

        // Toggles the current object in place. For example, selected false becomes true, and the
        // same instance is published again through updateIconStatus.
        boolean isSelected = !iconStatus.isSelected();

        iconStatus.setSelected(isSelected);
        updateIconStatus(iconStatus);

        QAPMActionInstrumentation.onClickEventExit();
    }

    /**
     * 绑定时创建全新的IconStatus, 但是不要在onClick中重新创建
     * @return IconStatus
     */
    public abstract IconStatus buildIconStatus();

    @Override
    public void onViewInstalled() {
        super.onViewInstalled();
        // Each install replaces the status with a new object. Later clicks then toggle that new
        // object.
        iconStatus = buildIconStatus();
        iconStatusField.set(iconStatus);
    }

    /**
     * Only publishes the value. The iconStatus field is left as it was, so a later click still
     * toggles the object built in onViewInstalled.
     */
    public void updateIconStatus(IconStatus iconStatus) {
        iconStatusField.set(iconStatus);
    }
}
