package com.tencent.qqlive.plugin.lockscreen.component.unlock;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

/**
 * Dispatches a data change by kind: 0 means lock state with Boolean values, any other kind means
 * padding with Integer values.
 */
public final class ViewDataObserver implements OnDataChangedObserver {
    public final int kind;
    public final QMTUnLockIconComponentView view;

    public ViewDataObserver(QMTUnLockIconComponentView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onDataChanged(Object p0, Object p1) {
        switch (kind){
            case 0:
                Boolean lastLockState = (Boolean) p0;
                Boolean isLocked = (Boolean) p1;
                QMTUnLockIconComponentView.onLockStateChanged(view, lastLockState, isLocked);
                break;
            default:
                Integer lastPadding = (Integer) p0;
                Integer padding = (Integer) p1;
                QMTUnLockIconComponentView.onPaddingChanged(view, lastPadding, padding);
                break;
        }
    }
}
