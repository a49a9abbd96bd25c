package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnPlayStateListener;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnSelectedListener;

/**
 * View model for the normal definition panel. It holds the play-state and selection listeners that
 * NormalDefinitionView hands to its list, and an observable Boolean the view watches to refresh
 * that list.
 */
public class NormalDefinitionViewModel extends VMTBaseUIComponentViewModel {
    /**
     * Starts as null, which the view's observer ignores; refresh replaces it with true or false.
     */
    protected VMTObservableData<Boolean> mRefreshField = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);

    protected IOnPlayStateListener mPlayStateListener;

    protected IOnSelectedListener mSelectedListener;

    public NormalDefinitionViewModel(QMTDefinitionPlugin plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return NormalDefinitionView.class;
    }

    public IOnPlayStateListener getPlayStateListener() {
        return mPlayStateListener;
    }

    public VMTObservableData<Boolean> getRefreshField() {
        return mRefreshField;
    }

    public IOnSelectedListener getSelectedListener() {
        return mSelectedListener;
    }

    public void refresh(boolean isNormal) {
        // The bound view passes isNormal unchanged to the list view's refreshData.
        mRefreshField.set(isNormal);
    }

    public void setPlayStateListener(IOnPlayStateListener playStateListener) {
        // The view reads this only when it binds, so set it before binding for it to reach the
        // list.
        mPlayStateListener = playStateListener;
    }

    public void setSelectStateListener(IOnSelectedListener selectStateListener) {
        mSelectedListener = selectStateListener;
    }

}
