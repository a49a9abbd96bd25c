/*
 * Sends a data change to the seek bar view it was built for: index 0 goes to updateProgress and
 * any other index goes to updateMax. Old and new values are cast to Integer, so the observed data
 * must hold integers.
 */
package com.tencent.qqlive.plugin.brightvolume.brightness;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

public final class SeekBarDataObserver implements OnDataChangedObserver {

    public final int observerIndex;
    public final BVSeekBarView seekBarView;

    public SeekBarDataObserver(BVSeekBarView target, int index) {
        observerIndex = index;
        seekBarView = target;
    }

    @Override
    public final void onDataChanged(Object oldValue, Object newValue) {
        switch (observerIndex) {
        case 0:
            BVSeekBarView.updateProgress(seekBarView, (Integer)oldValue, (Integer)newValue);
            return;
        default:
            BVSeekBarView.updateMax(seekBarView, (Integer)oldValue, (Integer)newValue);
            return;
        }
    }
}
