/*
 * Holds the lock icon's state: a click listener fixed at construction and an observable lock flag,
 * starting false, that setLocked overwrites and the view observes. getDefaultViewType ties this
 * model to QMTLockScreenComponentView.
 */
package com.tencent.qqlive.plugin.lockscreen.component.lock;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTLockIconComponentVM extends VMTBaseUIComponentViewModel {
    private static final String TAG = "QMTLockIconComponentVM";
    /**
     * Supplied by the creator and passed unchanged to the view, which sets it on its root view
     * while bound.
     */
    private final View.OnClickListener mLockClickListener;
    // 锁屏状态：false为解锁, true为锁屏
    protected final VMTObservableData<Boolean> mLockStateField = new VMTObservableData<>();

    public QMTLockIconComponentVM(VMTBasePlugin<?, ?, ?> plugin, View.OnClickListener listener) {
        super(plugin);
        mLockClickListener = listener;
        mLockStateField.set(false);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return QMTLockScreenComponentView.class;
    }

    public View.OnClickListener getLockClickListener() {
        return mLockClickListener;
    }

    public void setLocked(boolean lock) {
        mLockStateField.set(lock);
    }
}
