/*
 * Relays a change in one observable value to the matching static handler on QMTPreviewPluginView,
 * with `selector` choosing which handler runs. Each instance binds one view to one kind of value.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.plugin.seekpreivew.view.PreviewInfo;

public final class PreviewViewObserver implements OnDataChangedObserver {

    public final int selector;
    public final QMTPreviewPluginView view;

    public PreviewViewObserver(QMTPreviewPluginView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final void onDataChanged(Object previous, Object current) {
        // Selector 0 handles durations, 1 preview-image visibility and 2 preview info. Any other
        // value goes to progress-bar visibility. Each cast must match the type the observed data
        // holds, or a ClassCastException is thrown.
        switch (selector) {
            case 0:
                QMTPreviewPluginView.onDurationChanged(view, (Long)previous, (Long)current);
                return;
            case 1:
                QMTPreviewPluginView.onPreviewImageVisibilityChanged(view, (Integer)previous, (Integer)current);
                return;
            case 2:
                QMTPreviewPluginView.onPreviewInfoChanged(view, (PreviewInfo)previous, (PreviewInfo)current);
                return;
            default:
                QMTPreviewPluginView.onProgressBarVisibilityChanged(view, (Integer)previous, (Integer)current);
        }
    }
}
