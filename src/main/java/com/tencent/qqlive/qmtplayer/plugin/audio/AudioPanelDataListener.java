package com.tencent.qqlive.qmtplayer.plugin.audio;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

/**
 * One observer class serves two data kinds; changeType decides how both values are cast before
 * forwarding to the view.
 */
public final class AudioPanelDataListener implements OnDataChangedObserver {
    public final int changeType;
    public final AudioPanelVMTView vmtView;

    public AudioPanelDataListener(AudioPanelVMTView audioPanelVMTView, int i) {
        this.changeType = i;
        this.vmtView = audioPanelVMTView;
    }

    @Override // com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver
    public final void onDataChanged(Object obj, Object obj2) {
        // Type 0 casts both values to String, anything else to Boolean; registering the wrong type
        // throws ClassCastException on the first change.
        switch (this.changeType) {
            case 0:
                AudioPanelVMTView.dispatchPosterUrl(this.vmtView, (String) obj, (String) obj2);
                return;
            default:
                AudioPanelVMTView.dispatchPosterSelectStatus(this.vmtView, (Boolean) obj, (Boolean) obj2);
                return;
        }
    }
}
