/*
 * Player panel view that shows a NormalQualityListView and wires it to a
 * NormalDefinitionViewModel. onCreateView builds the list view. Binding gives the list view the
 * model's play-state and selection listeners and subscribes to the model's refresh field, whose
 * non-null values go to the list view's refreshData. Unbinding undoes each of these steps and
 * drops both references.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.view.NormalQualityListView;

public class NormalDefinitionView extends VMTBaseView<NormalDefinitionViewModel> {

    private NormalQualityListView mNormalQualityListView;
    private NormalDefinitionViewModel mNormalDefinitionViewModel;
    private final OnDataChangedObserver<Boolean> mOnRefreshListenerObserver = new OnDataChangedObserver<Boolean>() {
        @Override
        public void onDataChanged(Boolean oldData, Boolean newData) {
            // Null values, such as the refresh field's initial null, are skipped, so the list
            // refreshes only once the model's refresh has set true or false.
            if (mNormalQualityListView != null && newData != null) {
                mNormalQualityListView.refreshData(newData);
            }
        }
    };

    @Override
    public void onBindViewModel(NormalDefinitionViewModel newViewModel) {
        if (newViewModel == null) {
            return;
        }

        mNormalDefinitionViewModel = newViewModel;
        // Listeners reach the list view only if onCreateView has already run. They are read once
        // here, so listeners set on the model later are not seen until the next bind.
        if (mNormalQualityListView != null) {
            mNormalQualityListView.setOnPlayStateListener(newViewModel.getPlayStateListener());
            mNormalQualityListView.setOnSelectedListener(newViewModel.getSelectedListener());
        }
        mNormalDefinitionViewModel.getRefreshField().addObserver(mOnRefreshListenerObserver);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mNormalQualityListView = new NormalQualityListView(viewGroup.getContext(), this::getActivity);
        mNormalQualityListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mNormalQualityListView;
    }

    @Override
    public void onUnbindViewModel() {
        if (mNormalDefinitionViewModel != null) {
            if (mNormalQualityListView != null) {
                mNormalQualityListView.setOnPlayStateListener(null);
                mNormalQualityListView.setOnSelectedListener(null);
            }
            // Removing the observer keeps the old model's refreshes from reaching this view after
            // unbind.
            mNormalDefinitionViewModel.getRefreshField().removeObserver(mOnRefreshListenerObserver);
        }
        mNormalDefinitionViewModel = null;
        mNormalQualityListView = null;
        clear();
    }
}
