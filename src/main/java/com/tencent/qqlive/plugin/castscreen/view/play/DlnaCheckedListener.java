/*
 * Adapts a CompoundButton check change into a call on one of two static PlayerDlnaView handlers.
 * The action chosen at construction picks the handler, and the index rides along so one class can
 * serve several buttons.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import android.widget.CompoundButton;

public final class DlnaCheckedListener
implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final PlayerDlnaView playerDlnaView;
    public final int index;

    public DlnaCheckedListener(PlayerDlnaView playerDlnaView, int index, int action) {
        this.action = action;
        this.playerDlnaView = playerDlnaView;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any nonzero action picks the second handler and only zero reaches the first; the index,
        // button and new state pass through unchanged.
        if (this.action != 0) {
            PlayerDlnaView.handleSecondCheckedChange(this.playerDlnaView, this.index, compoundButton, isChecked);
            return;
        }
        PlayerDlnaView.handleFirstCheckedChange(this.playerDlnaView, this.index, compoundButton, isChecked);
    }
}
