/*
 * Forwards a view click to one of three static QMTLockScreenPlugin handlers, picked by the action
 * code fixed at construction.
 */
package com.tencent.qqlive.plugin.lockscreen;

import android.view.View;

public final class PluginClickListener implements View.OnClickListener {
    public final int action;
    public final QMTLockScreenPlugin plugin;

    public PluginClickListener(QMTLockScreenPlugin plugin, int action) {
        this.action = action;
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View v) {

        // Any code other than 0 or 1, such as 2 or -1, goes to the unlock handler.
        switch (action) {
            case 0:
                QMTLockScreenPlugin.invokeToggleClick(plugin, v);
                break;

            case 1:
                QMTLockScreenPlugin.invokeLockScreenClick(plugin, v);
                break;

            default:
                QMTLockScreenPlugin.invokeUnLockScreenClick(plugin, v);
                break;

        }
    }
}
