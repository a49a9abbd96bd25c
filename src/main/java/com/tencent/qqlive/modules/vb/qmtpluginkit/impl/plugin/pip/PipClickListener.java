package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import android.view.View;

/**
 * One listener type shared by both entry views, selected by action.
 */
public final class PipClickListener implements View.OnClickListener {
    public final QMTPipPlugin plugin;
    // 0 dispatches to the more-panel entry handler, any other value to the small entry handler
    public final int action;

    public PipClickListener(QMTPipPlugin plugin, int action) {
        this.action = action;
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 opens the more-panel entry; every other value, including unexpected ones,
        // falls through to the small entry handler.
        switch (action) {
            case 0: {
                QMTPipPlugin.onMoreEntryViewClick(plugin, view);
                return;
            }
        }
        QMTPipPlugin.onEntryViewClick(plugin, view);
    }
}
