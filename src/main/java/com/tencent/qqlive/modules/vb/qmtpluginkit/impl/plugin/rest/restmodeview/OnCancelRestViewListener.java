/*
 * Callback that fires when the user cancels the rest screen.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

public interface OnCancelRestViewListener {

    /**
     * 取消回调
     */
    void onCancel();
}
