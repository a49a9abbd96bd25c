/*
 * Adapts the untyped OnDataChangedObserver callback to the icon view's two handlers, using the
 * kind set at construction to pick the handler.
 */
package com.tencent.qqlive.plugin.lockscreen.component.unlock;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

public final class ViewDataObserver implements OnDataChangedObserver {
    public final int kind;
    public final QMTUnLockIconComponentView view;

    public ViewDataObserver(QMTUnLockIconComponentView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        // Kind 0 casts the old and new values to Boolean for the lock state, and every other kind
        // casts them to Integer for padding.
        switch (kind){
            case 0:
                Boolean lastLockState = (Boolean) oldData;
                Boolean isLocked = (Boolean) newData;
                QMTUnLockIconComponentView.onLockStateChanged(view, lastLockState, isLocked);
                break;
            default:
                Integer lastPadding = (Integer) oldData;
                Integer padding = (Integer) newData;
                QMTUnLockIconComponentView.onPaddingChanged(view, lastPadding, padding);
                break;
        }
    }
}
