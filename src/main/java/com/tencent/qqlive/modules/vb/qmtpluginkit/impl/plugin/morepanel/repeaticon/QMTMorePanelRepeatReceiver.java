package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.repeaticon;

import android.view.View;

import com.tencent.qqlive.plugin.repeatplay.QMTRepeatPlayReceiver;

public class QMTMorePanelRepeatReceiver extends QMTRepeatPlayReceiver {
    private RepeatIconViewModel mRepeatIconVM;

    /**
     * Loopback on maps to style 2 and off maps to style 0; no other value is returned here.
     */
    @Override
    public int getLoopBackStyle(boolean loopback) {
        if (loopback) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onAttachedToPage() {
        // The view model is built lazily once, so repeated attaches reuse it and keep its icon
        // state.
        if (mRepeatIconVM == null) {
            mRepeatIconVM = new RepeatIconViewModel(this.mAttachedPlugin);
        }
        // Visibility is set to VISIBLE on every attach, even when the view model already existed.
        mRepeatIconVM.setVisibility(View.VISIBLE);
    }

}
