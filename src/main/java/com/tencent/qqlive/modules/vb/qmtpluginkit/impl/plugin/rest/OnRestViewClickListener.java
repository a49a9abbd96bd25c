/*
 * Callbacks from a rest selection view: cancelling, or choosing an int value.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest;

public interface OnRestViewClickListener {

    void onRestCancelSelection();

    void onRestSelectionClick(final int rest);
}
