/*
 * Holds the current definition in an observable field, along with the click listener handed in at
 * construction. DefinitionButtonComponentView observes the field and attaches the listener when
 * bound. Callers push a new definition through updateDefinitionText, and the observer hands the
 * old and new values to the view's text refresh.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.button;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class DefinitionButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    /**
     * Final, so a bound view's observer stays on the same field instance for the model's whole
     * lifetime.
     */
    protected final VMTObservableData<VMTDefinition> mDefinitionValueField = new VMTObservableData<>();
    protected View.OnClickListener mOnClickListener;

    public DefinitionButtonComponentViewModel(VMTBasePlugin<?, ?, ?> plugin, View.OnClickListener onClickListener) {
        super(plugin);
        mOnClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return DefinitionButtonComponentView.class;
    }

    public void updateDefinitionText(VMTDefinition def) {
        mDefinitionValueField.set(def);
    }

}
