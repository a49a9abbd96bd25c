/*
 * Relays a data change to one of two static dispatch methods on AudioPanelVMTView, chosen by the
 * tag fixed at construction, casting both values to the type that method takes.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

public final class AudioPanelDataListener implements OnDataChangedObserver {
    public final int changeType;
    public final AudioPanelVMTView vmtView;

    public AudioPanelDataListener(AudioPanelVMTView vmtView, int changeType) {
        this.changeType = changeType;
        this.vmtView = vmtView;
    }

    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        switch (this.changeType) {
            case 0:
                // Both values are cast to String, so a non-null value of another type throws
                // ClassCastException.
                AudioPanelVMTView.dispatchPosterUrl(this.vmtView, (String) oldData, (String) newData);
                return;
            // Every tag other than 0 takes this path, which casts both values to Boolean.
            default:
                AudioPanelVMTView.dispatchPosterSelectStatus(this.vmtView, (Boolean) oldData, (Boolean) newData);
                return;
        }
    }
}
