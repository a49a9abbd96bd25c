/*
 * Inflates the share-menu layout with save, share and discuss buttons and wires them to the view
 * model's click handling. onCreateView must run before onBindViewModel, because binding uses the
 * button fields it sets; unbinding clears those listeners.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTDokiShareMenuView extends VMTBaseView<QMTDokiShareMenuVM> {

    private LinearLayout mCutBtnSave;

    private LinearLayout mCutBtnShare;
    private LinearLayout mCutBtnDiscuss;

    @Override
    public void onBindViewModel(QMTDokiShareMenuVM viewModel) {
        mCutBtnSave.setOnClickListener(viewModel);
        mCutBtnShare.setOnClickListener(viewModel);
        mCutBtnDiscuss.setOnClickListener(viewModel);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.cut_publish_menu_layout, container, false);

        mCutBtnSave = root.findViewById(R.id.cut_btn_save);
        mCutBtnShare = root.findViewById(R.id.cut_btn_share);
        mCutBtnDiscuss = root.findViewById(R.id.cut_btn_discuss);

        //隐藏分享和讨论按钮
        mCutBtnShare.setVisibility(View.GONE);
        mCutBtnDiscuss.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onUnbindViewModel() {
        // Share and discuss are hidden but still have their listeners cleared, matching the three
        // that onBindViewModel set.
        mCutBtnSave.setOnClickListener(null);
        mCutBtnShare.setOnClickListener(null);
        mCutBtnDiscuss.setOnClickListener(null);

    }
}
