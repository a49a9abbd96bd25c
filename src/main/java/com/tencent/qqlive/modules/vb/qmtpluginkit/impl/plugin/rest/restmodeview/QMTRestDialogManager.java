/*
 * Keeps at most one rest dialog on screen. show builds a new dialog from the player's activity
 * context only when none is showing, hide dismisses it, and data goes to the most recent one. A
 * dismissed dialog stays referenced until the next show replaces it.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPlayerContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

/**
 * 暂停界面Dialog的show和hide交由这个类处理
 */
public class QMTRestDialogManager {
    private QMTRestDialog mQMTRestDialog;

    private OnCancelRestViewListener mOnCancelRestViewListener;

    private static final String TAG = "QMTRestDialogManager";

    public QMTRestDialogManager(OnCancelRestViewListener listener) {
        mOnCancelRestViewListener = listener;
    }

    public void show(IVMTPlayerContext playerContext) {
        if (isShowing()) {
            return;
        }
        if (playerContext.getActivityContext() == null) {
            VMTPlayerLogger.i(TAG, "Dialog getActivityContext null");
            return;
        }
        mQMTRestDialog = new QMTRestDialog(playerContext.getActivityContext(), mOnCancelRestViewListener);
        mQMTRestDialog.show();
    }

    public void hide() {
        if (mQMTRestDialog != null && mQMTRestDialog.isShowing()) {
            mQMTRestDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mQMTRestDialog != null) {
            return mQMTRestDialog.isShowing();
        }
        return false;
    }

    /**
     * Call this after show: the dialog builds its view while being shown, and data sent before
     * that is dropped.
     */
    public void setRestViewShowData(RestModeViewShowData data) {
        if (mQMTRestDialog != null) {
            mQMTRestDialog.setRestViewShowData(data);
        }
    }

}
