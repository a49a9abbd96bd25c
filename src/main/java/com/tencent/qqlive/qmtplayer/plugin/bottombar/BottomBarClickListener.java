/*
 * Routes a bottom bar click to one of two static handlers on QMTBottomBarPlugin. The handler is
 * fixed by the action code given at construction: 0 goes to the play handler, and any other value
 * goes to the rotate handler.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar;

import android.view.View;

public final class BottomBarClickListener implements View.OnClickListener {

    public final int action;
    public final QMTBottomBarPlugin plugin;

    public BottomBarClickListener(QMTBottomBarPlugin plugin, int action) {
        this.action = action;
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                QMTBottomBarPlugin.handlePlayButtonClick(plugin, v);
                break;
            default:
                QMTBottomBarPlugin.handleRotateButtonClick(plugin, v);
                break;
        }
    }

}
