/*
 * Routes a view click to one of two static PlayerDlnaView handlers, picked by the action fixed at
 * construction.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import android.view.View;

public final class DlnaClickListener
implements View.OnClickListener {
    public final int action;
    public final PlayerDlnaView playerDlnaView;

    public DlnaClickListener(PlayerDlnaView playerDlnaView, int action) {
        this.action = action;
        this.playerDlnaView = playerDlnaView;
    }

    @Override
    public final void onClick(View view) {
        // Zero picks the first handler; every other value, not only 1, falls to the second.
        if (this.action != 0) {
            PlayerDlnaView.handleSecondClick(this.playerDlnaView, view);
            return;
        }
        PlayerDlnaView.handleFirstClick(this.playerDlnaView, view);
    }
}
