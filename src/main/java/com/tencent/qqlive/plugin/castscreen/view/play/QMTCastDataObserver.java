/*
 * Turns observable-data change callbacks into typed calls on QMTCastPlayView. The action fixed at
 * construction picks which static forwarder runs and which type the old and new values are cast
 * to. The action given must therefore match the value type of the data the observer is attached
 * to, or the cast fails with ClassCastException when a change arrives.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.plugin.castscreen.core.DlnaConst;

public final class QMTCastDataObserver
implements OnDataChangedObserver {
    public final int action;
    public final QMTCastPlayView playView;

    public QMTCastDataObserver(QMTCastPlayView playView, int action) {
        this.action = action;
        this.playView = playView;
    }

    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        // Action 0 hits the empty case and falls out of the switch to the status forwarder below.
        // Any value outside 0 to 5, such as 6 or -1, is treated as a TV speed change.
        switch (this.action) {
            default: {
                QMTCastPlayView.forwardTvSpeedChange(this.playView, (DlnaConst.DlnaTVSpeed)oldData, (DlnaConst.DlnaTVSpeed)newData);
                return;
            }
            case 5: {
                QMTCastPlayView.forwardDanmuChange(this.playView, (Boolean)oldData, (Boolean)newData);
                return;
            }
            case 4: {
                QMTCastPlayView.forwardSpeedChange(this.playView, (Float)oldData, (Float)newData);
                return;
            }
            case 3: {
                QMTCastPlayView.forwardOrientationChange(this.playView, (Boolean)oldData, (Boolean)newData);
                return;
            }
            case 2: {
                QMTCastPlayView.forwardDefinitionChange(this.playView, (VMTDefinition)oldData, (VMTDefinition)newData);
                return;
            }
            case 1: {
                QMTCastPlayView.forwardUiStatusChange(this.playView, (DlnaCastUiStatus)oldData, (DlnaCastUiStatus)newData);
                return;
            }
            case 0: 
        }
        QMTCastPlayView.forwardDlnaStatusChange(this.playView, (Integer)oldData, (Integer)newData);
    }
}
